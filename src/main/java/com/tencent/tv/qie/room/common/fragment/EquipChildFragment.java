/*
 * Shows one page of equipment items in a four-column grid and lets the viewer pick or unpick one.
 * Its arguments supply the items, the preselected pid and gid, the player mode and this page's
 * number. The adapter keeps the current selection in its own mPid and mGid fields. Each change of
 * selection is posted on the default EventBus as an EquipChildEvent and a KeyBoardEquipEvent, so
 * that other listeners learn the new choice.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.room.common.adapter.EquipBoardItemAdapter;
import com.tencent.tv.qie.room.common.bean.EquipBean;
import com.tencent.tv.qie.room.common.bean.EquipChildEvent;
import com.tencent.tv.qie.room.common.bean.TempEquip;
import com.tencent.tv.qie.room.common.event.KeyBoardEquipEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;

public class EquipChildFragment extends SoraFragment{
    /**
     * Assigned in onCreateView; initView uses it, so it must be set before initView runs.
     */
    RecyclerView mRvGift;

    public static final String KEY_PID     = "key_pid";
    public static final String KEY_GID     = "key_gid";
    private int                mPlayerMode = 0;
    private EquipBoardItemAdapter mAdapter;
    /**
     * Page index of this fragment, sent with the selected item so receivers know which page its
     * position refers to.
     */
    private int                   mCurrentPage = 1;
    private List<EquipBean> mEquipBeanList;
    private String          mPid;
    private String          mGid;
    private ToastUtils mToastUtils;

    public static EquipChildFragment newInstance() {
        return new EquipChildFragment();
    }

    @Override
    public void initView() {
        super.initView();
        mToastUtils = ToastUtils.getInstance();
        mEquipBeanList = new ArrayList<>();
        // getArguments must not be null here, and missing int keys read as 0.
        mPid = getArguments().getString(KEY_PID);
        mGid = getArguments().getString(KEY_GID);
        mPlayerMode = getArguments().getInt("player_mode");
        mCurrentPage = getArguments().getInt("page_of_fragment");
        if (getArguments().getSerializable("equip_list") != null) {
            mEquipBeanList.clear();
            mEquipBeanList.addAll((List<EquipBean>) getArguments().getSerializable("equip_list"));
        }
        mAdapter = new EquipBoardItemAdapter(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRvGift.setLayoutManager(gridLayoutManager);
        mAdapter.mPid = mPid;
        mAdapter.mGid = mGid;
        mAdapter.setPlayerMode(mPlayerMode);
        mAdapter.setDatas(mEquipBeanList);
        mRvGift.setAdapter(mAdapter);

        mAdapter.setOnEquipClickListener(new EquipBoardItemAdapter.OnEquipClickListener() {
            @Override
            public void onEquipClick(View view, int position, EquipBean equipBean) {
                // Items of type "1" only show their intro as a toast and return before any
                // selection change or event.
                if ("1".equals(equipBean.info.type)) {
                    mToastUtils.toast(equipBean.info.intro);
                    return;
                }

                    // Clicking the selected equip again deselects it
                    if (mAdapter.mPid != null) {
                        // Example: with pid "a" and gid "b" selected, tapping that same item sets
                        // both to null, while tapping pid "a" with gid "c" selects that item
                        // instead.
                        if (mAdapter.mPid.equals(equipBean.pid) && mAdapter.mGid.equals(equipBean.gid)) {
                            mAdapter.mPid = null;
                            mAdapter.mGid = null;

                        } else {
                            mAdapter.mPid = equipBean.pid;
                            mAdapter.mGid = equipBean.gid;

                        }
                    } else {
                        mAdapter.mPid = equipBean.pid;
                        mAdapter.mGid = equipBean.gid;
                    }
                    // The whole grid is redrawn so that both the old and the new selection update.
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EquipChildEvent(mAdapter.mPid, mAdapter.mGid));
                    // When the tap cleared the selection, the event carries null instead of a
                    // TempEquip, so listeners can treat it as no equipment chosen.
                    EventBus.getDefault().post(new KeyBoardEquipEvent(mAdapter.mPid != null ? new TempEquip(equipBean, position, mCurrentPage) : null));

            }
        });
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the page layout through the base class helper, then binds the grid view that
        // initView fills.
        View view = onCreateView(inflater, container, null, R.layout.fragment_gift_keyboard_chlid);
        mRvGift = (RecyclerView) view.findViewById(R.id.rv_gift);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("quipDestroy--->  %s", "destroyed");
    }
}
