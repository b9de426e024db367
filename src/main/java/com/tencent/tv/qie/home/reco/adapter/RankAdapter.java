/*
 * Binds ranking entries into a card showing the avatar by uid, the nickname with a "TOP.1" prefix,
 * and a board label chosen by data type. Only data type 1 with show status "1" and mNeedEndAni set
 * shows the animation and makes the avatar clickable. Taps then go to the registered
 * OnChildLickListener; every other case hides the animation and makes the avatar non-clickable.
 */
package com.tencent.tv.qie.home.reco.adapter;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hpplay.common.utils.ScreenUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.reco.bean.Anchor;
import com.tencent.tv.qie.net.QieNetClient;

import java.util.Locale;

public class RankAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    private boolean mNeedEndAni = true;

    private OnChildLickListener mOnChildLickListener;

    public RankAdapter() {
        super(R.layout.layout_main_home_reco_anchor);
    }

    @Override
    public void convert(BaseViewHolder helper, Anchor item) {
        ScreenUtil.getScreenWidth(mContext);
        View mRootLayout = helper.getView(R.id.rl_root_layout);
        final LottieAnimationView lv_icon = helper.getView(R.id.lv_icon);
        mRootLayout.getLayoutParams();

        SimpleDraweeView mIcon = helper.getView(R.id.mIcon1);
        mIcon.setImageURI(QieNetClient.getUserAvatar(item.getUid()));
        // Locale.ENGLISH keeps the formatting independent of the device locale; for example,
        // nickname "Ann" gives "TOP.1Ann".
        helper.setText(R.id.mName, String.format(Locale.ENGLISH, "TOP.1%s", item.getNickname()));
        String rankText = "";
        // Data types 1, 2, 4 and 3 each map to their own board label; any other value gets an
        // empty label.
        if (item.getDataType() == 1) {
            if ("1".equals(item.getShowStatus()) && isNeedEndAni()) {
                lv_icon.setVisibility(View.VISIBLE);
                mIcon.setClickable(true);
                // The listener is looked up at tap time, so one registered after binding still
                // receives taps. Each tap is also passed to the SensorsData click tracker.
                mIcon.setOnClickListener(view -> {
                    if (mOnChildLickListener != null) {
                        mOnChildLickListener.onHeadClicked(item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                // Unlike the other branches, this one does not remove an earlier click listener
                // and relies on setClickable(false) to stop taps.
                mIcon.setClickable(false);
                lv_icon.setVisibility(View.GONE);
            }
            rankText = "明星主播榜";
        } else if (item.getDataType() == 2) {
            // Clearing the listener stops a recycled view from keeping the handler and item of the
            // row it showed before.
            mIcon.setOnClickListener(null);
            lv_icon.setVisibility(View.GONE);
            mIcon.setOnClickListener(null);
            mIcon.setClickable(false);
            rankText = "综合土豪榜";
        } else if (item.getDataType() == 4) {
            mIcon.setOnClickListener(null);
            lv_icon.setVisibility(View.GONE);
            mIcon.setOnClickListener(null);
            mIcon.setClickable(false);
            rankText = "趣猜收益榜";
        } else if (item.getDataType() == 3) {
            mIcon.setOnClickListener(null);
            lv_icon.setVisibility(View.GONE);
            mIcon.setOnClickListener(null);
            mIcon.setClickable(false);
            rankText = "明星粉丝团";
        } else {
            mIcon.setOnClickListener(null);
            lv_icon.setVisibility(View.GONE);
            mIcon.setOnClickListener(null);
            mIcon.setClickable(false);
            rankText = "";
        }
        helper.setText(R.id.mRankName, rankText);
    }

    public boolean isNeedEndAni() {
        return mNeedEndAni;
    }

    public void setNeedEndAni(boolean mNeedEndAni) {
        // Does not refresh rows already bound; the new value applies from the next bind.
        this.mNeedEndAni = mNeedEndAni;
    }

    /**
     * Receives the tapped row's Anchor; it is called only for clickable type 1 rows.
     */
    public interface OnChildLickListener {
        void onHeadClicked(final Anchor anchor);
    }

    public OnChildLickListener getOnChildLickListener() {
        return mOnChildLickListener;
    }

    public void setOnChildLickListener(OnChildLickListener mOnChildLickListener) {
        this.mOnChildLickListener = mOnChildLickListener;
    }
}
