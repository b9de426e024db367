/*
 * Fills each row of the paid-video list from a PayVideo: the cover image, the play count, the
 * title and the formatted duration. It also shows a live tag only on the row whose video id
 * matches the video that the hosting DemandPlayerActivity is currently playing.
 */
package tv.douyu.control.adapter.demand;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import com.tencent.tv.qie.demandvideo.player.PayVideo;
import tv.douyu.model.bean.VideoInfoBean;
import tv.douyu.view.activity.DemandPlayerActivity;

/**
 * 收费视频列表adapter
 */

public class DemandPayAdapter extends BaseQuickAdapter {
    /**
     * Every row inflates the same single layout, so the adapter has no multiple item types.
     */
    public DemandPayAdapter() {
        super(R.layout.layout_item_pay_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PayVideo instances; any other type fails here with a ClassCastException.
        bindPayVideo(helper, (PayVideo) item);
    }

    /**
     * The tag visibility is set on every bind, both VISIBLE and GONE, so a recycled row never
     * keeps a tag left over from a previous item.
     */
    protected void bindPayVideo(BaseViewHolder helper, PayVideo item) {
        SimpleDraweeView cover = helper.getView(R.id.mCover);
        LottieAnimationView mLiveTag = helper.getView(R.id.mLiveTag);
        cover.setImageURI(item.getCover_img());
        helper.setText(R.id.mPlayNum, item.getClick_num());
        helper.setText(R.id.mVideoName, item.getTitle());
        // The duration arrives as a string of seconds and is scaled to milliseconds, e.g. "90"
        // becomes 90000; a value that is not numeric throws NumberFormatException.
        helper.setText(R.id.mTime, DateUtils.generateTime(Long.valueOf(item.getVideo_time()) * 1000));
        // Outside DemandPlayerActivity, or before it has video info, no row is marked as playing.
        if (mContext != null && mContext instanceof DemandPlayerActivity) {
            VideoInfoBean videoInfo = ((DemandPlayerActivity) mContext).getmVideoInfoBean();
            if (videoInfo != null) {
                // TextUtils.equals counts two null ids as equal, so an item without an id would
                // match a current video that also has no id.
                if (TextUtils.equals(videoInfo.getId(), item.getVideo_id())) {
                    mLiveTag.setVisibility(View.VISIBLE);
                } else {
                    mLiveTag.setVisibility(View.GONE);
                }
            } else {
                mLiveTag.setVisibility(View.GONE);
            }
        } else {
            mLiveTag.setVisibility(View.GONE);
        }
    }

}
