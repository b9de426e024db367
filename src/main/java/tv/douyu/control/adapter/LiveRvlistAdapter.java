/*
 * Shows live rooms in a RecyclerView, one LiveBean per row, in one of two row layouts chosen by
 * the layoutType given at construction. Callers fill the list with setDatas or addDatas, and both
 * redraw every row. onBindViewHolder then copies room name, host nick, viewer count and a preview
 * image into the row's LiveViewHolder and picks which badge to show. Clicks and long clicks go to
 * the OnItemClickListener with the row's current layout position.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.LiveBean;

/**
 * 直播列表adapter
 */
public class LiveRvlistAdapter extends RecyclerView.Adapter<LiveRvlistAdapter.LiveViewHolder> {

    private final LayoutInflater inflater;
    private List<LiveBean> datas;
    private OnItemClickListener itemClickListener;
    private final Context context;
    /**
     * Only the value "2" changes behaviour: it picks the portrait layout and the square room
     * image. Any other value, null included, gives the default layout.
     */
    private String layoutType;

    public LiveRvlistAdapter(Context context, String layoutType) {
        this.context = context;
        this.layoutType = layoutType;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    public void setDatas(List<LiveBean> datas) {
        // Keeps the given list itself, so later addDatas calls append into it. A null list shows
        // zero rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<LiveBean> datas) {
        // Appends into whatever list setDatas last stored, so that list must accept additions.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ("2".equals(layoutType)) {
            return new LiveViewHolder(inflater.inflate(R.layout.item_portrait_room_preview, parent, false));
        } else {
            return new LiveViewHolder(inflater.inflate(R.layout.item_room_preview_cl, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final LiveViewHolder holder, int position) {
        final int pos = holder.getLayoutPosition();
        LiveBean bean = datas.get(pos);
        holder.setRoomName(bean.getName());
        holder.setAuthorName(bean.getNick());
        // getOnline must hold a decimal integer string, or Integer.valueOf throws. Counts above
        // 10000 are shown in units of 万 with one decimal: 12345 gives 1.2345, formatted as "1.2万".
        // Exactly 10000 is shown as is.
        if (Integer.valueOf(bean.getOnline()) > 10000) {
            holder.setOnLineText(String.format("%2.1f", Integer.valueOf(bean.getOnline()) / 10000.0d) + "万");
        } else {
            holder.setOnLineText(bean.getOnline());
        }

        if ("2".equals(layoutType)) {
            holder.setImage(bean.getRoomSrcSquare());
            holder.mIvTagPhone.setVisibility(View.GONE);

        } else {
            holder.setImage(bean.getSrc());
            // Badges in the default layout: showStyle "2" shows only the phone tag. Otherwise
            // showType 1 shows only the paid flag. Otherwise the dialect flag shows when fangyan
            // is non-empty.
            if ("2".equals(bean.showStyle)) {
                holder.mIvTagPhone.setVisibility(View.VISIBLE);
                holder.mIconFlag.setVisibility(View.GONE);
                // The paid flag iv_fufei is not a bound holder field, so it is looked up in the
                // row on each bind.
                holder.itemView.findViewById(R.id.iv_fufei).setVisibility(View.GONE);
            } else {
                //是否是付费直播的标识
                ImageView mFufeiFlag = (ImageView) holder.itemView.findViewById(R.id.iv_fufei);
                int showType = bean.showType;
                if (showType == 1) {
                    //付费直播
                    mFufeiFlag.setVisibility(View.VISIBLE);
                    holder.mIvTagPhone.setVisibility(View.GONE);
                    holder.mIconFlag.setVisibility(View.GONE);
                } else {
                    mFufeiFlag.setVisibility(View.GONE);
                    holder.mIvTagPhone.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(bean.fangyan)) {
                        // The analytics event fires on every bind of such a row, so a row scrolled
                        // back into view logs it again.
                        MobclickAgent.onEvent(context, "live_video_dialect_label", bean.fangyan);
                        holder.mIconFlag.setText(bean.fangyan);
                        holder.mIconFlag.setBackgroundResource(tv.douyu.base.R.drawable.icon_live_flag_small_pink);
                        holder.mIconFlag.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIconFlag.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Handlers are attached only if a listener is already set when the row is bound; rows
        // bound earlier get none until they are bound again. The handlers read the listener field
        // and the layout position at press time.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);

                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the six views of one row. ButterKnife.bind fills the annotated fields from itemView
     * through the matching view-binding class.
     */
    public static class LiveViewHolder extends RecyclerView.ViewHolder {

        LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.online)
        TextView mOnline;
        @BindView(R.id.room_name)
        TextView mRoomName;
        @BindView(R.id.icon_flag)
        TextView mIconFlag;
        @BindView(R.id.iv_tag_phone)
        ImageView mIvTagPhone;

        /**
         * Each setter skips the write when its view field is null, as it is after the bindings
         * were cleared.
         */
        public void setOnLineText(String text) {
            if (mOnline != null) {
                mOnline.setText(text);
            }
        }

        public void setAuthorName(String name) {
            if (mAuthor != null) {
                mAuthor.setText(name);
            }
        }

        public void setRoomName(String roomName) {
            if (mRoomName != null) {
                mRoomName.setText(roomName);
            }
        }

        public void setImage(String url) {
            if (mPreviewIv != null) {
                mPreviewIv.setImageURI(Uri.parse(url));
            }
        }

    }

    /**
     * Both callbacks receive the whole row view and its layout position at the moment of the
     * press.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
