/*
 * Reads a text file from the app's assets into one string, line by line, and returns it.
 */
package tv.douyu.misc.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and none are added back, so the lines are joined
                // with no separator; JSON reads the same without them, since newlines there are
                // only whitespace between tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing or unreadable file the error is printed and whatever was read so far is
            // returned, which may be an empty string.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
