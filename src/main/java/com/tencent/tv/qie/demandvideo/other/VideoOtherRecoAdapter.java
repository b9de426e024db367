/*
 * Turns the hot list and the recent-video list into typed grid entries, each tagged with a span,
 * and binds each kind to its layout. setData rebuilds the whole list: an optional hot header with
 * up to four hot cards, then a recent header with every recent video. addData appends further
 * recent videos behind these. convert fills each row and sets click handlers that check the
 * network, log analytics events and open the player with the row's adapter position and the video
 * id.
 */
package com.tencent.tv.qie.demandvideo.other;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.adapter.BaseItemEntry;
import tv.douyu.base.util.ToastUtils;

public class VideoOtherRecoAdapter extends BaseMultiItemQuickAdapter<BaseItemEntry, BaseViewHolder> {

    /**
     * These are the item types. The two section types share one header layout and differ only in
     * icon, text and whether rl_empty is visible.
     */
    private final int TYPE_HOT = 0;
    private final int TYPE_VIDEO = 1;
    private final int TYPE_HOT_SECTION = 2;
    private final int TYPE_VIDEO_SECTION = 3;

    /**
     * Sent as the value of the hot-click analytics event.
     */
    private String mTag;

    public VideoOtherRecoAdapter(String tag) {
        super(null);
        addItemType(TYPE_HOT, R.layout.item_reco_video);
        addItemType(TYPE_VIDEO, R.layout.item_video_rank);
        addItemType(TYPE_HOT_SECTION, R.layout.view_hot_reco);
        addItemType(TYPE_VIDEO_SECTION, R.layout.view_hot_reco);

        mTag = tag;
    }

    /**
     * Wraps each recent video as a full-width entry with span 2. The wrapped list goes to the
     * inherited addData, so it is appended after the current rows.
     */
    public void addData(List<VideoRankDetailBean> item) {
        List<BaseItemEntry> entry = new ArrayList<>();
        for (VideoRankDetailBean bean : item) {
            entry.add(new BaseItemEntry(bean, TYPE_VIDEO, 2, -1));
        }
        addData(entry);
    }


    @Override
    public void convert(BaseViewHolder helper, BaseItemEntry entry) {
        switch (entry.getItemType()) {
            case TYPE_HOT:
                HotVideoBean hotVideoBean = (HotVideoBean) entry.getData();

                TextView room_name = (TextView) helper.getView(R.id.room_name);
                TextView clickcd = (TextView) helper.getView(R.id.clickcd);
                TextView tv_review_time = (TextView) helper.getView(R.id.tv_review_time);
                TextView tv_thumb_up = (TextView) helper.getView(R.id.tv_thumb_up);
                TextView time = (TextView) helper.getView(R.id.time);
                SimpleDraweeView preview_iv = (SimpleDraweeView) helper.getView(R.id.preview_iv);
                // Recycled views keep their old text, so a missing title is cleared. The duration
                // is likewise blanked first and filled only when non-zero, and a formatting error
                // leaves it blank.
                if (!TextUtils.isEmpty(hotVideoBean.getTitle())) {
                    room_name.setText(hotVideoBean.getTitle());
                } else {
                    room_name.setText("");
                }
                clickcd.setText(NumberUtils.formatLargeNum(hotVideoBean.getClick_num()));
                tv_review_time.setText(NumberUtils.formatLargeNum(hotVideoBean.getReview_num()));
                tv_thumb_up.setText(NumberUtils.formatLargeNum(hotVideoBean.getThumb_up()));

                time.setText("");
                if (hotVideoBean.getVideo_time() != 0) {
                    try {
                        time.setText(DateUtils.getVideoTime(hotVideoBean.getVideo_time()));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(hotVideoBean.getVideo_icon())) {
                    // The image URL gets a resize query for a 380-wide JPEG, and with no icon the
                    // image is cleared.
                    preview_iv.setImageURI(Uri.parse(hotVideoBean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
                } else {
                    preview_iv.setImageURI((Uri) null);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.network_disconnect));
                        } else {
                            MobclickAgent.onEvent(mContext, "record_video_details_open", "3");
                            MobclickAgent.onEvent(mContext, "record_video_hotclassify_click", mTag);
                            // The adapter position counts header rows too; for example, the first
                            // hot card sits at position 1 after the hot header.
                            DemandPlayerActivity.jump("分类视频列表", helper.getAdapterPosition(), hotVideoBean.getId());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case TYPE_VIDEO:
                VideoRankDetailBean videoRankDetailBean = (VideoRankDetailBean) entry.getData();

                SimpleDraweeView iv = helper.getView(R.id.preview_iv);
                iv.setImageURI(Uri.parse(videoRankDetailBean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
                // The duration arrives as a string and is parsed to a long before formatting.
                helper.setText(R.id.video_time, DateUtils.getVideoTime(Long.parseLong(videoRankDetailBean.getVideo_time())));
                helper.setText(R.id.video_name, videoRankDetailBean.getTitle());
                String nickname = "up主:" + videoRankDetailBean.getNickname();
                helper.setText(R.id.nickname, nickname);
                helper.setText(R.id.click_num, NumberUtils.formatLargeNum(videoRankDetailBean.getClick_num()));
                helper.setText(R.id.review_time, NumberUtils.formatLargeNum(videoRankDetailBean.getReview_num()));
                helper.setText(R.id.thumb_up, NumberUtils.formatLargeNum(videoRankDetailBean.getThumb_up()));

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            ToastUtils.getInstance().toast(mContext.getString(R.string.network_disconnect));
                        } else {
                            MobclickAgent.onEvent(mContext, "record_video_details_open", "3");
                            try {
                                DemandPlayerActivity.jump("视频推荐", helper.getAdapterPosition(), videoRankDetailBean.getId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case TYPE_HOT_SECTION:
                helper.setVisible(R.id.rl_empty, false);
                SimpleDraweeView headerIv = helper.getView(R.id.reco_game_iv);
                headerIv.setImageResource(R.drawable.reco_game_iv);
                helper.setText(R.id.reco_game_txt, "本区热门");
                break;
            case TYPE_VIDEO_SECTION:
                // The rl_empty view is shown only when this header is not the first row, which is
                // the case when a hot block sits above it.
                boolean visible = helper.getLayoutPosition() != 0;
                helper.setVisible(R.id.rl_empty, visible);
                SimpleDraweeView updateIv = helper.getView(R.id.reco_game_iv);
                updateIv.setImageResource(R.drawable.iv_new_updata);
                helper.setText(R.id.reco_game_txt, "最近更新");
                break;

        }
    }

    /**
     * 构建热门推荐
     */
    private void buildHotItem(List<BaseItemEntry> entry, List<HotVideoBean> hotList) {
        // Adds nothing when there are no hot videos. Otherwise a header comes first, and the list
        // is trimmed so that the half-width cards fill whole rows. More than 4 keeps 4, so 7
        // becomes two rows of two, and exactly 3 keeps 2. A list of 1, 2 or 4 stays as it is.
        if (hotList == null || hotList.isEmpty()) {
            return;
        }
        entry.add(new BaseItemEntry("", TYPE_HOT_SECTION, 2, -1));
        if (hotList.size() > 4) {
            hotList = hotList.subList(0, 4);
        } else if (hotList.size() < 4 && hotList.size() > 2) {
            hotList = hotList.subList(0, 2);
        }

        for (HotVideoBean bean : hotList) {
            // Span 1 places two hot cards in each row of the two-column grid.
            entry.add(new BaseItemEntry(bean, TYPE_HOT, 1, -1));
        }

    }

    /**
     * Replaces all rows: the hot header and cards, then the recent header and every recent video
     * at span 2. With both lists empty the adapter ends up with no rows.
     */
    public void setData(List<HotVideoBean> hotList, List<VideoRankDetailBean> list) {
        List<BaseItemEntry> data = new ArrayList<>();
        buildHotItem(data, hotList);
        if (list != null && !list.isEmpty()) {
            data.add(new BaseItemEntry("", TYPE_VIDEO_SECTION, 2, -1));
            for (VideoRankDetailBean bean : list) {
                data.add(new BaseItemEntry(bean, TYPE_VIDEO, 2, -1));
            }
        }

        setNewData(data);
    }
}
