/*
 * Binds a four-button radio group that picks a screen corner for a position setting, mapping each
 * button to an index from 0 to 3 in both directions. A user selection logs an analytics event and
 * notifies the callback, and setPosition checks the matching button from a stored index.
 */
package tv.douyu.features.score_setup;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.android.BaseChildView;

class PositionView extends BaseChildView<PositionCallBack> {
    public RadioGroup radioGroup;
    public Context context;
    public PositionView(View v, PositionCallBack callBack, Context context) {
        super(v,callBack);
        radioGroup = (RadioGroup) v.findViewById(R.id.mPositionGroup);
        this.context = context;
        // Mapping: left top is 0, right top is 1, left bottom is 2 and right bottom is 3, and
        // setPosition must use the same order. An unmatched id sends no event and no callback, but
        // it is still tracked below.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.mLeftTop) {
                MobclickAgent.onEvent(this.context, "anchor_score_setting_position", "左上");
                getCallBack().onPositionChanged(0);
            }else if(checkedId == R.id.mRightTop) {
                MobclickAgent.onEvent(this.context, "anchor_score_setting_position", "右上");
                getCallBack().onPositionChanged(1);
            }else if(checkedId == R.id.mLeftBottom) {
                MobclickAgent.onEvent(this.context, "anchor_score_setting_position", "左下");
                getCallBack().onPositionChanged(2);
            }else if(checkedId == R.id.mRightBottom) {
                MobclickAgent.onEvent(this.context, "anchor_score_setting_position", "右下");
                getCallBack().onPositionChanged(3);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
    }

    /**
     * RadioGroup.check fires the checked-change listener when the selection changes, so restoring
     * a position also logs an event and calls onPositionChanged. Indexes outside 0 to 3 leave the
     * selection as it is.
     */
    public void setPosition(int index) {
        switch(index) {
            case 0:
                radioGroup.check(R.id.mLeftTop);
                break;
            case 1:
                radioGroup.check(R.id.mRightTop);
                break;
            case 2:
                radioGroup.check(R.id.mLeftBottom);
                break;
            case 3:
                radioGroup.check(R.id.mRightBottom);
                break;
        }
    }
}
