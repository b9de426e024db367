package com.tencent.tv.qie.danmuku.font;

import com.alibaba.fastjson.annotation.JSONField;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.ProgressCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The danmaku fonts offered by the server. A font without an id is the default font.
 */
public class FontList implements Serializable {
    public ArrayList<FontBean> list;

    /**
     * A font: id, name, preview picture, zip to download, price (only free fonts are kept), and
     * the state of a download in progress with the callbacks that follow it.
     */
    public static class FontBean implements Serializable {
        public String fontId;
        public String fontName;
        public String picUrl;
        public String fontZipDownUrl;
        public int price;
        @JSONField(serialize = false, deserialize = false)
        public transient boolean isDownLoading;
        @JSONField(serialize = false, deserialize = false)
        public transient int progress;
        @JSONField(serialize = false, deserialize = false)
        public transient ProgressCallback progressCallback;
        @JSONField(serialize = false, deserialize = false)
        public transient FutureCallback<File> futureCallback;
    }
}
