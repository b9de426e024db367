package com.tencent.tv.qie.search.event;

/**
 * 视频页面--关闭视频标签页
 */
public class CloseVideoLabelEvent {
}
