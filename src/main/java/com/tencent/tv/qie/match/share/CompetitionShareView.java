/*
 * Callbacks a presenter uses to hand back picture strings or an error message.
 */
package com.tencent.tv.qie.match.share;

import java.util.List;

import tv.douyu.base.android.BaseView;

interface CompetitionShareView extends BaseView {
    void onPics(List<String> data);
    void onError(String msg);
}
