/*
 * Shows a match's starting lineups: a header with both teams' badges and names, then one row per
 * position with the two teams' players side by side. onViewCreated subscribes to
 * FirstPublishViewModel, starts the request and builds the list. The observer sends error code 0
 * to onFirstPublishSuccess, 1 to the empty view and any other code to a toast.
 * onFirstPublishSuccess splits each position's mixed player list by team into ShowStartingGroup
 * objects for FirstPublishAdapter.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;

/***
 *    赛事-首发名单
 */
public class FirstPublishFragment extends SoraFragment {

    /**
     * see() stores this under the same key; the request sends it to the server as columnId.
     */
    @AutoBundleField(required = false)
    String qqCategoryId;
    @AutoBundleField(required = false)
    String matchId;

    /**
     * Puts both ids in the arguments; either may be null because neither field is required.
     */
    public static SoraFragment see(String qqCategoryId, String matchId) {

        FirstPublishFragment firstPublishFragment = new FirstPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qqCategoryId", qqCategoryId);
        bundle.putString("matchId", matchId);
        firstPublishFragment.setArguments(bundle);
        return firstPublishFragment;
    }


    private FirstPublishViewModel model;
    private FirstPublishAdapter mFirstPublishAdapter;

    RecyclerView mList;
    private View mNoDataLayout;
    private ToastUtils mToastUtils;

    private int mMaxOffset;
    private int mContentHeight;
    private boolean mFirstLayout = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_first_publish);
        mList = view.findViewById(R.id.mList);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onFirstPublishError(String msg) {
        // Reached for any error code other than 0 or 1; msg comes from the server result.
        mToastUtils.toast(msg);
    }

    public void onFirstPublishSuccess(Starting data) {

        // A null or empty group list is handled the same way as error code 1.
        if (data.getStarting() == null || data.getStarting().size() == 0) {
            onNoData();
            return;
        }

        List<StartingGroup> startings = data.getStarting();
        List<ShowStartingGroup> showStartingGroups = new ArrayList<>();

        for (StartingGroup item : startings) {
            ShowStartingGroup showStartingGroup = new ShowStartingGroup();

            List<StartingPlayer> leftList = new ArrayList<>();
            List<StartingPlayer> rightList = new ArrayList<>();
            List<StartingPlayer> players = item.getPlayer();
            for (StartingPlayer player : players) {
                // Only a team value that trims to exactly "left" goes left; for example " left "
                // goes left, while "LEFT", "right" and null all go right.
                if (player.getTeam() != null && "left".equals(player.getTeam().trim())) {
                    leftList.add(player);
                } else {
                    rightList.add(player);
                }
            }

            showStartingGroup.setPosition(item.getPosition());
            showStartingGroup.setLeft(leftList);
            showStartingGroup.setRight(rightList);
            showStartingGroups.add(showStartingGroup);
        }

        // Replaces rather than appends, so a repeated result does not duplicate rows.
        mFirstPublishAdapter.setNewData(showStartingGroups);

        View header = View.inflate(getContext(), R.layout.item_first_publish_header, null);
        // Clearing first keeps a single header when results arrive more than once.
        mFirstPublishAdapter.removeAllHeaderView();
        mFirstPublishAdapter.addHeaderView(header);
        SimpleDraweeView mPic1 = (SimpleDraweeView) header.findViewById(R.id.mPic1);
        SimpleDraweeView mPic2 = (SimpleDraweeView) header.findViewById(R.id.mPic2);
        TextView mName1 = (TextView) header.findViewById(R.id.mName1);
        TextView mName2 = (TextView) header.findViewById(R.id.mName2);

        TeamInfo teamInfo = data.getTeamInfo();
        mPic1.setImageURI(teamInfo.getLeftBadge());
        mPic2.setImageURI(teamInfo.getRightBadge());
        mName1.setText(teamInfo.getLeftName());
        mName2.setText(teamInfo.getRightName());

        mList.scrollToPosition(0);
    }

    public void onNoData() {
        // The adapter shows this view while its data list is empty; rows already shown are not
        // cleared here.
        mFirstPublishAdapter.setEmptyView(mNoDataLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = ViewModelProviders.of(this).get(FirstPublishViewModel.class);
        // 订阅回调
        model.data.observe(getViewLifecycleOwner(), (QieResult<Starting> result) -> {

            if (result.getError() == 0) {
                onFirstPublishSuccess(result.getData());
            } else if (result.getError() == 1) {
                onNoData();
            } else {
                onFirstPublishError(result.getMsg());
            }
        });
        // The result comes through postValue, so it reaches the observer only after this method
        // returns, when the adapter and empty view below already exist.
        model.starting(qqCategoryId, matchId);
        mToastUtils = ToastUtils.getInstance();
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFirstPublishAdapter = new FirstPublishAdapter();
        mList.setAdapter(mFirstPublishAdapter);
        // The parent supplies only layout params; attachToRoot is false because the adapter places
        // the view itself.
        mNoDataLayout = getLayoutInflater().inflate(R.layout.view_emp, (ViewGroup) mList.getParent(), false);
    }


    public interface FirstPublishCallback {
        AppBarLayout appbar();
    }

}
