/*
 * Shows one page of gifts in a four-column grid and keeps a single selection across all pages
 * through EventBus. A tap selects or deselects a gift and posts the chosen gift, or null, together
 * with this page's number. Other pages clear their own selection when they see a different page
 * number. A GiftKeyboardItemCheckEvent can switch tapping off for every page. The player mode,
 * page number and gift list come from the arguments, and the EventBus registration made in
 * initView is undone in onDestroyView.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.room.common.adapter.GiftKeyboardItemAdapter;
import com.tencent.tv.qie.room.common.event.GiftKeyboardItemCheckEvent;
import com.tencent.tv.qie.room.common.event.GiftPageEvent;
import com.tencent.tv.qie.room.common.event.GiftPostEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GiftKeyboardChildFragment extends SoraFragment {

    RecyclerView mRvGift;

    private List<GiftBean> mGiftList;
    private GiftKeyboardItemAdapter mAdapter;
    private int mPlayerMode = 0;
    private EventBus mEventBus;

    /**
     * While false, taps are ignored; set from GiftKeyboardItemCheckEvent.
     */
    private boolean mCanCheck = true;
    /**
     * From ARGUE_PAGE. It tags this page's GiftPageEvent and is compared with other pages' events;
     * it is separate from page_of_fragment, which goes to the adapter.
     */
    private int mPage;

    public static final String ARGUE_PAGE = "argue_page";

    public static GiftKeyboardChildFragment newInstance() {
        return new GiftKeyboardChildFragment();
    }

    @Override
    public void initView() {
        super.initView();
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mGiftList = new ArrayList<>();

        mPlayerMode = getArguments().getInt("player_mode");
        mPage = getArguments().getInt(ARGUE_PAGE);
        // The gift list argument is optional; without it the grid starts empty.
        if ((List<GiftBean>) getArguments().getSerializable("gift_list") != null) {
            mGiftList.clear();
            mGiftList.addAll((List<GiftBean>) getArguments().getSerializable("gift_list"));
        }
        mAdapter = new GiftKeyboardItemAdapter(mActivity);
        GridLayoutManager glm = new GridLayoutManager(mActivity, 4);
        mRvGift.setLayoutManager(glm);
        mAdapter.setHasStableIds(true);
        mRvGift.setAdapter(mAdapter);
        mRvGift.setItemAnimator(null);
        mAdapter.setDatas(mGiftList);
        mAdapter.setPlayerMode(mPlayerMode);
        mAdapter.setCurrentPage(getArguments().getInt("page_of_fragment"));
        mAdapter.setOnGiftClickListener(new GiftKeyboardItemAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(View view, int position, GiftBean giftBean) {
                if (!mCanCheck) {
                    return;
                }
                // The old position is kept so it can be redrawn after the selection moves; -1
                // means nothing is selected.
                int lastCheck = mAdapter.mSelectPosition;
                // Tapping the selected gift deselects it. Tapping any other gift selects it and
                // shows its active picture when the gift has tags with a non-empty sLink.
                if (mAdapter.mSelectPosition != -1 && position == mAdapter.mSelectPosition) {
                    //取消选择
                    mAdapter.mSelectPosition = -1;
                    LiveEventBus.get("event_gift_keyboard_hide_active_pic").post(null);
                } else {
                    if (giftBean.tags != null && !TextUtils.isEmpty(giftBean.tags.sLink)) {
                        LiveEventBus.get("event_gift_keyboard_show_active_pic").post(giftBean.tags);
                    } else {
                        LiveEventBus.get("event_gift_keyboard_hide_active_pic").post(null);
                    }
                    mAdapter.mSelectPosition = position;
                }
                // The old cell is redrawn to drop its highlight, and the new one to gain it.
                mAdapter.notifyItemChanged(lastCheck);
                if (mAdapter.mSelectPosition != -1) {
                    mAdapter.notifyItemChanged(mAdapter.mSelectPosition);
                }
                // Posts null after a deselect. The page event makes every other page clear its own
                // selection, so only one gift is selected across the pager.
                mEventBus.post(new GiftPostEvent(mAdapter.mSelectPosition != -1 ? giftBean : null));
                mEventBus.post(new GiftPageEvent(mPage));
                Timber.d("initView---->  %s", view.hasFocus() + "");
                MobclickAgent.onEvent(mActivity, "giftlist_sent_video_click", giftBean.name);
            }
        });
        mRvGift.setItemAnimator(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_gift_keyboard_chlid);
        mRvGift = view.findViewById(R.id.rv_gift);
        return view;
    }

    public void onEventMainThread(final GiftPageEvent event) {
        // Only a selection on a different page is cleared. The cell is queued for redraw before
        // the position is reset, so the redraw shows it unselected.
        if (mPage != event.getPage()) {
            //其他页面的选中被取消
            if (mAdapter != null && mAdapter.mSelectPosition != -1) {
                mAdapter.notifyItemChanged(mAdapter.mSelectPosition);
                mAdapter.mSelectPosition = -1;
            }
        }
    }

    public void onEventMainThread(final GiftKeyboardItemCheckEvent event) {
        // The flag is forwarded to the adapter as well as kept here, so taps are ignored both here
        // and in the adapter.
        mCanCheck = event.isCanCheck();
        mAdapter.setCanCheck(mCanCheck);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEventBus.unregister(this);
        mAdapter.release();
    }

}
