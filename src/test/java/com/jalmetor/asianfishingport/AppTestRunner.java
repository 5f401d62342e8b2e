/*
 * Configures Robolectric to load org.apache.http classes from the normal test classpath instead of
 * instrumenting them. As a result, the app's own HttpClient jar supplies those classes during
 * tests.
 */
package com.jalmetor.asianfishingport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but org.apache.http comes from the app's HttpClient jar: the Android jar's
 * older copies of a few of its classes (the HTTPS socket factory among them) don't fit that client.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Builds on the default configuration, so every other package keeps Robolectric's usual
        // handling; only the org.apache.http. prefix is excluded.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").build();
    }
}
