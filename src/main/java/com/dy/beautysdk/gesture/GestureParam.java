/*
 * Holds one gesture effect's settings as read from its params.json and writes them back out as
 * JSON or as a log string. toJson uses the same keys that loadGestureParam reads. It leaves out
 * folderPath, which the loader derives from the folder it was given rather than reading from the
 * file.
 */
package com.dy.beautysdk.gesture;

import android.util.Log;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GestureParam {
    public String folderPath;
    public String name;
    public String type;
    public String folderName;
    public int[] alignIndexes;
    public int frameCount;
    public float scale;
    public float transX;
    public float transY;
    public float transZ;
    public long durationMillis;
    public long frameDurationMillis;
    /**
     * Float fields are widened to double, so 0.1f comes out as 0.10000000149011612. A
     * JSONException, such as one from a NaN value, is logged, and the keys put before it are still
     * returned. align_index_lst is omitted when the array is null or empty.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name",name);
            jsonObject.put("type",type);
            jsonObject.put("folder_name",folderName);
            jsonObject.put("frames",frameCount);
            jsonObject.put("scale",scale);
            jsonObject.put("trans_x",transX);
            jsonObject.put("trans_y",transY);
            jsonObject.put("trans_z",transZ);
            jsonObject.put("duration",durationMillis);
            jsonObject.put("frame_duration",frameDurationMillis);
            if(alignIndexes!=null&&alignIndexes.length>0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < alignIndexes.length; ++i) {
                    jsonArray.put(alignIndexes[i]);
                }
                jsonObject.put("align_index_lst",jsonArray);
            }
        } catch (JSONException e) {
            Log.e("DYGLGestureParam",""+e);
        }
        return jsonObject.toString();
    }

    @Override
    public String toString(){
        return "DYGLGestureParam{" +
                "folder_path='" + folderPath + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", folder_name='" + folderName + '\'' +
                ", alignIndexLst=" + Arrays.toString(alignIndexes) +
                ", frames=" + frameCount +
                ", scale=" + scale +
                ", trans_x=" + transX +
                ", trans_y=" + transY +
                ", trans_z=" + transZ +
                ", duration=" + durationMillis +
                ", frame_duration=" + frameDurationMillis +
                '}';
    }
}
