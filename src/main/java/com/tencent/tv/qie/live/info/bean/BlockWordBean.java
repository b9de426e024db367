package com.tencent.tv.qie.live.info.bean;

import java.io.Serializable;

/**
 * A word the anchor blocks from the room's danmaku.
 */
public class BlockWordBean implements Serializable {
    public String word;
}
