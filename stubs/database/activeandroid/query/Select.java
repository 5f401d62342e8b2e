package database.activeandroid.query;

import database.Model;
import database.Tables;

import java.util.List;

/**
 * Stand-in for the relocated ActiveAndroid ORM's query builder:
 * new Select().from(Type.class), optionally .where(clause, args...), then execute() for every
 * matching row or executeSingle() for the first (null when none). The clause's ? placeholders are
 * bound to args as parameters.
 */
public class Select {

	public <T extends Model> From<T> from(Class<T> type) {
		return new From<T>(type);
	}

	public static final class From<T extends Model> {

		private final Class<T> type;
		private String where;
		private Object[] args;

		From(Class<T> type) {
			this.type = type;
		}

		public From<T> where(String clause, Object... args) {
			this.where = clause;
			this.args = args;
			return this;
		}

		public List<T> execute() {
			return Tables.query(type, where, args, null);
		}

		public T executeSingle() {
			List<T> rows = Tables.query(type, where, args, "1");
			return rows.isEmpty() ? null : rows.get(0);
		}
	}
}
