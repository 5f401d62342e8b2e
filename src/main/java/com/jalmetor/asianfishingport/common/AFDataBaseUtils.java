/*
 * Static helpers over cart rows keyed by the product_id and unit_id pair: merging one row, batch
 * deleting, batch adding to counts, batch overwriting counts, reading all rows and summing their
 * counts, plus reading one BitmapTable row. Every write path parses num as an int, caps it at
 * 99999 and skips counts that are not positive. The three batch methods wrap their loops in one
 * ActiveAndroid transaction, so a failure on any entry undoes the whole batch.
 */
package com.jalmetor.asianfishingport.common;

import com.jalmetor.asianfishingport.cart.BitmapTable;
import com.jalmetor.asianfishingport.cart.TrolleyKey;
import com.jalmetor.asianfishingport.cart.TrolleyTable;

import database.ActiveAndroid;
import database.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class AFDataBaseUtils {

	// 购物车表插入
	public static void AddTrolleyTable(TrolleyTable mTrolleyTable) {
		// 获取当前数据库中存在的该条数据
		TrolleyTable mTrolleyTableData = new Select().from(
				TrolleyTable.class).where(
				"product_id = ? and unit_id = ?", mTrolleyTable.getProductId(),
				mTrolleyTable.getUnitId()).executeSingle();
		// The lookup matches both ids, so the same product in another unit is a separate row; when
		// a match exists the incoming count is added to it and the incoming object itself is never
		// saved.
		if (mTrolleyTableData != null) {
			// 计算当前插入数据数量和数据库中的数量的总和
			int total = Integer.parseInt(mTrolleyTableData.getNum())
					+ Integer.parseInt(mTrolleyTable.getNum());
			// 如果大于99999则将数量改为99999并将其更新至数据库
			if (total > 99999) {
				// Example: stored 99990 plus incoming 20 gives 100010, which is capped to 99999. A
				// null or non-numeric num makes parseInt throw before anything is saved.
				mTrolleyTableData.setNum("99999");
				mTrolleyTableData.save();
				// 如果计算结果大于0并且小于100000则将数量改为该值并更新至数据库
			} else if (total > 0 && total < 100000) {
				// Negative incoming counts subtract: stored 5 plus -3 saves 2, while stored 5 plus
				// -5 gives 0, falls through both branches and leaves the row at 5 rather than
				// deleting it.
				mTrolleyTableData.setNum(total + "");
				mTrolleyTableData.save();
			}
			// 如果这条数据时数据库中不存在的
		} else {
			// 如果传入的数量大于99999则将其值赋为99999并更新至数据库
			if (Integer.parseInt(mTrolleyTable.getNum()) > 99999) {
				// A new row is saved only with a count from 1 to 99999; zero or negative counts
				// are dropped without any save.
				mTrolleyTable.setNum("99999");
				mTrolleyTable.save();
				// 如果传入的数量大于0并且小于100000则将其值更新至数据库
			} else if (Integer.parseInt(mTrolleyTable.getNum()) > 0
					&& Integer.parseInt(mTrolleyTable.getNum()) < 100000) {
				mTrolleyTable.save();
			}
		}
	}

	// 删除购物车中指定的商品
	public static void deleteTrolleyTable(ArrayList<TrolleyKey> mKeyArrayList) {
		// If any step throws, setTransactionSuccessful is skipped and endTransaction in finally
		// rolls back every delete in the batch. executeSingle removes at most one row per key, and
		// keys with no row are skipped.
		ActiveAndroid.beginTransaction();
		try {
			for (int i = 0; i < mKeyArrayList.size(); i++) {
				// 获取当前数据库中存在的该条数据
				TrolleyTable mTrolleyTableData = new Select().from(
						TrolleyTable.class).where(
						"product_id = ? and unit_id = ?",
						mKeyArrayList.get(i).getProductId(),
						mKeyArrayList.get(i).getUnitId()).executeSingle();
				if (mTrolleyTableData != null) {
					mTrolleyTableData.delete();
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	// 按传入数量增减购物车中的数量，不存在的数据则插入
	public static boolean UpdateTrolleyTable(List<TrolleyTable> mTrolleyTableList) {
		// Batch form of AddTrolleyTable with the same add, cap and drop rules, wrapped in one
		// transaction so a parse failure on any entry undoes the earlier entries.
		ActiveAndroid.beginTransaction();
		try {
			for (int i = 0; i < mTrolleyTableList.size(); i++) {
				// 获取当前数据库中存在的该条数据
				TrolleyTable mTrolleyTableData = new Select()
						.from(TrolleyTable.class)
						.where("product_id = ? and unit_id = ?",
								mTrolleyTableList.get(i).getProductId(),
								mTrolleyTableList.get(i).getUnitId()).executeSingle();
				if (mTrolleyTableData != null) {

					int now = Integer.parseInt(mTrolleyTableData
							.getNum());
					int total = Integer.parseInt(mTrolleyTableList
							.get(i).getNum())
							+ now;
					if (total > 99999) {
						mTrolleyTableData
								.setNum("99999");
						mTrolleyTableData.save();
						// 如果计算结果大于0并且小于100000则将数量改为该值并更新至数据库
					} else if (total > 0 && total < 100000) {
						mTrolleyTableData.setNum(total
								+ "");
						mTrolleyTableData.save();
					}
				} else {
					// 如果传入的数量大于99999则将其值赋为99999并更新至数据库

					if (Integer.parseInt(mTrolleyTableList.get(i)
							.getNum()) > 99999) {
						mTrolleyTableList.get(i).setNum("99999");
						mTrolleyTableList.get(i).save();
						// 如果传入的数量大于0并且小于100000则将其值更新至数据库
					} else if (Integer.parseInt(mTrolleyTableList.get(
							i).getNum()) > 0
							&& Integer.parseInt(mTrolleyTableList.get(
									i).getNum()) < 100000) {
						mTrolleyTableList.get(i).save();
					}
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		// Reached only when the loop finishes; a failure propagates as an exception instead, so
		// the returned value is always true.
		return true;
	}

	// 将购物车中已存在数据的数量设为传入的数量
	public static boolean EditTrolleyTable(List<TrolleyTable> mTrolleyTableList) {
		// Overwrites rather than adds: an existing row's num is replaced by the incoming count,
		// while entries with no matching row are ignored and never inserted.
		ActiveAndroid.beginTransaction();
		try {
			for (int i = 0; i < mTrolleyTableList.size(); i++) {
				// 获取当前数据库中存在的该条数据
				TrolleyTable mTrolleyTableData = new Select()
						.from(TrolleyTable.class)
						.where("product_id = ? and unit_id = ?",
								mTrolleyTableList.get(i).getProductId(),
								mTrolleyTableList.get(i).getUnitId()).executeSingle();
				if (mTrolleyTableData != null) {
					// 传入数量为空或为0时不做修改
					if (AFUtils.isEmpty(mTrolleyTableList.get(i).getNum())
							|| Integer.parseInt(mTrolleyTableList.get(i)
									.getNum()) == 0) {

					} else {
						// When AFUtils.isEmpty is true the || short-circuits, so parseInt never
						// sees that value; zero and negative counts leave the row unchanged and
						// larger ones are capped at 99999.
						if (Integer.parseInt(mTrolleyTableList.get(i)
								.getNum()) > 99999) {
							mTrolleyTableData.setNum("99999");
							mTrolleyTableData.save();
							// 如果传入的数量大于0并且小于100000则将数量改为该值并更新至数据库
						} else if (Integer.parseInt(mTrolleyTableList.get(i)
								.getNum()) > 0
								&& Integer.parseInt(mTrolleyTableList.get(i)
										.getNum()) < 100000) {
							// Parsing and then appending an empty string normalizes the text, so
							// an incoming "007" is stored as "7".
							mTrolleyTableData
									.setNum(Integer.parseInt(mTrolleyTableList
											.get(i).getNum()) + "");
							mTrolleyTableData.save();
						}
					}
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return true;
	}

	// 获取购物车中的所有数据
	public static List<TrolleyTable> getTrolleyTableList() {
		// Returns every cart row with no filter or ordering clause.
		return new Select().from(
				TrolleyTable.class).execute();
	}

	/**
	 * Reads the BitmapTable row whose table_id is 1; the where clause is a literal with no bound
	 * arguments.
	 */
	public static BitmapTable getBitmapTable() {
		return new Select()
				.from(BitmapTable.class).where("table_id = 1").executeSingle();
	}

	/**
	 * Totals num over every cart row, so two rows holding 3 and 4 give 7; an empty or null result
	 * gives 0, and a non-numeric num throws.
	 */
	public static int getTrolleyTableNum() {
		int sum = 0;
		List<TrolleyTable> mTrolleyTableList = new Select().from(
				TrolleyTable.class).execute();
		if (mTrolleyTableList != null) {
			for (int i = 0; i < mTrolleyTableList.size(); i++) {
				sum += Integer.parseInt(mTrolleyTableList.get(i).getNum());
			}
			return sum;
		}
		return sum;
	}

}
