package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the relocated ActiveAndroid ORM's Model. A subclass is one table (named by its
 * Table annotation), its Column fields are the columns, and each object is one row with an Id.
 */
public abstract class Model {

	/** The row's Id; null until the object is first saved or when it was deleted. */
	Long mId;

	/**
	 * Inserts the row the first time and updates it afterwards, with the Column fields' current
	 * values. Returns the row's Id.
	 */
	public final Long save() {
		SQLiteDatabase db = ActiveAndroid.open(getClass());
		if (mId == null) {
			// insertOrThrow throws when an insert fails, whereas ActiveAndroid's save uses insert
			// and would store -1 as the Id.
			mId = db.insertOrThrow(Tables.nameOf(getClass()), null, Tables.valuesOf(this));
		} else {
			db.update(Tables.nameOf(getClass()), Tables.valuesOf(this), "Id = ?", new String[] { mId.toString() });
		}
		return mId;
	}

	/**
	 * Deletes the stored row; an object that was never saved has none. A later save inserts it
	 * again.
	 */
	public final void delete() {
		if (mId != null) {
			ActiveAndroid.open(getClass()).delete(Tables.nameOf(getClass()), "Id = ?", new String[] { mId.toString() });
			mId = null;
		}
	}
}
