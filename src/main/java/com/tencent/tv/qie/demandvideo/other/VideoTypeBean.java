/*
 * Wraps a list of VideoRankDetailBean items, which stays null until it is set.
 */
package com.tencent.tv.qie.demandvideo.other;

import java.io.Serializable;
import java.util.List;

/**
 * des:视频类型
 */
public class VideoTypeBean implements Serializable
{
    public List<VideoRankDetailBean> list;
}
