/*
 * Opens the app's local database through SQLiteOpenHelper and defines four tables: live room
 * browsing history, video browsing history, sign-in dates and game downloads. onCreate builds the
 * tables when the file is new. When the stored version is below VERSION, onUpgrade discards all
 * four tables with their rows and rebuilds them, so any schema change here must raise VERSION and
 * will clear existing data.
 */
package tv.douyu.control.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tv.douyu.misc.util.LogUtil;

/**
 * 数据库的Helper对象
 */
public class SQLHelper extends SQLiteOpenHelper {
	/**
	 * 数据库名字
	 */
	public static final String DB_NAME = "database.db";
	/**
	 * 数据库版本号
	 */
	public static final int VERSION = 3;

	public static final String TABLE_HISTORY = "history";//直播间浏览历史的表名
	public static final String ROOM_ID = "room_id";//房间标识
	public static final String LAST_TIME = "last_time";//最后访问该直播间的时间


	public static final String TABLE_VIDEO_HISTORY = "history_video";//视频浏览历史的表名
	public static final String VIDEO_ID = "video_id";//视频标识
	
	public static final String TABLE_SIGNDATE = "signDate";//签到日期表名
	public static final String DATE = "date";
	public static final String DATEID = "dateId";
	public static final String TIME = "time";//签到时间
	
	public static final String TABLE_GAME_DOWNLOAD = "game_download";//游戏下载表
	public static final String GAME_ID = "gameId";//游戏id
	
	private Context context;

	public SQLHelper(Context context) {
		// A null factory means the default cursor factory; raising VERSION is what makes
		// SQLiteOpenHelper run onUpgrade on installed copies.
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.d("cici","DB onCreate");
		//直播间浏览历史表
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "+ROOM_ID+" TEXT, "+LAST_TIME+" INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SIGNDATE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "+DATEID+" TEXT, "+DATE+" TEXT, "+TIME+" INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GAME_DOWNLOAD + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "+GAME_ID+" TEXT)");
		//浏览历史视频
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO_HISTORY + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "+VIDEO_ID+" TEXT, "+LAST_TIME+" INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d("cici","DB onUpgrade");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SIGNDATE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAME_DOWNLOAD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEO_HISTORY);
		// The drops run first so that the IF NOT EXISTS statements in onCreate recreate each table
		// with the current columns instead of keeping an old layout.
		onCreate(db);
    }
}
