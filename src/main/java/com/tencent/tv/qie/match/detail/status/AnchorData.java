/*
 * Serializable wrapper holding the list of RoomData entries; the list starts null.
 */
package com.tencent.tv.qie.match.detail.status;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事相关主播
 */
public class AnchorData implements Serializable {
    public List<RoomData> data = null;
}
