/*
 * Wraps the app's SQLite access in one shared manager that must be set up with init before
 * getInstance is used. Every query, insert and update opens the database through openDatabase and
 * releases it through closeDatabase. A counter makes only the first open get a writable handle and
 * only the last close shut it. Category rows and photo-count rows are written and read here as
 * CategoryItem and CategoryInfo objects. The data methods are synchronized on the single instance,
 * so calls from different threads run one at a time.
 */
package com.solrator.photoframe.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.solrator.photoframe.model.CategoryInfo;
import com.solrator.photoframe.model.CategoryItem;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description Called to Manage all database operations
 */

public class DatabaseManager {

	/**
	 * Number of callers that currently hold the handle. openDatabase raises it and closeDatabase
	 * lowers it, so each open must be matched by exactly one close.
	 */
	private AtomicInteger openCounter = new AtomicInteger();

	private static DatabaseManager instance = null;
	private static DatabaseHelper helper = null;
	private static SQLiteDatabase database = null;

	/**
	 * 
	 * @return instance of the DataBaseManager class
	 **/
	public static synchronized DatabaseManager getInstance() {

		if (instance == null) {
			throw new IllegalStateException(String.format("%s is not initialized, App initializeDB(..) method first.", DatabaseManager.class.getSimpleName()));
		}

		return instance;
	}

	/**
	 * 
	 * @param context
	 * @return status of database initialization.
	 **/
	public static synchronized boolean init(Context context) {
		// Only the first successful call builds the manager and its helper; later calls keep the
		// first context and still return true.
		boolean status = false;
		try {
			if (instance == null) {
				instance = new DatabaseManager();
				helper = new DatabaseHelper(context);
			}
			status = true;
		} catch (Exception e) {
			Log.e("Database", "Error initializing DB", e);
			status = false;
		}
		return status;
	}
	
	
	public synchronized ArrayList<CategoryInfo> queryPhotoCounts(int frameType, String frameCategory)
	{
		ArrayList<CategoryInfo> arrCategoryInfo = new ArrayList<CategoryInfo>();
		// Only live rows of the given type and category are read, newest insert first, with the
		// category bound as an argument. An unmatched pair gives an empty list.
		String photoCountQuery = "SELECT * FROM photo_count WHERE photo_count_table_status ='1' AND photo_count_frame_type = " + frameType + " AND photo_count_frame_category = ? ORDER BY photo_count_id DESC";
		
		Cursor cursor = openDatabase().rawQuery(photoCountQuery, new String[] { String.valueOf(frameCategory) });
		
		if (cursor.getCount() != 0 && cursor != null) {
			cursor.moveToFirst();

			// Walks the rows in cursor order, so the list keeps the newest-first ordering from the
			// query.
			for (int i = 0; i < cursor.getCount(); i++) {
				CategoryInfo catInfo = new CategoryInfo();
				catInfo.setFrameName(cursor.getString(cursor.getColumnIndex("photo_count_frame_name")));
				catInfo.setFrameType(cursor.getInt(cursor.getColumnIndex("photo_count_frame_type")));
				catInfo.setPhotoCount(cursor.getInt(cursor.getColumnIndex("photo_count_value")));
				catInfo.setFrameCategory(cursor.getString(cursor.getColumnIndex("photo_count_frame_category")));
				
				
				arrCategoryInfo.add(catInfo);
				cursor.moveToNext();
			}
		}

		cursor.close();
		
		closeDatabase();
		
		return arrCategoryInfo;
	}
	
	public synchronized void updateFrameCounter(int categoryId, String categoryName, int frameCounter)
	{
		// Besides the counter, this overwrites the category name with categoryName, and it
		// touches only live rows whose id_no matches.
		String sqlQuery = "UPDATE photo_frame_category SET photo_frame_category_frame_counter = " + frameCounter + " , photo_frame_category_name = ?" + " WHERE photo_frame_category_id_no = " + categoryId + " AND photo_frame_category_table_status =  1";
		Log.i("SQL_QUERY", sqlQuery );
		openDatabase().execSQL(sqlQuery, new Object[] { String.valueOf(categoryName) });
		closeDatabase();
	}
	
	public synchronized void updateThumbUri(int categoryId, String categoryName, Uri thumbUri)
	{
		// The thumb and name are bound as arguments. Because String.valueOf is applied, a null
		// thumbUri or name is stored as the text "null" rather than SQL NULL.
		String sqlQuery = "UPDATE photo_frame_category SET photo_frame_category_thumb_uri = ?,photo_frame_category_name = ?" + " WHERE photo_frame_category_id_no = " + categoryId + " AND photo_frame_category_table_status = 1";
		
		Log.i("SQL_QUERY_", sqlQuery );
		openDatabase().execSQL(sqlQuery, new Object[] { String.valueOf(thumbUri), String.valueOf(categoryName) });
		closeDatabase();
	}

	/**
	 * Inserts a new category in database.
	 * 
	 * @param category(Object)
	 **/
	public synchronized void insertFrameCategory(CategoryItem category) {
		Log.i("CATEGORY_ID_NO", category.getId() + " : " + category.getName());
		ContentValues categoryCV = new ContentValues();
		categoryCV.put("photo_frame_category_name", category.getName());
		categoryCV.put("photo_frame_category_id_no", category.getId());
		categoryCV.put("photo_frame_category_is_static", category.getType());
		// getUrl() must not be null here.
		categoryCV.put("photo_frame_category_thumb_uri", category.getUrl().toString());
		categoryCV.put("photo_frame_category_frame_counter", category.getCount());
		
		// No status is written, so the column default of 1 makes the row visible to
		// queryAllCategories at once. The table has no unique column apart from the generated key,
		// so inserting the same id again adds another row.
		openDatabase().insertWithOnConflict("photo_frame_category", null, categoryCV, SQLiteDatabase.CONFLICT_IGNORE);
		closeDatabase();
	}

	/**
	 * Inserts a new photo count in database.
	 * 
	 * @param categoryInfo(Object)
	 **/
	public synchronized void insertPhotoCount(CategoryInfo categoryInfo) {
		ContentValues photoCountCV = new ContentValues();
		
		photoCountCV.put("photo_count_frame_name", categoryInfo.getFrameName());
		photoCountCV.put("photo_count_value", categoryInfo.getPhotoCount());
		photoCountCV.put("photo_count_frame_category", categoryInfo.getFrameCategory());
		photoCountCV.put("photo_count_frame_type", categoryInfo.getFrameType());
		
		// With the ignore policy, a row that would break a NOT NULL rule, such as a null frame
		// name, is skipped instead of throwing.
		openDatabase().insertWithOnConflict("photo_count", null, photoCountCV, SQLiteDatabase.CONFLICT_IGNORE);
		closeDatabase();
	}

	/**
	 * 
	 * @return open database handler, or null if it could not be opened.
	 **/
	public synchronized SQLiteDatabase openDatabase() {
		SQLiteDatabase db;
		try {
			// The writable handle is fetched only when the count moves from 0 to 1; nested opens
			// reuse the same static handle.
			if (openCounter.incrementAndGet() == 1) {
				database = helper.getWritableDatabase();
			}
			db = database;
		} catch (Exception e) {
			Log.e("Database", "Error opening DB in W mode ", e);
			db = null;
		}
		return db;
	}

	/**
	 * Closes the database handler once the last user has released it.
	 * 
	 * @return always false
	 **/
	public synchronized boolean closeDatabase() {
		// Example: two opens raise the count to 2. The first close brings it to 1 and leaves the
		// handle open; the second brings it to 0 and closes it.
		if (openCounter.decrementAndGet() == 0)
			database.close();
		return false;
	}
	
	public synchronized ArrayList<CategoryItem> queryAllCategories()
	{
		ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
		// Returns every live category, with higher is_static values first; the thumb URI is copied
		// back as the stored text.
		Cursor cursor = this.openDatabase().rawQuery("SELECT * FROM photo_frame_category WHERE "
				+ "photo_frame_category_table_status ='1' ORDER BY photo_frame_category_is_static DESC", null);

		if (cursor.getCount() != 0 && cursor != null) {
			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				CategoryItem category = new CategoryItem();
				category.setName(cursor.getString(cursor.getColumnIndex("photo_frame_category_name")));
				category.setId(cursor.getInt(cursor.getColumnIndex("photo_frame_category_id_no")));
				category.setType(cursor.getInt(cursor.getColumnIndex("photo_frame_category_is_static")));
				category.setUrl(cursor.getString(cursor.getColumnIndex("photo_frame_category_thumb_uri")));
				category.setCount(cursor.getInt(cursor.getColumnIndex("photo_frame_category_frame_counter")));
				categories.add(category);
				cursor.moveToNext();
			}
		}

		cursor.close();
		this.closeDatabase();

		return categories;
	}

	/**
	 * 
	 * @return :Returns the non-static categories stored in database.
	 **/
	public synchronized ArrayList<CategoryItem> queryNonStaticCategories() {

		ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
		// Reads only rows whose is_static is 0 and fills just name, id and type, so the thumb URL
		// and count stay at the CategoryItem defaults.
		Cursor cursor = this.openDatabase().rawQuery("SELECT * FROM photo_frame_category WHERE "
				+ "photo_frame_category_table_status ='1' AND "
				+ "photo_frame_category_is_static = '" + 0 + "' ORDER BY photo_frame_category_is_static DESC", null);

		if (cursor.getCount() != 0 && cursor != null) {
			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				CategoryItem category = new CategoryItem();
				category.setName(cursor.getString(cursor.getColumnIndex("photo_frame_category_name")));
				category.setId(cursor.getInt(cursor.getColumnIndex("photo_frame_category_id_no")));
				category.setType(cursor.getInt(cursor.getColumnIndex("photo_frame_category_is_static")));
				categories.add(category);
				cursor.moveToNext();
			}
		}

		cursor.close();
		this.closeDatabase();

		return categories;
	}

}
