/*
 * Shows a full-screen popup that lays out a list of received cards or rewards in a grid. The
 * constructor inflates the layout, sets up the popup, picks a column count from the list size and
 * gives the list to WorldCupStarCardAdapter. showWindow then centres the popup over the activity's
 * decor view. The context must be an Activity, because showWindow casts it.
 */
package com.tencent.tv.qie.worldcup.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.worldcup.adapter.WorldCupStarCardAdapter;
import com.tencent.tv.qie.worldcup.bean.WorldCupStarCardBean;

import java.util.List;

import tv.douyu.misc.util.ToastUtils;
import tv.douyu.view.view.NoAlphaItemAnimator;

public class WorldCupGetStarCardWindow extends PopupWindow {
    private View mContentView;
    private Context mContext;
    private RecyclerView mRvCard;
    private List<WorldCupStarCardBean> mDates;
    private WorldCupStarCardAdapter mAdapter;

    public WorldCupGetStarCardWindow(Context context, List<WorldCupStarCardBean> dates) {
        this.mContext = context;
        this.mDates = dates;
        // Inflated with a null parent because the popup content has no parent view, so the root's
        // layout_ attributes are not applied.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.window_world_cup_get_star_card, null);
        mRvCard = mContentView.findViewById(R.id.rv_reward);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mContentView);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // With clipping off, the popup may extend past the screen bounds, so MATCH_PARENT can
        // cover the whole window area.
        setClippingEnabled(false);
        setAnimationStyle(R.style.jc_popup_toast_anim);
        // The confirm button sends no request; it only shows a success toast and closes the popup.
        mContentView.findViewById(R.id.tv_get_reward).setOnClickListener(view -> {
            new ToastUtils(mContext).toast("奖励已领取成功");
            dismiss();
        });

        RecyclerView.LayoutManager layoutManager;
        // The column count follows the item count so that short lists fill one row. One to five
        // items use that many columns, six items use 3 columns (two rows of three), seven or eight
        // items use 4, and nine or more use 5. An empty list falls to the default and gets 5
        // columns.
        switch (dates.size()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                layoutManager = new GridLayoutManager(mContext, dates.size(), GridLayout.VERTICAL, false);
                break;
            case 6:
                layoutManager = new GridLayoutManager(mContext, 3, GridLayout.VERTICAL, false);
                break;
            case 7:
                layoutManager = new GridLayoutManager(mContext, 4, GridLayout.VERTICAL, false);
                break;
            case 8:
                layoutManager = new GridLayoutManager(mContext, 4, GridLayout.VERTICAL, false);
                break;
            default:
                layoutManager = new GridLayoutManager(mContext, 5, GridLayout.VERTICAL, false);
                break;
        }
        mRvCard.setLayoutManager(layoutManager);

        mAdapter = new WorldCupStarCardAdapter();
        mRvCard.setItemAnimator(new NoAlphaItemAnimator());
        // bindToRecyclerView attaches the adapter to mRvCard, and setNewData then supplies the
        // list reference kept in mDates.
        mAdapter.bindToRecyclerView(mRvCard);
        mAdapter.setNewData(mDates);
    }

    /**
     * The isShowing guard means a repeated call does nothing while the popup is open.
     */
    public void showWindow() {
        if (!isShowing())
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Only delegates to PopupWindow.dismiss and does no extra cleanup.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
