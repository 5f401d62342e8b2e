package database.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the relocated ActiveAndroid ORM's Column annotation. Marks a Model field that is
 * stored, under the given column name. String is stored as TEXT, byte[] as BLOB, int and long
 * (boxed or not) as INTEGER.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	/**
	 * The name is required here, whereas ActiveAndroid's name defaults to the field's name.
	 */
	String name();
}
