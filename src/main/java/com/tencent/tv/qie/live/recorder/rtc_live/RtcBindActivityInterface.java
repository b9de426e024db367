/*
 * Four lifecycle callbacks, and only onCreat receives a root ViewGroup.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

import android.view.ViewGroup;

public interface RtcBindActivityInterface {
    void onCreat(ViewGroup rootView);

    void onResume();

    void onStop();

    void onDestory();
}
