/*
 * Fills grid cells of on-demand videos with a title, click, comment and like counts, a formatted
 * duration and a resized cover image. getView inflates a cell only when none is recycled and
 * passes it to setViewInfo. setViewInfo resets every field it sets, so a reused cell never keeps
 * the previous video's text or picture.
 */
package tv.douyu.control.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;

import java.util.List;

import com.tencent.tv.qie.demandvideo.index.VideoCategoryItemListBean;

public class VideoGridAdapter extends BaseGridAdapter<VideoCategoryItemListBean> {

    public VideoGridAdapter(List<VideoCategoryItemListBean> list) {
        super(list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_reco_video, null);
        }
        setViewInfo(view, i);
        return view;
    }

    @Override
    public void setViewInfo(View view, int position) {
        String tempStr;
        VideoCategoryItemListBean bean = getItem(position);
        if (bean != null) {
            TextView room_name = ViewHolder.get(view, com.torvevia.task.R.id.room_name);
            TextView clickcd = ViewHolder.get(view, R.id.clickcd);
            TextView tv_review_time = ViewHolder.get(view, R.id.tv_review_time);
            TextView tv_thumb_up = ViewHolder.get(view, R.id.tv_thumb_up);
            TextView time = ViewHolder.get(view, live.gl.R.id.time);
            SimpleDraweeView preview_iv = ViewHolder.get(view, com.torvevia.task.R.id.preview_iv);
            if (!TextUtils.isEmpty(bean.getTitle())) {
                room_name.setText(bean.getTitle());
            } else {
                room_name.setText("");
            }
            clickcd.setText(NumberUtils.formatLargeNum(bean.getClick_num()));
            tv_review_time.setText(NumberUtils.formatLargeNum(bean.getReview_num()));
            tv_thumb_up.setText(NumberUtils.formatLargeNum(bean.getThumb_up()));
            // Cleared first so that a missing or unparsable duration leaves no stale text from a
            // recycled cell.
            time.setText("");
            if (!TextUtils.isEmpty(bean.getVideo_time())) {
                try {
                    // video_time must be a numeric string. On any parse or format error the time
                    // text is left empty.
                    tempStr = DateUtils.getVideoTime(Long.parseLong(bean.getVideo_time()));
                    time.setText(tempStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(bean.getVideo_icon())) {
                // Appends a fixed query string to the icon URL, with width 380, quality 85 and
                // JPEG format parameters.
                String tempUrl = bean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg";
                preview_iv.setImageURI(Uri.parse(tempUrl));
            } else {
                // An empty icon clears the image so a recycled cell does not keep showing the
                // previous cover.
                preview_iv.setImageURI((Uri) null);
            }
        }
    }
}
