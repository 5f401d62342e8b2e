package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteProgram;

import database.activeandroid.annotation.Column;
import database.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part of the relocated ActiveAndroid ORM: reads a Model class's table and columns from its
 * annotations, and moves field values to and from rows by reflection.
 */
public final class Tables {

	private static final Map<Class<?>, List<Field>> sColumns = new HashMap<Class<?>, List<Field>>();

	private Tables() {
	}

	/**
	 * The Table annotation's name, or the class's simple name when it has none.
	 */
	public static String nameOf(Class<? extends Model> type) {
		Table table = type.getAnnotation(Table.class);
		return table != null ? table.name() : type.getSimpleName();
	}

	/**
	 * The rows of the type's table that match the where clause (all rows when it is null), its ?
	 * placeholders bound to args in order, at most limit rows when limit is not null.
	 */
	public static <T extends Model> List<T> query(Class<T> type, String where, final Object[] args, String limit) {
		String sql = "SELECT * FROM " + nameOf(type) + (where != null ? " WHERE " + where : "")
				+ (limit != null ? " LIMIT " + limit : "");
		Cursor cursor = ActiveAndroid.open(type).rawQueryWithFactory((db, driver, editTable, query) -> {
			for (int i = 0; args != null && i < args.length; i++) {
				bind(query, i + 1, args[i]);
			}
			return new SQLiteCursor(driver, editTable, query);
		}, sql, null, null);
		List<T> rows = new ArrayList<T>();
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				// Each row gives a new object on every query, whereas ActiveAndroid returns its
				// cached instance for a row it has loaded before, so two queries give the same
				// object.
				T row = constructor.newInstance();
				row.mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
				for (Field field : columnsOf(type)) {
					int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					Class<?> t = field.getType();
					if (cursor.isNull(i)) {
						if (!t.isPrimitive()) {
							field.set(row, null);
						}
					} else if (t == String.class) {
						field.set(row, cursor.getString(i));
					} else if (t == byte[].class) {
						field.set(row, cursor.getBlob(i));
					} else if (t == int.class || t == Integer.class) {
						field.set(row, cursor.getInt(i));
					} else {
						field.set(row, cursor.getLong(i));
					}
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	/**
	 * ActiveAndroid passes every where argument as text, turning booleans into 1 or 0; here
	 * numbers and byte arrays bind with their own types, and a Boolean binds as the text true or
	 * false.
	 */
	private static void bind(SQLiteProgram program, int index, Object arg) {
		if (arg == null) {
			program.bindNull(index);
		} else if (arg instanceof byte[]) {
			program.bindBlob(index, (byte[]) arg);
		} else if (arg instanceof Integer || arg instanceof Long || arg instanceof Short || arg instanceof Byte) {
			program.bindLong(index, ((Number) arg).longValue());
		} else if (arg instanceof Number) {
			program.bindDouble(index, ((Number) arg).doubleValue());
		} else {
			program.bindString(index, arg.toString());
		}
	}

	static String createSql(Class<? extends Model> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(nameOf(type))
				.append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columnsOf(type)) {
			sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType(field.getType()));
		}
		return sql.append(')').toString();
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == byte[].class) {
			return "BLOB";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class) {
			return "INTEGER";
		}
		// ActiveAndroid also stores boolean, floating-point and other field types; here any other
		// field type makes table creation throw.
		throw new IllegalArgumentException("No column type for " + t.getName());
	}

	static ContentValues valuesOf(Model model) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columnsOf(model.getClass())) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(model);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof String) {
					values.put(name, (String) value);
				} else if (value instanceof byte[]) {
					values.put(name, (byte[]) value);
				} else {
					values.put(name, ((Number) value).longValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/**
	 * The Column fields of the class and of its superclasses below Model.
	 */
	private static synchronized List<Field> columnsOf(Class<?> type) {
		List<Field> fields = sColumns.get(type);
		if (fields == null) {
			fields = new ArrayList<Field>();
			for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(Column.class)) {
						field.setAccessible(true);
						fields.add(field);
					}
				}
			}
			sColumns.put(type, fields);
		}
		return fields;
	}
}
