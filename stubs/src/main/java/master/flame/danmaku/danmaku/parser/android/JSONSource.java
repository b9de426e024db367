package master.flame.danmaku.danmaku.parser.android;

import org.json.JSONArray;
import org.json.JSONException;

import master.flame.danmaku.danmaku.parser.IDataSource;

// Stand-in for DanmakuFlameMaster: danmaku data as a JSON array.
public class JSONSource implements IDataSource<JSONArray> {
    private final JSONArray array;

    public JSONSource(String json) throws JSONException {
        array = new JSONArray(json);
    }

    @Override
    public JSONArray data() {
        return array;
    }
}
