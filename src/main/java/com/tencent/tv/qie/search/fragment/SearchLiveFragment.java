/*
 * Shows live-room or anchor search results in a grid, where the "type" argument decides which part
 * of the search response is listed. searchRoom shows the loading layout and asks SearchViewModel
 * for results. The searchRoomData observer then either turns the response into SearchSection items
 * with per-item spans for the adapter, or shows the error layout. Tapping follow on an anchor row
 * changes the button at once, records the row position and calls RoomViewModel. The two
 * follow-result observers then write the final follow flag into that row and redraw it.
 * onViewCreated builds the adapter before it registers any observer.
 */
package com.tencent.tv.qie.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.search.adapter.SearchLiveAdapter;
import com.tencent.tv.qie.search.bean.NewSearchBean;
import com.tencent.tv.qie.search.bean.SearchListBean;
import com.tencent.tv.qie.search.entity.SearchSection;
import com.tencent.tv.qie.search.model.SearchViewModel;
import com.tencent.tv.qie.search.view.ErrorLayout;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

public final class SearchLiveFragment extends BaseSearchFragment {

    /**
     * Either "anchor" or "room" from the fragment arguments; it picks both the result list that is
     * shown and the analytics label.
     */
    @Nullable
    private String mType;
    @Nullable
    private SearchLiveAdapter adapter;
    /**
     * Position of the last tapped follow button. Both follow-result handlers apply their result to
     * whatever row this points at when they run.
     */
    private int clickedItemPosition;
    /**
     * Both view models are scoped to this fragment and are created on first access.
     */
    private final Lazy searchViewModel = LazyKt.lazy(() -> {
        return ViewModelProviders.of(this).get(SearchViewModel.class);
    });
    private final Lazy roomViewModel = LazyKt.lazy(() -> {
        return ViewModelProviders.of(this).get(RoomViewModel.class);
    });

    private final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) searchViewModel.getValue();
    }

    private final RoomViewModel getRoomViewModel() {
        return (RoomViewModel) roomViewModel.getValue();
    }

    private final void initAdapter() {
        // Ten columns, so each section's own span value sets how much of a row it takes.
        getSearch_list().setLayoutManager(new GridLayoutManager(getContext(), 10));
        this.adapter = new SearchLiveAdapter(null);
        this.adapter.setSpanSizeLookup((gridLayoutManager, position) -> getItemSpanSize(position));

        BaseQuickAdapter quickAdapter = this.adapter;
        if (quickAdapter != null) {
            quickAdapter.setOnItemChildClickListener(
                    (clickedAdapter, view, position) -> onItemChildClick(clickedAdapter, view, position));
        }

        quickAdapter = this.adapter;
        if (quickAdapter != null) {
            quickAdapter.bindToRecyclerView(getSearch_list());
        }

        // Footer text shown after the results; if the context is gone the text is set to null.
        View footView = View.inflate(getContext(), R.layout.load_end_layout, null);
        TextView endTV = (TextView) footView.findViewById(R.id.tv_load_end_des);
        Context context = getContext();
        endTV.setText(context != null ? context.getString(R.string.search_end_live_des) : null);
        quickAdapter = this.adapter;
        if (quickAdapter != null) {
            quickAdapter.setFooterView(footView);
        }

        quickAdapter = this.adapter;
        if (quickAdapter != null) {
            // The empty view replaces the list when the data is empty, and its tip text is then
            // switched to the no-live message.
            quickAdapter.setEmptyView(R.layout.empty_view_goal, getSearch_list());
        }

        quickAdapter = this.adapter;
        if (quickAdapter != null) {
            View emptyView = quickAdapter.getEmptyView();
            if (emptyView != null) {
                TextView tipsView = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
                if (tipsView != null) {
                    tipsView.setText(getResources().getString(R.string.search_no_live_des));
                }
            }
        }

    }

    private final void addObserver() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again for a new view.
        LiveData addFollowStatus = getRoomViewModel().getAddFollowStatus();
        addFollowStatus.observe(getViewLifecycleOwner(), result -> onAddFollowResult((QieResult) result));
        LiveData removeFollowStatus = getRoomViewModel().getRemoveFollowStatus();
        removeFollowStatus.observe(getViewLifecycleOwner(), result -> onRemoveFollowResult((QieResult) result));
        LiveData searchRoomData = getSearchViewModel().getSearchRoomData();
        searchRoomData.observe(getViewLifecycleOwner(), result -> onSearchRoomResult((QieResult) result));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // If "type" is missing, mType is null, and then only an exact room-number match can
        // produce results.
        this.mType = arguments.getString("type");
        // Retry repeats the search with the current keyword and the stored type.
        getErrot_Layout().setOnRetryClickedListener(new ErrorLayout.OnRetryClickedListener() {
            @Override
            public void retry() {
                SearchLiveFragment fragment = SearchLiveFragment.this;
                fragment.searchRoom(fragment.getKeyWord(), fragment.mType);
            }
        });
        // The adapter is created first so that results delivered to the observers have a list to
        // fill.
        initAdapter();
        addObserver();
    }

    @Override
    public void searchRoom(@Nullable String keyword, @NotNull String type) {
        // Results arrive asynchronously through the searchRoomData observer, which hides the
        // loading layout again.
        showErrorLayout(false);
        showLoadingLayout();
        getSearchViewModel().searchRoom(keyword, type, "0");
    }

    private final void addFollowing(SearchListBean data) {
        // Passes a null room id when no bean is given, together with the push registration id.
        getRoomViewModel().addFollowing(data != null ? data.getRoomId() : null, JPush.getInstance().registrationId());
    }

    private final void delFollowing(SearchListBean data) {
        getRoomViewModel().removerFollowing(data != null ? data.getRoomId() : null,
                JPush.getInstance().registrationId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible, it logs the tab click and searches again only if there is
        // a keyword and the new-search flag is set. onSearchRoomResult clears that flag, so
        // returning to the tab does not repeat the same request.
        if (isVisibleToUser) {
            if (TextUtils.equals("anchor", this.mType)) {
                MobclickAgent.onEvent(getContext(), "search_tab_click", "主播");
            } else if (TextUtils.equals("room", this.mType)) {
                MobclickAgent.onEvent(getContext(), "search_tab_click", "直播");
            }

            if (getKeyWord() != null && isNewSearch()) {
                searchRoom(getKeyWord(), this.mType);
            }
        }

    }

    /**
     * Returns the section's own span. Positions at or past the data size, and null entries, get 0.
     */
    private int getItemSpanSize(int position) {
        if (this.adapter != null && position < this.adapter.getData().size()
                && this.adapter.getData().get(position) != null) {
            return ((SearchSection) this.adapter.getData().get(position)).getItemSpan();
        }
        return 0;
    }

    /**
     * Anchor rows handle both the follow button and a tap on the row. Live, voice-room and
     * exact-match rows open the player, and other item types are ignored.
     */
    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        SearchSection section = (SearchSection) quickAdapter.getItem(position);
        int itemType = section.getItemType();
        SearchSection.Companion companion = SearchSection.Companion;
        if (itemType == companion.getANCHOR_TYPE()) {
            if (section.getContent() != null) {
                SearchListBean bean = (SearchListBean) section.getContent();
                int id = view.getId();
                if (id == R.id.tv_follow) {
                    TextView followView = (TextView) view;
                    // The network check comes before any state change, so an offline tap leaves
                    // the button untouched.
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        ToastUtils.getInstance().toast("网络请求错误,请检查网络");
                        return;
                    }
                    if (UserInfoManager.Companion.getInstance().hasLogin()) {
                        // The button is disabled and its text and selected state flip before the
                        // server answers. The result handlers later set the stored follow flag to
                        // match the real outcome and redraw the row.
                        this.clickedItemPosition = position;
                        followView.setEnabled(false);
                        // "1" marks an anchor that is already followed, so this tap unfollows.
                        if (TextUtils.equals(bean.getIsFollow(), "1")) {
                            delFollowing(bean);
                            followView.setText("关注");
                            followView.setSelected(false);
                            return;
                        }
                        addFollowing(bean);
                        followView.setText("已关注");
                        followView.setSelected(true);
                        return;
                    }
                    // A user who is not logged in is sent to login, and nothing about the row
                    // changes.
                    LoginManagerActivity.Companion.jumpf("关注", "SearchLiveFragment");
                    return;
                }
                if (id == R.id.search_anchor_layout) {
                    MobclickAgent.onEvent(getContext(), "search_result_click", "主播");
                    gotoPlayer(bean.getRoomId(), bean.getCateType(), bean.getShowStyle(), position);
                }
            }
        } else if (itemType != companion.getLIVE_TYPE() && itemType != companion.getVOICE_ROOM_TYPE()) {
            if (itemType == companion.getPRECISE_TYPE() && section.getContent() != null) {
                NewRecoLiveBean bean = (NewRecoLiveBean) section.getContent();
                MobclickAgent.onEvent(getContext(), "search_result_click", "房间号");
                gotoPlayer(bean.roomId, "", bean.showStyle, position);
            }
        } else if (section.getContent() != null) {
            NewRecoLiveBean bean = (NewRecoLiveBean) section.getContent();
            MobclickAgent.onEvent(getContext(), "search_result_click", "直播");
            gotoPlayer(bean.roomId, "", bean.showStyle, position);
        }
    }

    private void onAddFollowResult(QieResult result) {
        // Skips the update if the list has since been replaced by a shorter one and the recorded
        // position no longer exists.
        if (this.clickedItemPosition >= this.adapter.getData().size()) {
            return;
        }
        SearchListBean content = (SearchListBean) ((SearchSection) this.adapter.getData()
                .get(this.clickedItemPosition)).getContent();
        // Success needs error code 0 and a true data flag.
        if (result != null && result.getError() == 0 && (Boolean) result.getData()) {
            if (content != null) {
                content.setIsFollow("1");
            }
        } else {
            // revert the optimistic follow state
            if (content != null) {
                content.setIsFollow("0");
            }
            if (result != null) {
                ToastUtils.getInstance().toast(result.getMsg());
            }
        }
        // Rebinds just the tapped row so its button reflects the stored flag.
        if (this.adapter != null) {
            this.adapter.notifyItemChanged(this.clickedItemPosition);
        }
    }

    private void onRemoveFollowResult(QieResult result) {
        // Mirrors onAddFollowResult with the follow flag values swapped.
        if (this.clickedItemPosition >= this.adapter.getData().size()) {
            return;
        }
        SearchListBean content = (SearchListBean) ((SearchSection) this.adapter.getData()
                .get(this.clickedItemPosition)).getContent();
        // Success needs error code 0 and a true data flag. Anything else restores "1" and shows
        // the server message.
        if (result != null && result.getError() == 0 && (Boolean) result.getData()) {
            if (content != null) {
                content.setIsFollow("0");
            }
        } else {
            // revert the optimistic unfollow state
            if (content != null) {
                content.setIsFollow("1");
            }
            if (result != null) {
                ToastUtils.getInstance().toast(result.getMsg());
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyItemChanged(this.clickedItemPosition);
        }
    }

    private void onSearchRoomResult(QieResult result) {
        // Loading is hidden and the new-search flag cleared whatever the outcome, so a failed
        // search is not retried automatically on the next tab switch.
        hideLoadingLayout();
        setNewSearch(false);
        if (result != null && result.getError() == 0 && result.getData() != null) {
            NewSearchBean data = (NewSearchBean) result.getData();
            List<SearchSection<Object>> list = new ArrayList<>();
            SearchSection.Companion companion = SearchSection.Companion;
            if (data.getOneroom() != null) {
                // an exact room-number match is shown alone
                list.add(new SearchSection(data.getOneroom(), companion.getPRECISE_TYPE(), companion.getHALF_SPAN()));
            } else {
                // Only the list that matches mType is used. For example, mType "room" with two
                // room beans, one with itemType "3", gives one VOICE_ROOM and one LIVE section,
                // both at HALF_SPAN.
                if (TextUtils.equals("anchor", this.mType) && data.getAnchor() != null
                        && !data.getAnchor().getList().isEmpty()) {
                    for (int i = 0; i < data.getAnchor().getList().size(); i++) {
                        // Each anchor takes FILL_SPAN.
                        list.add(new SearchSection<>(data.getAnchor().getList().get(i), companion.getANCHOR_TYPE(),
                                companion.getFILL_SPAN()));
                    }
                }
                if (TextUtils.equals("room", this.mType) && data.getRoom() != null
                        && !data.getRoom().getList().isEmpty()) {
                    for (int i = 0; i < data.getRoom().getList().size(); i++) {
                        NewRecoLiveBean bean = data.getRoom().getList().get(i);
                        list.add(TextUtils.equals(bean.itemType, "3")
                                ? new SearchSection<>(bean, companion.getVOICE_ROOM_TYPE(), companion.getHALF_SPAN())
                                : new SearchSection<>(bean, companion.getLIVE_TYPE(), companion.getHALF_SPAN()));
                    }
                }
            }
            if (this.adapter != null) {
                // Replaces any earlier results rather than appending to them.
                this.adapter.setNewData(list);
            }
            // Scrolls to the top so a new search starts at its first item.
            getSearch_list().scrollToPosition(0);
        } else {
            // Covers both an error code and a missing payload. The error layout's retry repeats
            // the search.
            hideLoadingLayout();
            showErrorLayout(true);
        }
    }
}
