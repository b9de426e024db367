/*
 * Shows live rooms as preview cards with a title, streamer name, online count, a tag and a cover
 * image, taking rows from a list of LiveBean set through setItems. onBindViewHolder maps a layout
 * position to a list index, subtracting one when hasHeader is true. Taps are reported through
 * OnItemClickListener using the same mapping. The constructor reads the screen width and density
 * once.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.model.bean.LiveBean;

public class AllLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only through setItems and null until then; getItemCount treats null as empty.
     */
    private List<LiveBean> items;
    private int screenWidth;
    private float density;
    private LayoutInflater inflater;
    private FragmentActivity activity;
    /**
     * When true, position 0 is taken as a header, so every list index is one less than the layout
     * position.
     */
    private boolean hasHeader = false;
    private OnItemClickListener itemClickListener;


    public AllLiveAdapter(FragmentActivity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        loadScreenMetrics();
    }

    /**
     * Stores the reference without notifying, so the caller must call a notify method for the
     * RecyclerView to redraw.
     */
    public void setItems(List<LiveBean> items) {
        this.items = items;
    }

    /**
     * 获取屏幕宽度
     */
    private void loadScreenMetrics() {
        // Uses the application context's WindowManager, so the values describe the default
        // display: its width in pixels and its density scale.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) SoraApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same room preview layout and holder.
        View view = inflater.inflate(R.layout.item_room_preview_cl, parent, false);
        return new AllLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllLiveViewHolder) {
            AllLiveViewHolder liveViewHolder = (AllLiveViewHolder) holder;
            // The index comes from getLayoutPosition rather than the position argument. With a
            // header, layout position 3 reads items.get(2).
            int location = liveViewHolder.getLayoutPosition();
            LiveBean liveBean = null;
            if (hasHeader) {
                liveBean = items.get(location - 1);
            } else {
                liveBean = items.get(location);
            }
            liveViewHolder.setRoomName(liveBean.getName());
            liveViewHolder.setAuthorName(liveBean.getNick());
            //如果在线人数大于10000  显示的是xx.x万
            if (Integer.valueOf(liveBean.getOnline()) > 10000) {
                double scales = ((double) Integer.valueOf(liveBean.getOnline())) / 10000;
                liveViewHolder.setOnLineText(String.format("%2.1f", scales) + "万");
            } else {
                liveViewHolder.setOnLineText(liveBean.getOnline());
            }
            // The tag follows a fixed priority: showStyle "2" shows only the phone icon; otherwise
            // showType 1 shows only the paid marker; otherwise the text tag is shown. Each branch
            // sets all three views, because holders are recycled and would otherwise keep the
            // previous row's state.
            if ("2".equals(liveBean.showStyle)) {
                liveViewHolder.mIvTagPhone.setVisibility(View.VISIBLE);
                liveViewHolder.mIconFlag.setVisibility(View.GONE);
                liveViewHolder.iv_fufei.setVisibility(View.GONE);
            } else if (liveBean.showType == 1) {
                liveViewHolder.iv_fufei.setVisibility(View.VISIBLE);
                liveViewHolder.mIvTagPhone.setVisibility(View.GONE);
                liveViewHolder.mIconFlag.setVisibility(View.GONE);
            } else {
                liveViewHolder.iv_fufei.setVisibility(View.GONE);
                liveViewHolder.mIvTagPhone.setVisibility(View.GONE);
                //设置标签的显示文字
                if (!TextUtils.isEmpty(liveBean.fangyan)) {//是否有方言
                    // Logs an analytics event with the dialect label every time such a row is
                    // bound, including rebinds while scrolling.
                    MobclickAgent.onEvent(activity, "live_video_dialect_label", liveBean.fangyan);
                    liveViewHolder.mIconFlag.setText(liveBean.fangyan);
                    liveViewHolder.mIconFlag.setBackgroundResource(tv.douyu.base.R.drawable.icon_live_flag_small_pink);
                } else {
                    // Without a dialect label, the tag falls back to the game name with the
                    // default tag background.
                    liveViewHolder.mIconFlag.setText(liveBean.getGameName());
                    liveViewHolder.mIconFlag.setBackgroundResource(R.drawable.icon_flag_live_type);
                }

                liveViewHolder.mIconFlag.setVisibility(View.VISIBLE);
            }

            liveViewHolder.setImage(liveBean.getSrc());

            // The listener is attached only if one is set at bind time, so rows bound before
            // setOnItemClickListener stay unclickable until they are bound again.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not at bind time, so it follows
                        // moved rows; the header offset is applied the same way as in binding.
                        int location = holder.getLayoutPosition();
                        if (hasHeader) {
                            itemClickListener.onItemClick(holder.itemView, location - 1);
                        } else {
                            itemClickListener.onItemClick(holder.itemView, location);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Receives the clicked item view and its index in the items list, already adjusted for the
     * header.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


    /**
     * ButterKnife.bind fills these views through the generated binding class; each setter below
     * skips writing when its view is null.
     */
    class AllLiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(R.id.room_name)
        TextView mRoomName;
        @BindView(R.id.icon_flag)
        TextView mIconFlag;
        @BindView(R.id.iv_tag_phone)
        ImageView mIvTagPhone;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.online)
        TextView mOnline;
        @BindView(R.id.iv_fufei)
        View iv_fufei;

        public AllLiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 设置在线人数
         *
         * @param online
         */
        public void setOnLineText(String online) {
            if (mOnline != null) {
                mOnline.setText(online);
            }
        }

        /**
         * 设置主播名称
         *
         * @param author
         */
        public void setAuthorName(String author) {
            if (mAuthor != null) {
                mAuthor.setText(author);
            }
        }

        /**
         * 设置房间的标题
         *
         * @param title
         */
        public void setRoomName(String title) {
            if (mRoomName != null) {
                mRoomName.setText(title);
            }
        }

        /**
         * 设置预览图
         *
         * @param url
         */
        public void setImage(String url) {
            if (mPreviewIv != null) {
                mPreviewIv.setImageURI(Uri.parse(url));
            }
        }

    }

    /**
     * 关注banner的布局
     */
    class FollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_follow)
        TextView mTvFollow;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        @BindView(R.id.iv_avatar_03)
        SimpleDraweeView mIvAvatar03;
        @BindView(R.id.iv_avatar_02)
        SimpleDraweeView mIvAvatar02;
        @BindView(R.id.iv_avatar_01)
        SimpleDraweeView mIvAvatar01;

        public FollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
