/*
 * Feeds one page of the gift keyboard to a RecyclerView. setDatas copies the gifts into an
 * internal list, getItemViewType decides whether position 0 becomes a first-recharge banner, and
 * onBindViewHolder fills gift cells with image, tag, name and price. Clicking a gift moves a
 * GoodView popup onto the clicked cell and passes the gift to the OnGiftClickListener. The popup
 * is shared by all cells and is also shown or dismissed by EventBus events handled on the main
 * thread. The constructor registers the adapter with the default EventBus, so release must be
 * called when the adapter is discarded.
 */
package tv.douyu.portraitlive.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.GiftBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.CloseGiftPoupEvent;
import tv.douyu.view.eventbus.ShowGiftPoupEvent;
import tv.douyu.view.view.FirstRechargeView;
import tv.douyu.view.view.periscopeview.GoodView;

public class GiftKeyboardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Created once in the constructor and refilled by setDatas, so the adapter never holds the
     * caller's list.
     */
    private List<GiftBean> datas;

    /**
     * View-type codes from getItemViewType; onCreateViewHolder builds a first-recharge holder for
     * any type other than viewTypeGift.
     */
    private static int viewTypeFirstRecharge = 0;
    private static int viewTypeGift = 1;

    /**
     * Only page 1 can show the first-recharge cell at position 0; see getItemViewType.
     */
    private int currentPage = 1;

    private EventBus eventBus;
    /**
     * Milliseconds to wait before a ShowGiftPoupEvent shows the popup; set by the click handler.
     */
    private int showDelay;
    /**
     * 0是全屏，1是竖屏
     */
    private int playerMode = 0;
    /**
     * Cell that got the last click, compared by identity to detect a switch to another gift.
     */
    private View lastClickedView;
    private GoodView goodView;
    /**
     * Adapter position drawn with the selected background; -1 means no selection and clears the
     * background of every bound cell.
     */
    public int mSelectPosition = -1;
    private OnGiftClickListener onGiftClickListener;
    /**
     * When false, clicks on gift cells are ignored completely, including the popup handling and
     * the listener callback.
     */
    private boolean canCheck = true;


    public GiftKeyboardItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        datas = new ArrayList<>();

        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * A null argument throws from addAll after the old items have already been cleared.
     */
    public void setDatas(List<GiftBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);

        notifyDataSetChanged();
    }

    public void setCanCheck(boolean isCan) {
        this.canCheck = isCan;
    }

    /**
     * EventBus calls this on the main thread; the popup object is kept, so a later show event can
     * display it again.
     */
    public void onEventMainThread(CloseGiftPoupEvent event) {
        if (null != goodView) {
            goodView.dismiss();
        }
    }


    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an item's ID changes whenever items shift.
        return position;
    }

    public void onEventMainThread(ShowGiftPoupEvent event) {
        if (null != goodView) {
            // goodView is read again when the runnable runs, so if a click replaced the popup
            // during the delay, the newer popup is the one shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != goodView) {
                        goodView.show();
                    }

                }
            }, showDelay);

        }
    }

    public void setPlayerMode(int playerMode) {
        this.playerMode = playerMode;
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeGift) {
            return new GiftViewHolder(
                    this.inflater.inflate(R.layout.item_gift_keyboard, parent, false)
            );
        } else {
            return new FirstRechargeViewHolder(
                    this.inflater.inflate(R.layout.item_first_recharge_award, parent, false)
            );
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // First-recharge cells use no gift data; only full-screen mode (playerMode 0) switches the
        // banner to its full-screen look.
        if (getItemViewType(position) == viewTypeFirstRecharge) {
            if (playerMode == 0) {
                ((FirstRechargeViewHolder) holder).firstRechargeView.setFullScreenMode();
            }
        } else {
            // The gift list is indexed by the position being bound.
            int realPos = position;
            final GiftBean gift = datas.get(realPos);
            final String imageUrl= gift.getMimg();

            // The static image is loaded in every case first; the selection branch below may swap
            // it for an animated controller or load it again.
            loadImage(
                    (GiftViewHolder) holder,
                    imageUrl
            );
            if (mSelectPosition == -1) {
                holder.itemView.setBackground(null);
            } else {
                if (position == mSelectPosition) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_square);
                    // When the selected gift has an animated image, a Fresco controller that
                    // starts playing on its own replaces the static image.
                    if (!TextUtils.isEmpty(gift.getAppGif())) {
                        AbstractDraweeController controller =
                                Fresco.newDraweeControllerBuilder()
                                        .setUri(gift.getAppGif())
                                        .setAutoPlayAnimations(true)
                                        .build();
                        ((GiftViewHolder) holder).mIvGift.setController(controller);
                    } else {
                        loadImage(
                                (GiftViewHolder) holder,
                                imageUrl
                        );
                    }

                } else {
                    holder.itemView.setBackground(null);
                    loadImage(
                            (GiftViewHolder) holder,
                            imageUrl
                    );
                }
            }


            // The badge is hidden with GONE when there is no tag picture, so a recycled holder
            // does not show the previous gift's badge.
            if (gift.tags != null && !TextUtils.isEmpty(gift.tags.tagNamePic)) {
                ((GiftViewHolder) holder).mIvTag.setImageURI(gift.tags.tagNamePic);
                ((GiftViewHolder) holder).mIvTag.setVisibility(View.VISIBLE);
            } else {
                ((GiftViewHolder) holder).mIvTag.setVisibility(View.GONE);
            }

            // Portrait mode (playerMode 1) uses black name text and gray price text.
            if (playerMode == 1) {
                ((GiftViewHolder) holder).mTvGiftName.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                ((GiftViewHolder) holder).mTvGiftValue.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_gray_9b9b9b));
            }

            ((GiftViewHolder) holder).mTvGiftName.setText(gift.getName());
            // Type "1" shows the raw price with one unit suffix. Type "2" treats the price as
            // hundredths of another unit: "300" gives 3 by integer division, and "250" gives 2.5
            // by float division. Other types do not set the price text.
            if ("1".equals(gift.getType())) {
                ((GiftViewHolder) holder).mTvGiftValue.setText(gift.getPC() + "\u9e45\u86cb");
            } else if ("2".equals(gift.getType())) {
                // Integer.parseInt throws NumberFormatException if the price string is not a whole
                // number.
                if (Integer.parseInt(gift.getPC()) % 100 == 0) {
                    ((GiftViewHolder) holder).mTvGiftValue.setText(Integer.parseInt(gift.getPC()) / 100 + "\u9e45\u809d");
                } else {
                    ((GiftViewHolder) holder).mTvGiftValue.setText(Float.valueOf(gift.getPC()) / 100 + "\u9e45\u809d");
                }
            }

            ((GiftViewHolder) holder).mRlGiftContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {

                }
            });

            // The click handler is attached only if a listener was set before this bind; a
            // listener set later applies only to cells bound afterwards.
            if (onGiftClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (!canCheck) {
                            return;
                        }

                        // The popup logic runs only on KitKat or newer; on older releases a click
                        // goes straight to the listener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                            // Clicking a different cell dismisses the current popup and sets a 100
                            // ms show delay. The first click, or a repeat click on the same cell,
                            // sets the delay to 0. If there is no popup when switching cells, the
                            // delay keeps its old value.
                            if (null != lastClickedView && lastClickedView != view) {
                                if (null != goodView) {
                                    //消失上一个礼物徽章
                                    goodView.dismiss();
                                    showDelay = 100;
                                }
                            } else {
                                showDelay = 0;
                            }

                            lastClickedView = view;
                            // A popup that is still showing is kept, so a new GoodView is built
                            // only when none exists or the last one is no longer showing.
                            if (null != goodView && goodView.isShowing()) {
                                //do nothing
                            } else {
                                // The cast requires the item layout's root to be a RelativeLayout.
                                // Its first child anchors the new GoodView, which also gets the
                                // cell width and the gift's static image URL.
                                RelativeLayout viewGroup = (RelativeLayout) view;
                                if(viewGroup.getChildAt(0) == null) {
                                    // With no child to anchor to, the click is dropped and the
                                    // listener is not called.
                                    return;
                                }
                                goodView = new GoodView(context, viewGroup.getChildAt(0), view.getWidth(), 800, 42, 42,imageUrl);
                            }
                        }


                        // The listener gets the holder's current layout position, not the position
                        // captured at bind time, so it stays right after items move without a
                        // rebind.
                        int realPos = holder.getLayoutPosition();
                        onGiftClickListener.onGIftClick(holder.itemView, realPos, gift);
                    }
                });
            }
        }
    }

    protected void loadImage(GiftViewHolder holder, String url) {
        // Empty or null URLs are skipped, and the view keeps whatever image it showed before.
        if (!TextUtils.isEmpty(url)) {
            holder.mIvGift.setImageURI(Uri.parse(url));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 on page 1 becomes the first-recharge cell unless the user manager reports
        // first-recharge status 3; every other position is a gift cell, e.g. position 0 on page 2.
        if (position == 0 && currentPage == 1 && UserInfoManger.getInstance().getFirstRechargeStatus() != 3) {
            return viewTypeFirstRecharge;
        } else {
            return viewTypeGift;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the gift list alone; no extra slot is added for the
        // first-recharge cell.
        return datas.size();
    }

    public void release() {
        // Undoes the registration made in the constructor, so no more popup events reach this
        // adapter.
        eventBus.unregister(this);
    }

    public interface OnGiftClickListener {
        /**
         * Receives the clicked item view, its layout position and the gift bound to it.
         */
        void onGIftClick(View view, int pos, GiftBean giftBean);
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_gift)
        SimpleDraweeView mIvGift;
        @BindView(R.id.iv_tag)
        SimpleDraweeView mIvTag;
        @BindView(R.id.tv_gift_name)
        TextView mTvGiftName;
        @BindView(R.id.tv_gift_value)
        TextView mTvGiftValue;
        @BindView(R.id.rl_gift_container)
        RelativeLayout mRlGiftContainer;

        public GiftViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to views in itemView and fails at once if any required id
            // is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FirstRechargeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_first_recharge)
        FirstRechargeView firstRechargeView;

        FirstRechargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
