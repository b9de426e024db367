/*
 * Binds paid-video items to a cover image, play count, title and duration. It shows an animated
 * tag only on the item whose id equals the video currently open in the hosting player activity.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.util.DateUtils;

public class DemandPayAdapter extends BaseQuickAdapter<PayVideo, BaseViewHolder> {


    public DemandPayAdapter() {
        super(R.layout.layout_item_pay_play);

    }

    @Override
    public void convert(BaseViewHolder helper, final PayVideo item) {
        SimpleDraweeView cover = (SimpleDraweeView)helper.getView(R.id.mCover);
        LottieAnimationView mLiveTag = (LottieAnimationView)helper.getView(R.id.mLiveTag);
        cover.setImageURI(item.getCover_img());

        helper.setText(R.id.mPlayNum,item.getClick_num());
        helper.setText(R.id.mVideoName,item.getTitle());
        // video_time is treated as seconds and multiplied by 1000 before formatting, so 125 is
        // passed on as 125000.
        helper.setText(R.id.mTime, DateUtils.generateTime(Long.valueOf(item.getVideo_time())*1000));

        // Every branch sets the tag's visibility explicitly, so a recycled row never keeps a stale
        // visible tag. The tag is hidden when the host is not the player activity or has no video
        // info.
        if (mContext != null && mContext instanceof DemandPlayerActivity){
            VideoInfoBean bean =((DemandPlayerActivity)mContext).getmVideoInfoBean();
            if (null!= bean){
                if (TextUtils.equals(bean.getId(),item.getVideo_id()))
                {
                    mLiveTag.setVisibility(View.VISIBLE);
                }else{
                    mLiveTag.setVisibility(View.GONE);
                }
            }else{
                mLiveTag.setVisibility(View.GONE);
            }

        }else{
            mLiveTag.setVisibility(View.GONE);
        }
    }
}
