/*
 * Shows a bottom sheet listing anchors in a RecyclerView; tapping one opens that live room through
 * SwitchUtil and closes the sheet. Data arrives through fragment arguments. The see and seeInMain
 * factories put a serialized list, optionally with an entry type and title; otherwise
 * onCreateDialog parses a JSON array stored under "anchor_json". onCreateDialog builds the views,
 * fixes the sheet height and reads the arguments. onStart then tunes the BottomSheetBehavior
 * captured there, and show() refuses to display while teenager mode is on. The remaining lifecycle
 * overrides only forward to Sensors analytics.
 */
package com.tencent.tv.qie.home.reco.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.home.reco.adapter.DialogAnchorAdapter;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.teenagers.TeenagerManager;
import com.tencent.tv.qie.util.QieActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import tv.douyu.model.bean.AnchorDataBean;

@Route(path = "/app/author_dialog")
public class AuthorDialogFragment extends BottomSheetDialogFragment {

    /**
     * Captured in onCreateDialog and configured in onStart, which the framework runs later.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * Read by the item click listener by adapter position, so it must be the same list handed to
     * the adapter.
     */
    private List<AnchorDataBean> mAnchorDataBeans;
    private RecyclerView mData;
    private static final String BUNDLE_ANCHOR = "anchors";
    /**
     * Entry type that switches the entry label to the home recommendation format.
     */
    public static final int ENTRY_REC = 2;

    /**
     * Builds the fragment with only the list; the entry type then reads as 0 and the title as
     * null.
     */
    public static AuthorDialogFragment see(final ArrayList<AnchorDataBean> anchor) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(BUNDLE_ANCHOR, anchor);
        AuthorDialogFragment fragment = new AuthorDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static final String TYPE_ENTRY = "entry_extra";

    public static final String TYPE_TITLE = "title_extra";

    public static AuthorDialogFragment seeInMain(final ArrayList<AnchorDataBean> anchor, final int entry, final String title) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(BUNDLE_ANCHOR, anchor);
        arguments.putInt(TYPE_ENTRY, entry);
        arguments.putString(TYPE_TITLE, title);
        AuthorDialogFragment fragment = new AuthorDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private String mTitle;
    /**
     * Defaults to 0; any value other than ENTRY_REC selects the schedule labels.
     */
    private int mEntryType = 0;

    /**
     * Builds the entry label passed to SwitchUtil.play. With mEntryType 2 and title "X" the label
     * is "首页推荐-X-赛事列表", and a null title formats as "null". Otherwise it is "首页赛程" when
     * MainActivity is the current activity, and "赛程页播放" in all other cases.
     */
    private void startActivityLiveRoom(String roomId, String showStyle, String cateType) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("cate_type", cateType);
        String entry = "";
        if (mEntryType == ENTRY_REC) {
            entry = String.format(Locale.ENGLISH, "%s-%s-%s", "首页推荐", mTitle, "赛事列表");
        } else {
            entry = QieActivityManager.getInstance().isCurrent(MainActivity.class) ? "首页赛程" : "赛程页播放";
        }
        SwitchUtil.play(showStyle, bundle, entry, -1);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // Inflated with no root, so the layout's root params give way to those of the sheet
        // container.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_main_home_reco_bottom, null);
        dialog.setContentView(view);
        mData = view.findViewById(R.id.mDataList);
        // The inflated view's parent is the sheet container that the behavior is attached to.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Climbs two levels to the CoordinatorLayout. A tap on the view above it dismisses the
        // dialog, on top of setCanceledOnTouchOutside.
        ViewGroup parent = (CoordinatorLayout) view.getParent().getParent();
        ((View) parent.getParent()).setOnClickListener(view14 -> {
            AuthorDialogFragment.this.getDialog().dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view14);
        });
        ViewGroup parent_ = (ViewGroup) view.getParent();
        Timber.d("getLayoutHeight---->  %s", parent.getLayoutParams());
        // The coordinator sits in a FrameLayout, so its params are cast to
        // FrameLayout.LayoutParams and pinned to the bottom with a fixed dp511 height.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parent.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp511);
        parent.setLayoutParams(lp);
        parent_.setBackgroundResource(R.drawable.bg_main_home_reco_bottom);
        Bundle arguments = getArguments();
        // Arguments must be present. The serialized list takes precedence, and the JSON string is
        // parsed only when no list was put.
        if (arguments.getSerializable(BUNDLE_ANCHOR) != null) {
            mAnchorDataBeans = (ArrayList<AnchorDataBean>) arguments.getSerializable(BUNDLE_ANCHOR);
        } else {
            mAnchorDataBeans = (ArrayList<AnchorDataBean>) JSON.parseArray(arguments.getString("anchor_json"), AnchorDataBean.class);
        }
        mTitle = getArguments().getString(TYPE_TITLE);
        // getInt yields 0 when no entry type was supplied, as with see() or the JSON path.
        mEntryType = getArguments().getInt(TYPE_ENTRY);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mData.setLayoutManager(manager);
        DialogAnchorAdapter adapter = new DialogAnchorAdapter();
        mData.setAdapter(adapter);
        adapter.setNewData(mAnchorDataBeans);
        // Looks up the tapped anchor in mAnchorDataBeans, opens its room, then dismisses.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            AnchorDataBean anchor = mAnchorDataBeans.get(position);
            startActivityLiveRoom(anchor.getRoomId(), anchor.getShowStyle(), anchor.getCateType());
            dismiss();
        });
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The sheet opens at dp266 tall. With skipCollapsed, a downward drag from the expanded
        // state hides the sheet rather than stopping at that height.
        mBehavior.setPeekHeight(getResources().getDimensionPixelOffset(R.dimen.dp266));
        mBehavior.setSkipCollapsed(true);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // In teenager mode the call returns without adding the fragment, so no dialog is created.
        if (TeenagerManager.Companion.getInstance().isTeenagersModeOpen()) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * This override and the ones after it call super and then report the lifecycle event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
