/*
 * Wraps a SQLite database with two tables: image rows with a validity window and a text payload,
 * and game rows with installed and newer version numbers. open must run before any query because
 * mDb is assigned only there, and close closes the helper.
 */
package common.app.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：闪屏海报图片，已装游戏的版本
 */
public class DBService {
	private static final String DB_NAME = "gxgame.db";
	/**
	 * One day in milliseconds, used to extend an image's end time by a day.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private final DBHelper mHelper;
	private SQLiteDatabase mDb;

	public DBService(Context context) {
		mHelper = new DBHelper(context);
	}

	public void open() {
		mDb = mHelper.getWritableDatabase();
	}

	public void close() {
		mHelper.close();
	}

	// 当天在有效期内的海报（Base64），没有时返回 null；结束日当天仍有效
	public String getImage() {
		long now = System.currentTimeMillis();
		// Picks the newest row whose start has passed and whose end is after now minus one day, so
		// a row that ended within the last 24 hours still matches.
		Cursor c = mDb.rawQuery("SELECT data FROM image WHERE starttime <= ? AND endtime > ? ORDER BY _id DESC LIMIT 1",
				new String[] { String.valueOf(now), String.valueOf(now - DAY) });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	// 这个有效期的海报是否已经存过
	public boolean checkImage(long startTime, long endTime) {
		Cursor c = mDb.rawQuery("SELECT _id FROM image WHERE starttime = ? AND endtime = ?",
				new String[] { String.valueOf(startTime), String.valueOf(endTime) });
		try {
			// Matches both times exactly, so a poster with changed dates counts as new.
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	public void insertImage(long startTime, long endTime, String data) {
		ContentValues cv = new ContentValues();
		cv.put("starttime", startTime);
		cv.put("endtime", endTime);
		cv.put("data", data);
		mDb.insert("image", null, cv);
	}

	// 记录号大于 upId 的游戏，最多五个
	public Cursor getAtMostFiveGames(int upId) {
		// Pages by _id: pass the last _id read to get the next five rows, or 0 for the first page.
		return mDb.rawQuery("SELECT _id, serviceid, packagename, localversion FROM game WHERE _id > ? ORDER BY _id LIMIT 5",
				new String[] { String.valueOf(upId) });
	}

	// 记下游戏可升级到的版本
	public void updateVersion(String gameId, String version) {
		ContentValues cv = new ContentValues();
		// version must be a decimal integer string or parseInt throws NumberFormatException. Every
		// row with that serviceid is updated.
		cv.put("newversion", Integer.parseInt(version));
		mDb.update("game", cv, "serviceid = ?", new String[] { gameId });
	}

	/**
	 * Opens the database file at schema version 1 and creates both tables the first time it is
	 * opened.
	 */
	private static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE image (_id INTEGER PRIMARY KEY AUTOINCREMENT, starttime INTEGER, endtime INTEGER, data TEXT)");
			db.execSQL("CREATE TABLE game (_id INTEGER PRIMARY KEY AUTOINCREMENT, serviceid INTEGER, packagename TEXT, localversion INTEGER, newversion INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
