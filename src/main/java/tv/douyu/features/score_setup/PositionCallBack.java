/*
 * Callback through which the corner selector reports the chosen position index.
 */
package tv.douyu.features.score_setup;

import tv.douyu.base.android.BaseChildView;

interface PositionCallBack extends BaseChildView.BaseCallBack {
    void onPositionChanged(int position);
}
