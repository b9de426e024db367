/*
 * Reads a gesture effect's params.json from a folder into a GestureParam. It returns null when the
 * file is missing or its type is neither "g" nor "gb", ignoring case. It also returns null when
 * any required key is missing or malformed, since the resulting JSON exception is caught and
 * logged.
 */
package com.dy.beautysdk.gesture;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.sticker.util.FileUtil2;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class GestureHelper {
    public static final String TAG = "DYGLGestureHelper";

    public static GestureParam loadGestureParam(String folderPath) {
        String filePath;
        filePath = folderPath + File.separator +"params.json";
        File file=new File(filePath);
        if(!file.exists()) {
            return null;
        }else {
            try {
                String jsonString=FileUtil2.readTextFile(filePath);
                JSONObject jsonObject=new JSONObject(jsonString);
                String type=jsonObject.getString("type");
                if(type.equalsIgnoreCase("g") || type.equalsIgnoreCase("gb")){
                    GestureParam param = new GestureParam();
                    param.folderName=jsonObject.getString("folder_name");
                    // folderPath points one level deeper, at the folder_name subfolder where the
                    // frame files live: folder "root/wave" with folder_name "wave" gives
                    // "root/wave/wave".
                    param.folderPath=folderPath+ File.separator+param.folderName;
                    param.name=jsonObject.getString("name");
                    // The type is stored exactly as written, not in the case-folded form that the
                    // check above accepts.
                    param.type=jsonObject.getString("type");
                    param.frameCount=jsonObject.getInt("frames");
                    param.scale=(float)jsonObject.getDouble("scale");
                    param.transX=(float)jsonObject.getDouble("trans_x");
                    param.transY=(float)jsonObject.getDouble("trans_y");
                    param.transZ=(float)jsonObject.getDouble("trans_z");
                    JSONArray alignIndexes = jsonObject.getJSONArray("align_index_lst");
                    param.alignIndexes=new int[alignIndexes.length()];
                    for(int i=0;i<alignIndexes.length();++i) {
                        param.alignIndexes[i] = alignIndexes.getInt(i);
                    }
                    param.durationMillis=jsonObject.getLong("duration");
                    param.frameDurationMillis=jsonObject.getLong("frame_duration");
                    return param;
                }
            } catch (Exception e) {
                DYBeautyLog.errorWithTag(TAG,TAG+":"+e);
            }

        }
        return null;
    }

}
