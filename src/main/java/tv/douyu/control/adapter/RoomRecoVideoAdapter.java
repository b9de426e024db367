/*
 * Shows related videos as cards with a preview image, duration, title and click count. Tapping a
 * card opens the demand player and finishes the current Activity. setData keeps the caller's list
 * itself rather than a copy and notifies, so a null list makes getItemCount throw.
 * onBindViewHolder fills the holder through setters that skip empty values. It also installs a
 * click listener that checks the network, logs analytics events and jumps to the player. The
 * Context must be an Activity, because the click handler casts it to finish the screen.
 */
package tv.douyu.control.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.LiveSimilarBean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;

/**
 * 相关视频adapter
 */

public class RoomRecoVideoAdapter extends RecyclerView.Adapter<RoomRecoVideoAdapter.ViewItemHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<LiveSimilarBean> mVideos;
    /**
     * One map is reused for every click; it is cleared before it is refilled, so no keys carry
     * over between clicks.
     */
    private Map<String, String> mClickParams;

    public RoomRecoVideoAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mVideos = new ArrayList<>();
        mClickParams = new HashMap<>();

    }

    /**
     * Stores the reference, so later changes the caller makes to that list show up here once the
     * adapter is notified.
     */
    public void setData(List<LiveSimilarBean> liveSimilarBeen) {
        mVideos = liveSimilarBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mVideos.size();
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, final int position) {

        if (mVideos.isEmpty()) {
            return;
        }

        final int layoutPosition = holder.getLayoutPosition();
        // The bean is chosen by layout position, while the player jump reports the position
        // argument given to this bind.
        final LiveSimilarBean bean = mVideos.get(layoutPosition);

        // A null bean leaves the holder untouched, so a recycled holder keeps the content and
        // click listener of its earlier item.
        if (bean != null) {
            // A fixed resize query (width 380, quality 85, jpeg) is appended to the icon URL, so
            // the string passed on is never empty.
            holder.setPreview(bean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg");
            try {
                // video_time must be numeric. Otherwise the exception is printed and the time view
                // is cleared.
                holder.setVideoTime(DateUtils.getVideoTime(Long.parseLong(bean.getVideo_time())));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mVideoTime.setText("");
            }
            holder.setVideoName(bean.getTitle());
            holder.setClickNum(bean.getClick_num());

            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Without a network connection, the click shows a toast and stops
                            // before any analytics event is logged.
                            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                                ToastUtils.getInstance().toast(R.string.network_disconnect);
                                return;
                            }
                            MobclickAgent.onEvent(mContext, "record_video_details_open", "1");
                            // With an empty id, only the first event is logged and no player is
                            // opened.
                            if (!TextUtils.isEmpty(bean.getId())) {
                                mClickParams.clear();
                                mClickParams.put("vid", bean.getId());
                                mClickParams.put("roomid", bean.getRoom_id());
                                MobclickAgent.onEvent(SoraApplication.getInstance(), "record_video_live_relevant_click", mClickParams);
                                // After the jump the current Activity is finished, so the player
                                // replaces this screen rather than stacking on top of it.
                                DemandPlayerActivity.jump("精彩视频", position, bean.getId());
                                ((Activity) mContext).finish();
                            }
                        }
                    });
        }
    }

    @Override
    public RoomRecoVideoAdapter.ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item's layout_ attributes come
        // from its XML.
        return new RoomRecoVideoAdapter.ViewItemHolder(mInflater.inflate(com.tencent.tv.qie.R.layout.layout_anchor_production_item, parent, false));
    }

    public static class ViewItemHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mPreview;
        TextView mVideoTime;
        TextView mVideoName;
        TintTextView mClickNum;

        public ViewItemHolder(View itemView) {
            super(itemView);
            this.mPreview = (SimpleDraweeView) itemView.findViewById(R.id.mLivePic);
            this.mVideoTime = (TextView) itemView.findViewById(R.id.mLiveNumber);
            this.mVideoName = (TextView) itemView.findViewById(R.id.mLiveName);
            this.mClickNum = (TintTextView)itemView.findViewById(R.id.mTvPeopleNum);
            // The people icon is set once per holder as the left compound drawable, and every
            // later bind reuses it.
            this.mClickNum.setCompoundDrawablesWithIntrinsicBounds(com.tencent.tv.qie.R.drawable.tv_people_selector,0,0,0);
        }

        /**
         * Each setter skips null or empty input, so the view keeps any text or image a recycled
         * holder already showed.
         */
        public void setPreview(String preview) {
            if (!TextUtils.isEmpty(preview)) {
                mPreview.setImageURI(Uri.parse(preview));
            }
        }

        public void setVideoTime(String videoTime) {
            if (!TextUtils.isEmpty(videoTime)) {
                mVideoTime.setText(videoTime);
            }
        }

        public void setVideoName(String videoName) {
            if (!TextUtils.isEmpty(videoName)) {
                mVideoName.setText(videoName);
            }
        }

        public void setClickNum(String clickNum) {
            if (!TextUtils.isEmpty(clickNum)) {
                // Counts above 10000 are shown in units of 万 with one decimal: "123456" gives
                // 12.3456 and is shown as "12.3万", while exactly "10000" is shown as is.
                // Non-numeric or out-of-range input throws NumberFormatException, and the bind
                // does not catch it.
                if(Integer.valueOf(clickNum) > 10000){
                    double num = Integer.valueOf(clickNum) / 10000D;
                    mClickNum.setText(String.format("%2.1f",num) + "万");
                }else{
                    mClickNum.setText(clickNum);
                }

            }
        }

    }
}
