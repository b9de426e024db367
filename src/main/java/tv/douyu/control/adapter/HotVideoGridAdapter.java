/*
 * Fills grid cells with video entries, showing the title, click, review and thumb-up counts, the
 * duration and a cover image, and calls DemandPlayerActivity.jump on tap. getView inflates a cell
 * only when no recycled one is given and hands it to setViewInfo. setViewInfo resets every label
 * and the image for the entry at that position. The click listener re-checks the network and the
 * list, sends two analytics events, and passes the position and video id to the jump.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.HotVideoBean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;

public class HotVideoGridAdapter extends BaseGridAdapter<HotVideoBean> {
    private Context context;
    /**
     * Sent as the value of the hot-classify click analytics event.
     */
    private String classifyTag;

    public HotVideoGridAdapter(Context context, List<HotVideoBean> items, String classifyTag) {
        super(items);
        this.context = context;
        this.classifyTag = classifyTag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent and only when nothing is recycled, so the root layout params
            // from the XML are not applied.
            convertView = View.inflate(parent.getContext(), R.layout.item_reco_video, null);
        }
        setViewInfo(convertView, position);
        return convertView;
    }

    @Override
    public void setViewInfo(View convertView, final int position) {


        final HotVideoBean videoBean = getItem(position);
        // A null entry leaves a recycled cell showing whatever it held before, including its old
        // click listener.
        if (videoBean == null) {
            return;
        }

        //标题描述
        TextView tv_room_name = ViewHolder.get(convertView, com.torvevia.task.R.id.room_name);
        //点击数
        TextView tv_clicknum = ViewHolder.get(convertView, R.id.clickcd);
        //评论数
        TextView tv_review_num = ViewHolder.get(convertView, R.id.tv_review_time);
        //点赞数
        TextView tv_thumb_up = ViewHolder.get(convertView, R.id.tv_thumb_up);
        //视频时长
        TextView tv_time = ViewHolder.get(convertView, live.gl.R.id.time);
        //视频封面
        SimpleDraweeView preview_iv = ViewHolder.get(convertView, com.torvevia.task.R.id.preview_iv);


        // Only a non-empty title is written. Otherwise the text is cleared.
        if (!TextUtils.isEmpty(videoBean.getTitle())) {
            tv_room_name.setText(videoBean.getTitle());
        } else {
            tv_room_name.setText("");
        }

        // Each count goes through NumberUtils.formatLargeNum and is written on every bind, so no
        // stale count survives recycling.
        tv_clicknum.setText(NumberUtils.formatLargeNum(videoBean.getClick_num()));
        tv_review_num.setText(NumberUtils.formatLargeNum(videoBean.getReview_num()));
        tv_thumb_up.setText(NumberUtils.formatLargeNum(videoBean.getThumb_up()));

        long videoTime = videoBean.getVideo_time();
        // A duration of 0 is not formatted. A formatting exception is printed, and the label is
        // left empty.
        tv_time.setText("");
        if (videoTime != 0) {
            try {
                tv_time.setText(DateUtils.getVideoTime(videoTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //视频预览图片
        if (!TextUtils.isEmpty(videoBean.getVideo_icon())) {
            // A fixed query string asking for width 380, quality 85 and JPEG format is appended to
            // the icon URL.
            preview_iv.setImageURI(Uri.parse(videoBean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
        } else {
            // Clearing with a null Uri keeps a recycled cell from showing the previous cover.
            preview_iv.setImageURI((Uri) null);
        }


        //视频跳转
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(context.getResources().getString(com.torvevia.task.R.string.network_disconnect));
                    return;
                }
                // The list is read again at click time rather than using videoBean. An empty list
                // or a null entry at the captured position ends the click without a jump.
                if (HotVideoGridAdapter.this.mBaseList.isEmpty()) {
                    return;
                }

                if (HotVideoGridAdapter.this.mBaseList.get(position) == null) {
                    return;
                }

                MobclickAgent.onEvent(context, "record_video_details_open", "3");
                MobclickAgent.onEvent(context, "record_video_hotclassify_click", classifyTag);
                DemandPlayerActivity.jump("分类视频列表", position, HotVideoGridAdapter.this.mBaseList.get(position).getId());
            }
        });

    }
}
