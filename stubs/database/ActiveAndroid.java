package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the relocated ActiveAndroid ORM's entry point (database.* is a copy of ActiveAndroid
 * that no registry serves). Holds the app's SQLite database "Application.db" and its transactions.
 * A Model's table is created the first time the model is used.
 */
public final class ActiveAndroid {

	private static final String DATABASE_NAME = "Application.db";

	private static Helper sHelper;

	/** Model classes whose table exists in the open database. */
	private static final Set<Class<?>> sCreated = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());

	private ActiveAndroid() {
	}

	/**
	 * Opens the database for this context. Called again (a new Application), it closes the old one
	 * and opens the new context's database.
	 */
	public static synchronized void initialize(Context context) {
		if (sHelper != null) {
			sHelper.close();
		}
		sCreated.clear();
		sHelper = new Helper(context);
	}

	public static void beginTransaction() {
		database().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		database().setTransactionSuccessful();
	}

	public static void endTransaction() {
		database().endTransaction();
	}

	private static synchronized SQLiteDatabase database() {
		if (sHelper == null) {
			throw new IllegalStateException("ActiveAndroid.initialize(Context) has not run");
		}
		return sHelper.getWritableDatabase();
	}

	/**
	 * The database with the model's table in it; the table is created on first use.
	 */
	static SQLiteDatabase open(Class<? extends Model> type) {
		SQLiteDatabase db = database();
		if (!sCreated.contains(type)) {
			db.execSQL(Tables.createSql(type));
			sCreated.add(type);
		}
		return db;
	}

	/**
	 * Tables are created by open(Class), so a new database starts empty.
	 */
	private static final class Helper extends SQLiteOpenHelper {

		Helper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		/**
		 * ActiveAndroid's own helper creates every model's table here and runs its migration
		 * scripts; this one leaves the new database empty.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
