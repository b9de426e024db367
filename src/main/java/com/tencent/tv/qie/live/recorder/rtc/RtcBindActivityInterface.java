/*
 * Declares create, resume, stop and destroy callbacks, where create receives a root ViewGroup.
 */
package com.tencent.tv.qie.live.recorder.rtc;

import android.view.ViewGroup;

public interface RtcBindActivityInterface {

    void onCreat(ViewGroup viewRoot);

    void onResume();

    void onStop();

    void onDestory();
}
