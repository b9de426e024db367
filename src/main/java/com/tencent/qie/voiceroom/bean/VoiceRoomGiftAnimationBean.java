/*
 * Serializable pairing of a View with an int index. The two-argument constructor sets both fields.
 * The no-argument constructor leaves the view null and the index zero until the setters run.
 */
package com.tencent.qie.voiceroom.bean;

import android.view.View;

import java.io.Serializable;

/**
 * Description : 礼物动画bean
 */
public class VoiceRoomGiftAnimationBean implements Serializable {
    private View giftView;
    private int index;//当前礼物所在麦位

    public VoiceRoomGiftAnimationBean() {
    }

    public VoiceRoomGiftAnimationBean(int index, View giftView) {
        this.index = index;
        this.giftView = giftView;
    }

    public View getGiftView() {
        return giftView;
    }

    public void setGiftView(View giftView) {
        this.giftView = giftView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
