/*
 * Shows a match's starting lineups. When the view is created, it observes a ViewModel result, asks
 * the ViewModel to load data for the category and match ids, and sets up the list and its adapter.
 * A result code of 0 sends the payload to onFirstPublishSuccess, 1 shows an empty view, and any
 * other code toasts the message. On success, each group's players are split into left and right
 * lists by their team field and passed to the adapter. A header showing both team badges and names
 * is then inflated asynchronously.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.AsyncLayoutInflater;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.net.QieResult;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;

/**
 * 描述：赛事数据首发
 */
public class FirstPublishFragment extends SoraFragment {
    private boolean mFirstLayout = false;

    private int mMaxOffset;
    private int mContentHeight;

    @AutoBundleField(required = false)
    String qqCategoryId;

    @AutoBundleField(required = false)
    String matchId;

    private FirstPublishViewModel model;

    @BindView(R.id.mList)
    RecyclerView mList;

    private ToastUtils mToastUtils;

    private View mNoDataLayout;

    private FirstPublishAdapter mFirstPublishAdapter;

    /**
     * The bundle keys are spelled exactly like the two AutoBundleField fields, so the arguments
     * line up with those fields by name.
     */
    public static SoraFragment see(String qqCategoryId, String matchId) {
        FirstPublishFragment firstPublishFragment = new FirstPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qqCategoryId", qqCategoryId);
        bundle.putString("matchId", matchId);
        firstPublishFragment.setArguments(bundle);
        return firstPublishFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_first_publish);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        model = ViewModelProviders.of(this).get(FirstPublishViewModel.class);
        // The ViewModel is scoped to the fragment and can outlive its view, so init may run again
        // on the same LiveData; clearing observers first keeps one result from being handled
        // twice.
        model.data.removeObservers(this);
        // Code 0 is treated as success and the payload is cast to Starting, 1 as no data, and
        // every other code as an error whose message is toasted.
        model.data.observe(this, (Observer<QieResult>) result -> {
            if (result.getError() == 0) {
                onFirstPublishSuccess((Starting) result.getData());
            } else if (result.getError() == 1) {
                onNoData();
            } else {
                onFirstPublishError(result.getMsg());
            }
        });
        model.starting(qqCategoryId, matchId);

        mToastUtils = ToastUtils.getInstance();

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFirstPublishAdapter = new FirstPublishAdapter();
        mList.setAdapter(mFirstPublishAdapter);

        // The parent is passed only to supply layout params (attachToRoot is false); the adapter
        // shows this view as its empty view.
        mNoDataLayout = getLayoutInflater().inflate(R.layout.view_emp, (ViewGroup) mList.getParent(), false);
    }

    public void onFirstPublishSuccess(final Starting starting) {
        // A null or empty starting list is treated the same as result code 1.
        if (starting.getStarting() == null || starting.getStarting().size() == 0) {
            onNoData();
        } else {
            List<StartingGroup> startingGroups = starting.getStarting();
            List<ShowStartingGroup> showStartingGroups = new ArrayList<>();
            for (StartingGroup starting1 : startingGroups) {
                ShowStartingGroup showStartingGroup = new ShowStartingGroup();
                List<StartingPlayer> left = new ArrayList<>();
                List<StartingPlayer> right = new ArrayList<>();

                for (StartingPlayer startingPlayer : starting1.getPlayer()) {
                    // The team value is trimmed and then compared case-sensitively, so " left "
                    // goes left while "Left", null or any other value goes to the right list.
                    if (startingPlayer.getTeam() != null && "left".equals(startingPlayer.getTeam().trim())) {
                        left.add(startingPlayer);
                    } else {
                        right.add(startingPlayer);
                    }
                }
                showStartingGroup.setPosition(starting1.getPosition());
                showStartingGroup.setLeft(left);
                showStartingGroup.setRight(right);
                showStartingGroups.add(showStartingGroup);
            }
            // The grouped list replaces whatever the adapter held before.
            mFirstPublishAdapter.setNewData(showStartingGroups);

            new AsyncLayoutInflater(getContext())
                    .inflate(R.layout.item_first_publish_header, mList, new AsyncLayoutInflater.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(View view, int resid, ViewGroup parent) {
                            // Existing headers are removed before adding the new one, so a
                            // repeated success does not stack two headers.
                            mFirstPublishAdapter.removeAllHeaderView();
                            mFirstPublishAdapter.addHeaderView(view);
                            SimpleDraweeView mPic1 = (SimpleDraweeView) view.findViewById(R.id.mPic1);
                            SimpleDraweeView mPic2 = (SimpleDraweeView) view.findViewById(R.id.mPic2);
                            TextView mName1 = (TextView) view.findViewById(R.id.mName1);
                            TextView mName2 = (TextView) view.findViewById(R.id.mName2);
                            TeamInfo team = starting.getTeam_info();
                            mPic1.setImageURI(team.getLeftBadge());
                            mPic2.setImageURI(team.getRightBadge());
                            mName1.setText(team.getLeftName());
                            mName2.setText(team.getRightName());
                            // Scrolls back to the top so the freshly added header is visible.
                            mList.scrollToPosition(0);
                        }
                    });
        }
    }

    public void onFirstPublishError(String msg) {
        mToastUtils.toast(msg);
    }

    public void onNoData() {
        mFirstPublishAdapter.setEmptyView(mNoDataLayout);
    }

    public interface FirstPublishCallback {
        AppBarLayout appbar();
    }
}
