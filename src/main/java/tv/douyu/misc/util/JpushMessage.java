/*
 * Parses a push message's extra JSON text into its type and uri fields plus a map of every
 * top-level key to its value as text; malformed text makes the constructor throw JSONException.
 */
package tv.douyu.misc.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushMessage {
    public String extraMessage;
    public String type;
    public String uri;
    public Map<String, String> extra;

    public JpushMessage(String extraMessage) throws JSONException {
        this.extraMessage = extraMessage;
        JSONObject json = new JSONObject(extraMessage);
        type = json.optString("type");
        uri = json.optString("uri");
        // json is never null once the constructor gets here, so the map is always built, and an
        // empty object gives an empty map.
        if (json != null && json.keys() != null) {
            extra = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // type and uri are copied into the map as well, since every top-level key is.
                extra.put(key, json.getString(key));
            }
        }
    }
}
