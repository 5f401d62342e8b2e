package database.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the relocated ActiveAndroid ORM's Table annotation (database.* is a copy of
 * ActiveAndroid that no registry serves). Names the table a Model subclass is stored in; a class
 * without it is stored in a table named after its simple name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	/**
	 * ActiveAndroid's Table also names the id column; here that column is always Id.
	 */
	String name();
}
