/*
 * Fixes the display style of one chat item: a background drawable loaded from application
 * resources, white normal text, two highlight colours, and no shadow. Text size is 14 with a 1.1
 * line spacing multiplier, padding is 12 horizontally and 9 vertically, and vertical margins are
 * 3.
 */
package com.tencent.tv.qie.live.recorder.portrait;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.style.ChatBean;

public class PortraitRecordChatBean extends ChatBean {
    public PortraitRecordChatBean(){
        super();
        setBgDrawable(SoraApplication.getInstance().getResources().getDrawable(R.drawable.record_single_danmu_bg));
        setWidth(-2);
        setNormalColor(getColor(R.color.color_white));
        setSpecialColor1(getColor(R.color.color_ffe125));
        setSpecialColor2(0xFF7EDAEA);
        setNeedShadow(false);
        setTextSize(14);
        setLineSpace(0);
        setLineSpaceMultiplier(1.1f);
        setPaddingLeft(12);
        setPaddingRight(12);
        setPaddingTop(9);
        setPaddingBottom(9);
        setMarginTop(3);
        setMarginBottom(3);
    }
}
