/*
 * Holds the same three onActivityResult values as ShareOnResult, in public fields stored unchanged
 * by the constructor.
 */
package tv.douyu.view.eventbus;

import android.content.Intent;

/**
 * 竖屏直播间把分享的 onActivityResult 转给聊天页
 */
public class PortraitLiveShareEvent {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public PortraitLiveShareEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
