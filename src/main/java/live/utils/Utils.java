/*
 * File and JSON helpers: reading a text file into a string, checking or extracting JSON fields,
 * and decoding an image file into raw pixel bytes wrapped in an ImageBean. Most helpers log or
 * swallow errors and return null or false, while getStringFromFile lets exceptions reach the
 * caller.
 */
package live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;

import live.dymobileapi.ImageBean;

import org.json.JSONObject;

public class Utils {

	private static final String TAG = "Utils";

	/**
	 * True only when path/params.json exists, parses as a JSON object and has both top-level keys
	 * obj and type; any read or parse error gives false.
	 */
	public static boolean checkJson(String path){
		boolean b = false;
		try {
			String json = getStringFromFile(path+ File.separator+"params.json");
			JSONObject obj = new JSONObject(json);
			if (obj.has("obj")&&obj.has("type")){
				b=true;
			}
		}catch (Exception e){
		}
		return b;
	}
    
    /**
     * Each line is re-terminated with \n, so CRLF input comes back with LF endings and non-empty
     * output always ends in a newline. Closing the reader also closes the stream.
     */
    private static String convertStreamToString(InputStream is)
            throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }
    
    /**
     * Returns null for a missing file, an undecodable image or a zero dimension; otherwise copies
     * the bitmap's pixels, in the bitmap's own pixel layout, into a byte array of getByteCount
     * bytes.
     */
    public static ImageBean getByteFromPath(String path) {
		try {
			File file = new File(path);
			if (file.exists()) {
				InputStream stream = new FileInputStream(path);
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(stream);
				} finally {
					stream.close();
				}
				if (bitmap == null) {
					return null;
				} else {
					int w = bitmap.getWidth();
					int h = bitmap.getHeight();
					if (w == 0 || h == 0) {
						return null;
					}
					ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap
							.getByteCount());
					bitmap.copyPixelsToBuffer(byteBuffer);
					ImageBean imageBean = new ImageBean();
					imageBean.width = w;
					imageBean.height = h;
					imageBean.data = byteBuffer.array();
					imageBean.format = 1;
					return imageBean;
				}
			}
		} catch (Exception e) {
			Log.e("Utils", "" + e.toString());
			return null;
		}
		return null;
	}

    
    /**
     * Returns null for empty arguments, invalid JSON or a missing key, since JSONObject.getString
     * throws in the last two cases.
     */
    public static String getStringFromJson(String res,String name){
		try {
			if (TextUtils.isEmpty(res)||TextUtils.isEmpty(name)){
				return null;
			}
			JSONObject object = new JSONObject(res);
			return object.getString(name);
		}catch (Exception e){
			Log.e("Utils", "" + e.toString());
		}
		return null;
	}
    
    /**
     * path must be an existing directory and type is used as a file name inside it; anything else
     * returns null.
     */
    public static String getJsonStringFromPath(String path,String type){
		try {
			if (TextUtils.isEmpty(path)){
				return null;
			}
			File file = new File(path);
			if (!file.exists()||!file.isDirectory()){
				return null;
			}
			String filePath = path+ File.separator+type;
			File jsonFile = new File(filePath);
			if (!jsonFile.exists()){
				return null;
			}
			return getStringFromFile(filePath);
		}catch (Exception e){
			Log.e("Utils", "" + e.toString());
			return null;
		}
	}
    
    public static String getStringFromFile(String filePath) throws Exception {
		File fl = new File(filePath);
		FileInputStream fin = new FileInputStream(fl);
		String txt = convertStreamToString(fin);
		fin.close();
		return txt;
	}
}
