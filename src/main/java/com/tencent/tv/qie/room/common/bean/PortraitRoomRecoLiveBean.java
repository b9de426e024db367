/*
 * Serializable wrapper around a single list of NewRecoLiveBean entries.
 */
package com.tencent.tv.qie.room.common.bean;

import com.tencent.tv.qie.mainpage.NewRecoLiveBean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：竖屏房间推荐直播
 */
public class PortraitRoomRecoLiveBean implements Serializable {
    public List<NewRecoLiveBean> list;
}
