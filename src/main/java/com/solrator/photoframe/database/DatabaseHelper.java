/*
 * Creates and upgrades the SQLite file photo_count.db at schema version 3 with two tables, one
 * holding per-frame photo counts and one holding frame categories. Each table has an autoincrement
 * key and a status column that defaults to 1, which the query methods filter on, so new rows are
 * live unless changed.
 */
package com.solrator.photoframe.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String photoCountSchema = String.format("CREATE TABLE %s " + "("
			+ "%s INTEGER PRIMARY KEY AUTOINCREMENT, " + "%s TEXT NOT NULL, " + "%s TEXT NOT NULL, "
			+ "%s INTEGER NOT NULL, " + "%s INTEGER NOT NULL, " + "%s INTEGER  NOT NULL DEFAULT  " + "1" + " " + ")",
			"photo_count", "photo_count_id", "photo_count_frame_name", "photo_count_frame_category", "photo_count_frame_type", "photo_count_value", "photo_count_table_status");

	private static final String frameCategorySchema = String.format("CREATE TABLE %s " + "("
			+ "%s INTEGER PRIMARY KEY AUTOINCREMENT, " + "%s TEXT NOT NULL, " + "%s TEXT NOT NULL, "
			+ "%s INTEGER NOT NULL, " + "%s TEXT NOT NULL, " + "%s INTEGER NOT NULL, "
			+ "%s INTEGER  NOT NULL DEFAULT  " + "1" + " " + ")",
			"photo_frame_category", "photo_frame_category_id", "photo_frame_category_id_no", "photo_frame_category_name", "photo_frame_category_is_static", "photo_frame_category_thumb_uri", "photo_frame_category_frame_counter", "photo_frame_category_table_status");

	/**
	 * Only photo_count is dropped on upgrade. Recreating photo_frame_category then fails because
	 * it still exists; the error is logged and swallowed, and its rows survive the version change.
	 */
	private static final String[] tablesToDrop = { "photo_count" };
	private static final String allSchemas[] = { photoCountSchema, frameCategorySchema };

	public DatabaseHelper(Context context) {
		super(context, "photo_count.db", null, 3);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement runs in its own try, so one failed CREATE does not stop the other table
		// from being made.
		for (String schema : allSchemas) {
			try {
				db.execSQL(schema);
			} catch (Exception e) {
				Log.e("Database", "Error creating table", e);
			}
		}
		
		

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : tablesToDrop) {
			try {
				db.execSQL("DROP TABLE IF EXISTS " + table);
			} catch (Exception e) {
				Log.e("Database", "Error deleting table", e);
			}
		}

		onCreate(db);
	}

}
