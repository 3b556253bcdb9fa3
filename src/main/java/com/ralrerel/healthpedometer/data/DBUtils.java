/*
 * Reads and writes daily pedometer records through the app's content provider at
 * PedometerProvider.CONTENT_URI, using the columns _id, create_date, updatetime, stepcount,
 * walksteps, runsteps, calorie, distance and goalstep. Callers pass a Context, and every helper
 * goes through its ContentResolver, so no state is kept between calls. Several queries group rows
 * by local calendar day or month so that each day or month yields one result row. Record deletion
 * consults isToday first and broadcasts a deleteTodayData intent when the row belongs to the
 * current day. Day and month bounds come from DateUtils, and goal steps are stamped from
 * PedometerPreferences.
 */
package com.ralrerel.healthpedometer.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.DateUtils;

import java.util.ArrayList;

/**
 * Stateless static helpers; each method opens its own cursor and, apart from queryTodaySummary and
 * queryById, closes it before returning.
 */
public class DBUtils {
  /**
   * Log tag used by the debug output in getIdByDate.
   */
  private static final String TAG = "DBUtils";

  /**
   * Changes only the goal of one record and refreshes its updatetime; returns the number of rows
   * the provider reports as updated, normally 1, or 0 when the id matches nothing.
   */
  public static int updateGoalStep(Context context, long id, int goalStep) {
    String[] selectionArgs = new String[]{Long.toString(id)};
    ContentValues contentValues = new ContentValues();
    contentValues.put("updatetime", System.currentTimeMillis());
    contentValues.put("goalstep", goalStep);
    return context.getContentResolver().update(PedometerProvider.CONTENT_URI, contentValues, "_id=?", selectionArgs);
  }

  /**
   * Overwrites the totals of one existing record, stamping updatetime with the current time and
   * goalstep with the current preference value rather than keeping the stored goal.
   */
  public static int updateRecord(Context context, long id, int stepCount, int walkCount, int runCount,
      float calorie, float distance, int walkSteps, int runSteps) {
    String[] selectionArgs = new String[]{Long.toString(id)};
    ContentValues contentValues = new ContentValues();
    contentValues.put("updatetime", System.currentTimeMillis());
    contentValues.put("stepcount", stepCount);
    contentValues.put("runsteps", runCount);
    contentValues.put("walksteps", walkCount);
    contentValues.put("calorie", calorie);
    contentValues.put("distance", distance);
    // walksteps and runsteps are put again here; these later values are the ones stored
    contentValues.put("walksteps", walkSteps);
    contentValues.put("runsteps", runSteps);
    contentValues.put("goalstep", PedometerPreferences.getGoalStep());
    return context.getContentResolver().update(PedometerProvider.CONTENT_URI, contentValues, "_id=?", selectionArgs);
  }

  /**
   * Takes the id as a String, so a non-numeric id throws NumberFormatException from Long.parseLong
   * before anything is deleted.
   */
  public static int deleteRecord(Context context, String id) {
    String[] selectionArgs = new String[]{id};
    // isToday must run before the delete, because once the row is gone its create_date can no
    // longer be looked up and the broadcast would never be sent.
    if (isToday(context, Long.parseLong(id))) {
      context.sendBroadcast(new Intent("com.ralrerel.healthpedometer.deleteTodayData"));
    }
    return context.getContentResolver().delete(PedometerProvider.CONTENT_URI, "_id=?", selectionArgs);
  }

  /**
   * Creates a new record stamped with the current time and the current goal, and returns the new
   * row id taken from the Uri that insert returns.
   */
  public static long insertRecord(Context context, int stepCount, float calorie, float distance, int walkSteps,
      int runSteps) {
    ContentValues contentValues = new ContentValues();
    // create_date is stored in the form DateUtils.toRecordTime produces; the range queries below
    // compare it against DateUtils day and month bounds.
    contentValues.put("create_date", DateUtils.toRecordTime(System.currentTimeMillis()));
    contentValues.put("stepcount", stepCount);
    contentValues.put("calorie", calorie);
    contentValues.put("distance", distance);
    contentValues.put("walksteps", walkSteps);
    contentValues.put("runsteps", runSteps);
    contentValues.put("goalstep", PedometerPreferences.getGoalStep());
    return ContentUris.parseId(context.getContentResolver().insert(PedometerProvider.CONTENT_URI, contentValues));
  }

  /**
   * Looks up the record of the day containing time and returns its _id, or 0 when that day has
   * none; if several rows match, only the first is used.
   */
  public static long getIdByDate(Context context, long time) {
    Cursor cursor = null;
    String[] projection = new String[]{"_id", "create_date", "stepcount"};
    // Both bounds are exclusive, so a row whose create_date equals exactly the day start or day
    // end value is not matched.
    String[] selectionArgs = new String[]{Long.toString(DateUtils.getDayStart(time)),
        Long.toString(DateUtils.getDayEnd(time))};
    long id = 0;
    try {
      cursor = context.getContentResolver()
          .query(PedometerProvider.CONTENT_URI, projection, "create_date>? AND create_date<?",
              selectionArgs, null);
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        id = cursor.getLong(cursor.getColumnIndex("_id"));
        int stepCount = cursor.getInt(cursor.getColumnIndex("stepcount"));
        Log.d(TAG, "_id = " + id);
        Log.d(TAG, "steps~ = " + stepCount);
      }
    } finally {
      cursor.close();
    }
    return id;
  }

  /**
   * Returns an open cursor already moved to its first row, holding today's totals; the caller owns
   * the cursor and must close it, as getTodayData does.
   */
  public static Cursor queryTodaySummary(Context context) {
    // The SUM aliases reuse the plain column names so that readers can fetch summed values with
    // the same getColumnIndex calls used for single rows; for example, two rows today with 3000
    // and 2500 steps come back as one row with stepcount 5500.
    String[] projection = new String[]{"_id", "SUM(stepcount) AS stepcount", "SUM(distance) AS distance",
        "SUM(calorie) AS calorie", "SUM(walksteps) AS walksteps", "SUM(runsteps) AS runsteps", "create_date",
        "updatetime", "goalstep"};
    String[] selectionArgs = new String[]{Long.toString(DateUtils.getDayStart(System.currentTimeMillis())),
        Long.toString(DateUtils.getDayEnd(System.currentTimeMillis()))};
    // The selection closes its parenthesis early so that a GROUP BY per local day can be appended
    String selection = "create_date>=? AND create_date<?" + ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
    Cursor query = context.getContentResolver()
        .query(PedometerProvider.CONTENT_URI, projection, selection, selectionArgs, "_id DESC ");
    query.moveToFirst();
    return query;
  }

  /**
   * Returns one PedometerData per local day in the inclusive range, newest _id first, skipping
   * rows with no steps; the bounds are written straight into the selection text, so they must be
   * numeric strings.
   */
  public static ArrayList queryRecordsBetween(Context context, String startTime, String endTime) {
    String selection = "stepcount > 0 AND create_date >= " + startTime + " AND create_date <= " + endTime;
    Cursor cursor = context.getContentResolver().query(PedometerProvider.CONTENT_URI, null,
        selection + ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')",
        null, "_id DESC ");
    try {
      cursor.moveToFirst();
      // The list is sized to the row count and filled by index, so element i mirrors cursor row i.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      for (int i = 0; i < cursor.getCount(); i++) {
        PedometerData pedometerData = new PedometerData(
            cursor.getLong(cursor.getColumnIndex("_id")),
            cursor.getLong(cursor.getColumnIndex("create_date")),
            cursor.getLong(cursor.getColumnIndex("updatetime")),
            cursor.getInt(cursor.getColumnIndex("stepcount")),
            cursor.getInt(cursor.getColumnIndex("runsteps")),
            cursor.getInt(cursor.getColumnIndex("walksteps")),
            cursor.getFloat(cursor.getColumnIndex("calorie")),
            cursor.getFloat(cursor.getColumnIndex("distance")),
            cursor.getInt(cursor.getColumnIndex("goalstep")));
        arrayList.add(i, pedometerData);
        cursor.moveToNext();
      }
      return arrayList;
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns the largest step, calorie or distance value recorded in the month containing time,
   * chosen by type 11, 12 or 13; any other type returns 0.0.
   */
  public static double getMaxValue(Context context, long time, int type) {
    Cursor query = null;
    String[] projection;
    if (type == 11) {
      projection = new String[]{"MAX(stepcount) AS maxcount"};
    } else if (type == 12) {
      projection = new String[]{"MAX(calorie) AS maxcount"};
    } else if (type == 13) {
      projection = new String[]{"MAX(distance) AS maxcount"};
    } else {
      projection = null;
    }
    // Both month bounds are inclusive here, unlike the exclusive day bounds in getIdByDate.
    String selection = "create_date >= " + Long.toString(DateUtils.getMonthStart(time)) + " AND create_date <= "
        + Long.toString(DateUtils.getMonthEnd(time));
    try {
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, selection, null, null);
      query.moveToFirst();
      if (type == 11) {
        // Steps are read as an int and widened to double; calories and distance are read as
        // floats.
        return query.getInt(query.getColumnIndex("maxcount"));
      } else if (type == 12) {
        return query.getFloat(query.getColumnIndex("maxcount"));
      } else if (type == 13) {
        return query.getFloat(query.getColumnIndex("maxcount"));
      }
      return 0.0;
    } finally {
      query.close();
    }
  }

  /**
   * Same as deleteRecord but takes the id as a long, so there is no parsing step.
   */
  public static int deleteRecordById(Context context, long id) {
    String[] selectionArgs = new String[]{Long.toString(id)};
    if (isToday(context, id)) {
      context.sendBroadcast(new Intent("com.ralrerel.healthpedometer.deleteTodayData"));
    }
    return context.getContentResolver().delete(PedometerProvider.CONTENT_URI, "_id=?", selectionArgs);
  }

  /**
   * Builds a single PedometerData from today's summed totals, or returns null when today has no
   * rows.
   */
  public static PedometerData getTodayData(Context context) {
    PedometerData pedometerData = null;
    Cursor queryTodaySummary = null;
    try {
      queryTodaySummary = queryTodaySummary(context);
      // queryTodaySummary has already moved to the first row, so the fields can be read without
      // another move.
      if (!(queryTodaySummary == null
          || queryTodaySummary.getCount() == 0)) {
        pedometerData = new PedometerData(
            queryTodaySummary.getLong(queryTodaySummary.getColumnIndex("_id")),
            queryTodaySummary.getLong(queryTodaySummary.getColumnIndex("create_date")),
            queryTodaySummary.getLong(queryTodaySummary.getColumnIndex("updatetime")),
            queryTodaySummary.getInt(queryTodaySummary.getColumnIndex("stepcount")),
            queryTodaySummary.getInt(queryTodaySummary.getColumnIndex("runsteps")),
            queryTodaySummary.getInt(queryTodaySummary.getColumnIndex("walksteps")),
            queryTodaySummary.getFloat(queryTodaySummary.getColumnIndex("calorie")),
            queryTodaySummary.getFloat(queryTodaySummary.getColumnIndex("distance")),
            queryTodaySummary.getInt(queryTodaySummary.getColumnIndex("goalstep")));
      }
    } finally {
      if (queryTodaySummary != null) {
        queryTodaySummary.close();
      }
    }
    return pedometerData;
  }

  /**
   * Returns the highest goalstep among records in the month containing time, or 0.0 when the query
   * yields no cursor or no rows; the type argument does not affect the result.
   */
  public static double getMaxGoalStep(Context context, long time, int type) {
    Cursor query = null;
    try {
      String[] projection = new String[]{"MAX(goalstep) AS maxcount"};
      String selection =
          "create_date >= " + Long.toString(DateUtils.getMonthStart(time)) + " AND create_date <= " + Long
              .toString(DateUtils.getMonthEnd(time));
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, selection, null, null);
      if (query == null || query.getCount() <= 0) {
        return 0.0;
      }
      query.moveToFirst();
      return query.getInt(query.getColumnIndex("maxcount"));
    } finally {
      if (query != null) {
        query.close();
      }
    }
  }

  /**
   * Returns today's total steps summed over all of today's rows, using the same per-day grouping
   * as queryTodaySummary, or 0 when today has no rows.
   */
  public static int getTodayStepCount(Context context) {
    Cursor cursor = null;
    String[] projection = new String[]{"SUM(stepcount) AS stepcount", "create_date"};
    String[] selectionArgs = new String[]{Long.toString(DateUtils.getDayStart(System.currentTimeMillis())),
        Long.toString(DateUtils.getDayEnd(System.currentTimeMillis()))};
    String selection = "create_date>=? AND create_date<?" + ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
    try {
      cursor = context.getContentResolver()
          .query(PedometerProvider.CONTENT_URI, projection, selection, selectionArgs, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0) {
        return cursor.getInt(cursor.getColumnIndex("stepcount"));
      }
      return 0;
    } finally {
      cursor.close();
    }
  }

  /**
   * Finds the row with the highest stepcount across all records and reports whether its _id equals
   * id.
   */
  public static boolean isMaxStepRecord(Context context, long id) {
    Cursor query = null;
    // maxId stays 0 when the table is empty, so the method then returns true only when id is 0.
    long maxId = 0;
    String[] projection = new String[]{"_id", "stepcount"};
    String sortOrder = "stepcount DESC LIMIT 1";
    try {
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, null, null, sortOrder);
      if (query == null) {
        return false;
      }
      query.moveToFirst();
      if (query != null && query.getCount() > 0) {
        maxId = query.getLong(query.getColumnIndex("_id"));
      }
      return id == maxId;
    } finally {
      if (query != null) {
        query.close();
      }
    }
  }

  /**
   * Returns updatetime from the row with the highest _id, or 0 when there is none; the result is
   * boxed as a Long.
   */
  public static Long getLastUpdateTime(Context context) {
    Cursor query = null;
    String[] projection = new String[]{"_id", "updatetime"};
    String sortOrder = "_id DESC LIMIT 1";
    try {
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, null, null, sortOrder);
      if (query == null || query.getCount() == 0) {
        return 0L;
      }
      query.moveToFirst();
      return query.getLong(query.getColumnIndex("updatetime"));
    } finally {
      if (query != null) {
        query.close();
      }
    }
  }

  /**
   * Reports whether record id was created today by comparing the day end of its create_date with
   * the day end of now; an unknown id returns false.
   */
  public static boolean isToday(Context context, long id) {
    Cursor query = null;
    String[] projection = new String[]{"create_date"};
    String[] selectionArgs = new String[]{Long.toString(id)};
    try {
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, "_id=?", selectionArgs, null);
      if (!query.moveToFirst()) {
        return false;
      }
      long createDate = query.getLong(query.getColumnIndex("create_date"));
      return DateUtils.getDayEnd(createDate) == DateUtils.getDayEnd(System.currentTimeMillis());
    } finally {
      if (query != null) {
        query.close();
      }
    }
  }

  /**
   * Returns the goal of the most recent record created in the same month strictly before time, or
   * 0 when there is none; records in earlier months are not consulted.
   */
  public static int getGoalStepBefore(Context context, long time) {
    Cursor query = null;
    String[] projection = new String[]{"goalstep", "create_date"};
    String selection =
        "create_date >= " + Long.toString(DateUtils.getMonthStart(time)) + " AND create_date < " + Long
            .toString(time);
    String sortOrder = "create_date DESC LIMIT 1";
    try {
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, selection, null, sortOrder);
      if (query != null && query.getCount() > 0) {
        query.moveToFirst();
        return query.getInt(query.getColumnIndex("goalstep"));
      }
      return 0;
    } finally {
      if (query != null) {
        query.close();
      }
    }
  }

  /**
   * Ignores its context and always returns 0.
   */
  public static long getPlaceholderId(Context context) {
    return 0;
  }

  /**
   * Returns the full row for id as an open cursor already on its first row; when no row matches,
   * the cursor is returned with a count of 0, and the caller must close it.
   */
  public static Cursor queryById(Context context, long id) {
    String[] selectionArgs = new String[]{Long.toString(id)};
    Cursor query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, null, "_id=?", selectionArgs, null);
    if (query != null) {
      query.moveToFirst();
    }
    return query;
  }

  /**
   * Returns one month-start timestamp per local month that has at least one record with steps,
   * ordered by create_date descending.
   */
  public static long[] getMonthStartTimes(Context context) {
    Cursor cursor = null;
    String[] projection = new String[]{"create_date", "_id"};
    // Grouping on month and year collapses every record of a month into one row, so the array
    // length equals the number of such months; for example, records in three different months give
    // three entries.
    String selection =
        "stepcount>?" + ") GROUP BY (strftime(\"%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
    String[] selectionArgs = new String[]{"0"};
    String sortOrder = "create_date DESC ";
    try {
      cursor = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
      cursor.moveToFirst();
      long[] monthStarts = new long[cursor.getCount()];
      for (int i = 0; i < cursor.getCount(); i++) {
        // Each grouped row's create_date is reduced to its month start, so any day the group
        // reports maps to the same value.
        monthStarts[i] = DateUtils.getMonthStart(cursor.getLong(cursor.getColumnIndex("create_date")));
        cursor.moveToNext();
      }
      return monthStarts;
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns the best single-day step total among days up to the end of today, or 0 when there are
   * no rows.
   */
  public static int getBestStepCount(Context context) {
    Cursor query = null;
    // MAX(stepcount) is taken per local day by the grouping below, and the LIMIT 1 in the sort
    // order keeps only the top row after sorting by stepcount.
    String[] projection = new String[]{"_id", "MAX(stepcount) AS beststep", "create_date"};
    String[] selectionArgs = new String[]{Long.toString(DateUtils.getDayEnd(System.currentTimeMillis()))};
    String selection =
        "create_date<?" + ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
    String sortOrder = "stepcount DESC LIMIT 1";
    try {
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
      if (query == null) {
        return 0;
      }
      if (query.getCount() == 0) {
        return 0;
      }
      query.moveToFirst();
      return query.getInt(query.getColumnIndex("beststep"));
    } finally {
      if (query != null) {
        query.close();
      }
    }
  }

  /**
   * Reads one record by id into a PedometerData and closes the cursor that queryById leaves open;
   * returns null when the id matches nothing.
   */
  public static PedometerData getSummaryData(Context context, long id) {
    Cursor cursor = null;
    PedometerData pedometerData = null;
    try {
      cursor = queryById(context, id);
      if (cursor != null && cursor.getCount() > 0) {
        pedometerData = new PedometerData(
            cursor.getLong(cursor.getColumnIndex("_id")),
            cursor.getLong(cursor.getColumnIndex("create_date")),
            cursor.getLong(cursor.getColumnIndex("updatetime")),
            cursor.getInt(cursor.getColumnIndex("stepcount")),
            cursor.getInt(cursor.getColumnIndex("runsteps")),
            cursor.getInt(cursor.getColumnIndex("walksteps")),
            cursor.getFloat(cursor.getColumnIndex("calorie")),
            cursor.getFloat(cursor.getColumnIndex("distance")),
            cursor.getInt(cursor.getColumnIndex("goalstep")));
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return pedometerData;
  }

  /**
   * Returns the newest create_date in the table, or 0 when the table is empty or the query returns
   * no cursor.
   */
  public static long getLatestDate(Context context) {
    Cursor query = null;
    String[] projection = new String[]{"create_date"};
    String sortOrder = "create_date DESC LIMIT 1";
    try {
      query = context.getContentResolver().query(PedometerProvider.CONTENT_URI, projection, null, null, sortOrder);
      if (query != null && query.getCount() > 0) {
        query.moveToFirst();
        return query.getLong(query.getColumnIndex("create_date"));
      }
      return 0;
    } finally {
      if (query != null) {
        query.close();
      }
    }
  }

}
