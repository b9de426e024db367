/*
 * Supplies country names and mobile dialling prefixes, grouped by index letter, from a SQLite file
 * bundled as a raw resource. On first use the resource is copied into the app's data directory.
 * Each query method then opens the database, reads from it and closes it again. getCountryLetters
 * yields the sorted distinct letters, and getCountries takes such a list and returns one group of
 * countries per letter in the same order, so callers use the two in that sequence.
 */
package tv.douyu.control.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.CountryBean;

public class CountryDBManager {
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "country.db";
    /**
     * 数据库路径
     */
    public static final String DB_PATH;
    /**
     * Byte size of each read while copying the raw resource; the loop keeps reading, so larger
     * files are copied in several chunks, not cut at this size.
     */
    private final int bufferSize=400000;
    private Context context;

    static {
		// Resolved once when the class loads, from the application instance rather than the
		// constructor's context; with a data directory of /data this gives /data/data/<package
		// name>.
		DB_PATH = "/data"+ Environment.getDataDirectory().getAbsolutePath() + "/" + SoraApplication.getInstance().getPackageName();
	}

    public CountryDBManager(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        return this.openOrCopyDatabase(DB_PATH + "/" + DB_NAME);
    }

    /**
     * Returns null when the copy throws. An existing file is never overwritten, so the bundled
     * copy is used only when the file is absent.
     */
    private SQLiteDatabase openOrCopyDatabase(String dbPath) {
        SQLiteDatabase db = null;

        try {
            File db_f = new File(dbPath);
            if (!db_f.exists()) {// 如果该数据库不存在，我们得从raw里面复制过去
                InputStream is =context.getResources().openRawResource(R.raw.country);//相对应的读入该数据库
                FileOutputStream os = new FileOutputStream(dbPath);// 创建复制过去的数据文件
                int length=bufferSize;
                byte[] buffer = new byte[length];//设置一个缓冲的长度
                int count = 0;
                // read returns -1 at end of stream, which ends the loop after the last partial
                // chunk has been written.
                while ((count = is.read(buffer)) > 0) {//最多读bufferSize位的数据
                    os.write(buffer, 0, count);
                }
                os.close();
                is.close();
            }
            // 打开数据库，以便后面对数据库进行操作
            return SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        } catch (FileNotFoundException e) {
            LogUtil.d("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil.d("Database", "IO exception");
            e.printStackTrace();
        }
        return db;
    }

    public static final String TABLE_COUNTRY_MOBILE_PREFIX = "country_mobile_prefix";
    public static final String COLUMN_COUNTRY_LETTER = "country_letter";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_MOBILE_PREFIX = "mobile_prefix";

    /**
     * 获得所有索引字母
     * @return List<String>
     */
    public List<String> getCountryLetters() {
        SQLiteDatabase database = null;
        List<String> letters = new ArrayList<String>();

        try {
            database = this.openDatabase();
            // A distinct query, so a letter shared by many countries appears once, sorted
            // ascending; if openDatabase returned null this call throws and the catch returns the
            // empty list.
            Cursor cursor = database.query(true, TABLE_COUNTRY_MOBILE_PREFIX, new String[]{COLUMN_COUNTRY_LETTER}, null, null, null, null, COLUMN_COUNTRY_LETTER + " asc", null);
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    letters.add(cursor.getString(cursor.getColumnIndex(COLUMN_COUNTRY_LETTER)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return letters;
    }

    /**
     * Returns one inner list per letter, index-aligned with the input, e.g. ["A","B"] gives two
     * lists. A letter with no rows gets an empty list, and an exception stops the loop, so the
     * result can be shorter than the input.
     */
    public List<List<CountryBean>> getCountries(List<String> letters) {
        SQLiteDatabase database = null;
        List<List<CountryBean>> infos = new ArrayList<List<CountryBean>>();
        try {
            database = this.openDatabase();
            for (String letter : letters) {
                // Null columns select every column; only country and mobile_prefix are read into
                // each bean.
                Cursor cursor = database.query(true, TABLE_COUNTRY_MOBILE_PREFIX, null, COLUMN_COUNTRY_LETTER + " = ?", new String[]{letter}, null, null, null, null);
                List<CountryBean> countryBeens=new ArrayList<CountryBean>();
                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        CountryBean countryBean=new CountryBean();
                        countryBean.country=cursor.getString(cursor.getColumnIndex(COLUMN_COUNTRY));
                        countryBean.mobile_prefix=cursor.getString(cursor.getColumnIndex(COLUMN_MOBILE_PREFIX));
                        countryBeens.add(countryBean);
                    }
                }
                infos.add(countryBeens);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return infos;
    }
}
