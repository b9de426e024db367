/*
 * Only sets text, where the library also splits text that has line breaks into lines.
 */
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

// Stand-in for DanmakuFlameMaster: danmaku helpers.
public class DanmakuUtils {
    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
    }
}
