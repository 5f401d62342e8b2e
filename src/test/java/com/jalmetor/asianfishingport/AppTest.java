/*
 * Base class for the app's Robolectric tests. Before each test it starts ShopServer in this JVM,
 * resets its data, and sets AFMainTabActivity's static currentTab by reflection so that state from
 * an earlier test doesn't carry over. The helpers drive screens as a user would: start builds an
 * activity through setup, type and click act on views by id, and until pumps the main looper while
 * background tasks finish. A test therefore performs an action and then waits for its visible
 * effect.
 */
package com.jalmetor.asianfishingport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.jalmetor.asianfishingport.activity.AFLoginActivity;
import com.jalmetor.asianfishingport.activity.AFMainTabActivity;
import com.jalmetor.asianfishingport.common.AFUtils;

import server.ShopServer;

/** Base of the app's tests: the backend stand-in runs in this JVM with fresh data, and the app runs in Robolectric. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        ShopServer.start();
        ShopServer.reset();
        // Each test is a fresh start of the app: the main tabs open on the tab they start with.
        java.lang.reflect.Field tab = AFMainTabActivity.class.getDeclaredField("currentTab");
        tab.setAccessible(true);
        // A null target is accepted here only because currentTab is a static field.
        tab.setInt(null, 1);
    }

    /** The stand-in's personal account (type "C", balance 500.00, address in province 7 / city 73). */
    protected static final String PERSONAL = "13800000001", PERSONAL_PASSWORD = "123456";
    /** The stand-in's dealer account (customer_type "P", balance 5000.00). */
    protected static final String DEALER = "13900000002", DEALER_PASSWORD = "654321";

    /** Logs in through the login screen, as a customer does, and waits until the session is stored. */
    protected static void login(String name, String password) {
        Activity login = start(AFLoginActivity.class, new Intent());
        type(login, R.id.login_ed1, name);
        type(login, R.id.login_ed2, password);
        click(login, R.id.tv_commit);
        // Waits for the stored session rather than for a screen change, because the login request
        // answers from a task thread.
        until(() -> AFUtils.getLogin(login));
    }

    /** Runs the main looper until the condition holds (tasks answer on their own threads), failing after 15 s. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs callbacks posted since the last pass, such as onPostExecute. The sleep
            // below lets task threads make progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met right at the
            // deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets time pass on the main looper. */
    protected static void idleFor(long millis) {
        // Advances the looper's clock and runs the delayed posts that fall due within that span.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup drives create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        return controller.setup().get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted to the main looper before the test
        // reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
