/*
 * Shows a two-pane playoff screen: a left list of playoff groups and a right list of titled
 * sections, each holding expandable confrontations with their matches. When nothing is cached,
 * onResume calls loadPlayoffs to fetch the groups. showLeft then marks index 0 selected, and the
 * first group's key goes to loadPlayOff, whose result show renders on the right. Tapping another
 * left entry calls back seePlayOff, which clears the right pane and loads that group's key.
 * mPosition, mPlayOffParents and mPlayOffData hold the selection and both responses, so onResume
 * can redraw without a request once both responses are set.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.playoff.sticker.PinnedHeaderItemDecoration;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.MultiTypeItem;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.PlayOffParent;

public class PlayOffFragment extends SoraFragment implements LeftAdapter.Action {

    /**
     * Static entry the groups-request callback uses to start the detail request for a key.
     */
    public static void loadPlayOffFor(PlayOffFragment fragment, String key) {
        fragment.loadPlayOff(key);
    }

    RecyclerView mLeft;
    RecyclerView mRight;
    View mNoData;
    ProgressWheel mLoading;

    private String mob;
    /**
     * Index of the selected left entry: -1 until the groups list arrives, then 0, and after that
     * changed only by seePlayOff.
     */
    private int mPosition = -1;
    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;
    private ToastUtils mToastUtils;

    /**
     * Last successful detail response and groups list; onResume redraws from them only when both
     * are non-null, otherwise it requests again.
     */
    private PlayOffData mPlayOffData;
    private List<PlayOffParent> mPlayOffParents;

    /**
     * Replaced with a fresh instance in seePlayOff each time the selected group changes.
     */
    private PinnedHeaderItemDecoration mDecoration;

    private void initViews(View rootView) {
        mLeft = rootView.findViewById(R.id.mLeft);
        mRight = rootView.findViewById(R.id.mRight);
        mLoading = rootView.findViewById(R.id.mLoading);
        mNoData = rootView.findViewById(R.id.mNoData);
    }

    private RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Calls the same endpoint as loadPlayoffs, but with a key parameter, and parses the response
     * as PlayOffData rather than as a list of groups.
     */
    private void loadPlayOff(String key) {
        QieNetClient.getIns()
                .put("key", key)
                .GET("app_api/sports/playoffs", new QieEasyListener<PlayOffData>(PlayOffFragment.this) {
                    @Override
                    public void onFailure(@NotNull QieResult<PlayOffData> result) {
                        // Base handling runs first; then the spinner is hidden, the empty view
                        // shown and the message toasted.
                        super.onFailure(result);
                        onPlayOffError(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<PlayOffData> result) {
                        onPlayOff(result.getData());
                    }
                });
    }

    /**
     * Fetches the left-pane groups with no parameters; on success it renders them and, if any
     * exist, at once loads the first group's details.
     */
    private void loadPlayoffs() {
        QieNetClient.getIns()
                .put()
                .GET("app_api/sports/playoffs", new QieEasyListener<List<PlayOffParent>>(PlayOffFragment.this) {
                    @Override
                    public void onFailure(@NotNull QieResult<List<PlayOffParent>> result) {
                        super.onFailure(result);
                        onPlayOffParentsError(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<PlayOffParent>> result) {
                        onPlayOffParents(result.getData());
                        // An empty list leaves the right pane without a detail request.
                        if (result.getData().size() > 0) {
                            PlayOffFragment.loadPlayOffFor(PlayOffFragment.this, result.getData().get(0).getKey());
                        }
                    }
                });
    }

    public static PlayOffFragment newInstance() {
        return new PlayOffFragment();
    }

    /**
     * Turns each confrontation into an expandable parent holding one child per match. Parents and
     * children carry the confrontation's index and a flag that is true when there are at least two
     * confrontations. For example, two confrontations with 3 and 2 matches give two parents with 3
     * and 2 children, all flagged true; a single confrontation gives false.
     */
    private List<MultiItemEntity> playoffs(List<Confrontation> confrontations) {
        mRightAdapter.setNotDoAnimationCount(2);
        List<MultiItemEntity> rel = new ArrayList<>();
        for (int i = 0; i < confrontations.size(); i++) {
            Confrontation confrontation = confrontations.get(i);
            ExpandParent parent = new ExpandParent(RightExpandAdapter.TYPE_PARENT, confrontation, i, confrontations.size() >= 2);
            for (int j = 0; j < confrontation.getMatches().size(); j++) {
                Match match = confrontation.getMatches().get(j);
                ExpandChild child = new ExpandChild(RightExpandAdapter.TYPE_CHILD, match, i, confrontations.size() >= 2, j);
                parent.addSubItem(child);
            }
            rel.add(parent);
        }
        return rel;
    }

    private void show(PlayOffData playOffData) {
        mLoading.stopSpinning();
        mLoading.setVisibility(View.GONE);
        // A null response, a null playoffs list or an empty one all end in the empty view.
        if (playOffData == null || playOffData.getPlayoffs() == null || playOffData.getPlayoffs().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            return;
        }
        mNoData.setVisibility(View.GONE);
        List<MultiTypeItem> items = new ArrayList<>();
        for (PlayOff playOff : playOffData.getPlayoffs()) {
            // Only "west" and "east" get their own titles; any other type, including null, gets
            // the final title.
            String title = "west".equals(playOff.getType()) ? getString(R.string.playoff_west)
                    : "east".equals(playOff.getType()) ? getString(R.string.playoff_east)
                    : getString(R.string.playoff_final);
            items.add(new MultiTypeItem(RightAdapter.TYPE_TITLE, title));
            // Each playoff adds two rows, a title and then its bracket, so three playoffs give six
            // rows with titles at 0, 2 and 4; RightAdapter reports the title rows as pinned
            // headers.
            items.add(new MultiTypeItem(RightAdapter.TYPE_PARENT, playoffs(playOff.getConfrontation())));
        }
        mRightAdapter.setNewData(items);
        mRightAdapter.notifyDataSetChanged();
    }

    /**
     * Only the entry whose index equals position is marked selected. The analytics event uses the
     * selected entry's name.
     */
    private void showLeft(int position, List<PlayOffParent> playOffParents) {
        List<PlayOffParentItem> newItems = new ArrayList<>();
        for (int i = 0; i < playOffParents.size(); i++) {
            PlayOffParent playOffParent = playOffParents.get(i);
            newItems.add(new PlayOffParentItem(i == position, playOffParent, i));
        }
        if (!newItems.isEmpty()) {
            // position must index newItems here, because the event reads the entry at that index.
            MobclickAgent.onEvent(getActivity(),"match_list_three_tab_open",newItems.get(position).playOffParent().getName());
        }
        mLeftAdapter.setNewData(newItems);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the base class's inflation overload with the playoff layout, then binds the views
        // before anything reads them.
        View rootView = onCreateView(inflater, container, savedInstanceState, R.layout.fragment_playoff);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab-open event fires each time the fragment is shown again, carrying the "mob"
        // argument read in onViewCreated.
        if (!hidden)
            MobclickAgent.onEvent(getActivity(),"match_list_second_tab_open",mob);
    }

    public void onPlayOff(PlayOffData playOffData) {
        mPlayOffData = playOffData;
        show(playOffData);
    }

    public void onPlayOffError(String msg) {
        mLoading.stopSpinning();
        mLoading.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mToastUtils.showToast(msg, 0);
    }

    public void onPlayOffParents(List<PlayOffParent> playOffParentList) {
        // A fresh groups list always resets the selection to the first entry.
        mPosition = 0;
        mPlayOffParents = playOffParentList;
        showLeft(0, playOffParentList);
    }

    public void onPlayOffParentsError(String msg) {
        mToastUtils.showToast(msg, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both caches are needed: if the groups arrived but the detail request failed,
        // mPlayOffData stays null and both requests are made again.
        if (mPlayOffData != null && mPlayOffParents != null) {
            showLeft(mPosition, mPlayOffParents);
            show(mPlayOffData);
        } else {
            // No request is made once the fragment is detached; the callbacks update this
            // fragment's views.
            if (isDetached()) return;
            loadPlayoffs();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be absent. "mob" is sent with the tab-open event in onHiddenChanged.
        mob = getArguments() != null ? getArguments().getString("mob") : null;
        mToastUtils = ToastUtils.getInstance();
        mLeft.setLayoutManager(layoutManager());
        mLeftAdapter = new LeftAdapter(this);
        mRightAdapter = new RightAdapter(new ArrayList<>());
        mLeft.setAdapter(mLeftAdapter);
        mRight.setLayoutManager(layoutManager());
        mRight.setAdapter(mRightAdapter);
        mDecoration = new PinnedHeaderItemDecoration.Builder<>()
                .setDividerId(R.drawable.divider)
                .enableDivider(false)
                .create();
        mRight.addItemDecoration(mDecoration);
    }

    @Override
    public void seePlayOff(PlayOffParentItem item) {
        // Tapping the entry that is already selected does nothing.
        if (mPosition != item.position()) {
            MobclickAgent.onEvent(getActivity(),"match_list_three_tab_open", item.playOffParent().getName());
            // The spinner shows and the empty view hides until the new detail response or error
            // arrives.
            mLoading.spin();
            mLoading.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            mPosition = item.position();
            // The old decoration is removed and a new one is built and attached, so header pinning
            // starts over for the new data.
            mRight.removeItemDecoration(mDecoration);
            mDecoration = new PinnedHeaderItemDecoration.Builder<>()
                    .setDividerId(R.drawable.divider)
                    .enableDivider(false)
                    .create();
            mRight.invalidateItemDecorations();
            mRight.addItemDecoration(mDecoration);
            mRight.removeAllViews();
            // Setting null data and notifying drops the previous group's rows before the request.
            mRightAdapter.setNewData(null);
            mRightAdapter.notifyDataSetChanged();
            // If the fragment is no longer added, the request is skipped and the spinner stays
            // visible.
            if (!isAdded()) return;
            loadPlayOff(item.playOffParent().getKey());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
