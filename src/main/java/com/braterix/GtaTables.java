/*
 * Keeps bookmarked business ids in a local SQLite table. open() must run before any other method,
 * since it creates ourhelper and the writable database that they use; close() releases the helper.
 * DbHelper creates the single table on first use and recreates it on a version change.
 */
package com.braterix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GtaTables {

	public static final String BUSINESS_ID = "business_id";

	public static final String BOOKMARK_ID = "bookmark_id";

	private static final String DATABASE_NAME = "gta_database";

	private static final String BOOKMARK_TABLE = "bookmark_table";

	private static final int DATABASE_VERSION = 1;

	private DbHelper ourhelper;

	private final Context ourcontext;

	private SQLiteDatabase myDataBase;

	public GtaTables(Context context) {
		this.ourcontext = context;
	}

	public GtaTables open() throws SQLException {
		ourhelper = new DbHelper(ourcontext);
		myDataBase = ourhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		ourhelper.close();
	}

	/**
	 * No uniqueness rule applies to business_id, so repeated calls add duplicate rows, each with a
	 * new autoincrement bookmark_id.
	 */
	public void addbusinessid(String businessid){
		ContentValues values = new ContentValues();
		values.put(BUSINESS_ID, businessid);
		myDataBase.insert(BOOKMARK_TABLE, null, values);
	}

	/**
	 * The cursor is moved to the first row; on an empty table moveToFirst returns false and
	 * getCount() is 0. The caller owns the cursor and must close it.
	 */
	public Cursor businessidarray() throws SQLException {   
		Cursor c = ourhelper.getReadableDatabase().rawQuery("SELECT business_id FROM bookmark_table", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Deletes every row with this id, duplicates included; the id is bound as a selection argument
	 * rather than concatenated into the SQL.
	 */
	public void deleteBusiness(String businessid) {
		SQLiteDatabase db = ourhelper.getWritableDatabase();
		String selection = GtaTables.BUSINESS_ID + " = ?";
		String[] selectionArgs = { businessid };
		db.delete(BOOKMARK_TABLE, selection, selectionArgs);
	}

	public static class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			_db.execSQL("CREATE TABLE " + BOOKMARK_TABLE + " (" + BOOKMARK_ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + BUSINESS_ID
					+ " TEXT NOT NULL);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + BOOKMARK_TABLE);
			onCreate(db);			
		}

	}
}
