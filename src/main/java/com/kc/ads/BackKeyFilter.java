/*
 * Consumes the first Back key event sent to a dialog, so pressing Back does not dismiss it.
 */
package com.kc.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class BackKeyFilter implements DialogInterface.OnKeyListener {

    public BackKeyFilter() {
    }

    /**
     * Returns true only for Back with repeat count zero; other keys and repeated events are not
     * consumed.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 阻止返回键引起的对话框消失事件
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
