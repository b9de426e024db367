/*
 * Chat style whose constructor sets black normal text, two fixed ARGB special colors, text size 14
 * and line space 4.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.style.ChatBean;

/**
 * 直播间弹幕的属性配置Bean
 */
public final class RecordLiveChatBean extends ChatBean {

    public RecordLiveChatBean() {
        super();
        setNormalColor(getColor(R.color.color_black));
        setSpecialColor1(0xffa9a9a9);
        setSpecialColor2(0xff6fa9d0);
        setTextSize(14);
        setLineSpace(4);
    }
}
