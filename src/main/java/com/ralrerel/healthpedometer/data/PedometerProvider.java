/*
 * Serves the day records as a content provider that ignores the URI path, so callers pick rows
 * with the selection alone. Every insert, update and delete notifies CONTENT_URI, and each query
 * cursor registers on that same URI, so observers hear of every write. onCreate only builds the
 * helper, and the table is created on the first getReadableDatabase or getWritableDatabase call.
 */
package com.ralrerel.healthpedometer.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/** The day records behind DBUtils: one SQLite table, whole-table access through CONTENT_URI. */
public class PedometerProvider extends ContentProvider {
  private static final String TABLE = "pedometer";
  public static final Uri CONTENT_URI = Uri.parse("content://com.ralrerel.healthpedometer.provider/" + TABLE);

  private DatabaseHelper helper;

  private static class DatabaseHelper extends SQLiteOpenHelper {
    DatabaseHelper(Context context) {
      // SQLiteOpenHelper compares this file name and version 1 with the stored database to decide
      // whether onCreate or onUpgrade runs.
      super(context, "pedometer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // Callers' ContentValues keys and projections must use these column names exactly. _id
      // AUTOINCREMENT supplies the id that insert returns.
      db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, create_date INTEGER,"
          + " updatetime INTEGER, stepcount INTEGER, walksteps INTEGER, runsteps INTEGER, calorie REAL,"
          + " distance REAL, goalstep INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }

  @Override
  public boolean onCreate() {
    helper = new DatabaseHelper(getContext());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // The builder wraps the selection in parentheses, which DBUtils' ") GROUP BY (" selections rely on.
    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    builder.setTables(TABLE);
    Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null,
        sortOrder);
    // Registering on CONTENT_URI ties this cursor to the notifyChange calls made after writes.
    cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return "vnd.android.cursor.dir/vnd.com.ralrerel.healthpedometer." + TABLE;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // SQLiteDatabase.insert returns -1 when the row is not inserted, and that value then becomes
    // the id appended to the returned URI.
    long id = helper.getWritableDatabase().insert(TABLE, null, values);
    notifyChange();
    return ContentUris.withAppendedId(CONTENT_URI, id);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // A null selection deletes every row, and the returned count then covers the whole table.
    int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    notifyChange();
    return count;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // A null selection applies the values to every row.
    int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    notifyChange();
    return count;
  }

  private void notifyChange() {
    // Passing a null observer notifies every observer registered on CONTENT_URI.
    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
  }
}
