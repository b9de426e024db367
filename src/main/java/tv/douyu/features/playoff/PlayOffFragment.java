/*
 * Shows a playoff screen with a list of groups on the left and the chosen group's bracket on the
 * right, fed by PlayOffPresenter through the PlayOffView callbacks. On first start the presenter
 * loads the groups. onPlayOffParents then selects the first group, and that group's bracket
 * arrives in onPlayOff. Picking another group goes through seePlayOff, which clears the right list
 * and requests that group's data. The last groups, selection and bracket are kept in fields, so a
 * later start redraws them without a new request.
 */
package tv.douyu.features.playoff;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.base.util.ToastUtils;
import com.tencent.tv.qie.match.classify.playoff.ExpandChild;
import com.tencent.tv.qie.match.classify.playoff.ExpandParent;
import tv.douyu.base.util.MultiTypeItem;
import com.tencent.tv.qie.match.classify.playoff.PlayOffParentItem;
import tv.douyu.model.bean.Confrontation;
import com.tencent.tv.qie.match.classify.playoff.Match;
import tv.douyu.model.bean.PlayOff;
import tv.douyu.model.bean.PlayOffData;
import tv.douyu.model.bean.PlayOffParent;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.sticker.PinnedHeaderItemDecoration;

public class PlayOffFragment extends BaseFragment<PlayOffView, PlayOffPresenter> implements
    LeftAdapter.Action, PlayOffView {

  /**
   * Index of the highlighted group: -1 until groups arrive, then 0, then the position of each
   * group the user picks.
   */
  private int selectedPosition = -1;

  @BindView(R.id.mLeft) RecyclerView mLeft;
  @BindView(R.id.mRight) RecyclerView mRight;
  @BindView(R.id.mLoading) ProgressWheel mLoading;
  @BindView(R.id.mNoData) View mNoData;

  private LeftAdapter leftAdapter;
  /**
   * Analytics label, set from the "mob" argument by PlayOffFragmentAutoBundle.bind; it stays null
   * when not given.
   */
  @AutoBundleField(required = false) String mob;
  private RightAdapter rightAdapter;

  private ToastUtils toast;
  private PinnedHeaderItemDecoration headerDecoration;
  /**
   * Last responses received, kept so that onStart can redraw them.
   */
  private PlayOffData playOffData;
  private List<PlayOffParent> parents;

  public static PlayOffFragment see(String mob) {
    return PlayOffFragmentAutoBundle.builder().mob(mob).build();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toast = new ToastUtils(getContext());
    mLeft.setLayoutManager(createLayoutManager());
    leftAdapter = new LeftAdapter(this);
    rightAdapter = new RightAdapter(new ArrayList<MultiTypeItem>());

    mLeft.setAdapter(leftAdapter);
    mRight.setLayoutManager(createLayoutManager());
    mRight.setAdapter(rightAdapter);

    headerDecoration = new PinnedHeaderItemDecoration.Builder<RightAdapter>().setDividerId(
        R.drawable.divider)
        .enableDivider(false)
        .create();
    mRight.addItemDecoration(headerDecoration);
  }

  public static PlayOffFragment newInstance() {
    return new PlayOffFragment();
  }

  @Override public void onStart() {
    super.onStart();
    // The fragment redraws only when both parts were loaded before. Otherwise loading starts over
    // from the group list, which in turn loads the first group's bracket.
    if(playOffData != null && parents != null){
      showParents(selectedPosition,parents);
      showPlayOff(playOffData);
    } else {
      presenter.loadParents();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_playoff;
  }

  @Override public PlayOffPresenter createPresenter() {
    return new PlayOffPresenter(HttpMethods.getInstance());
  }

  @Override protected boolean shouldLazyLoad() {
    return true;
  }

  private RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override public void onPlayOffParents(List<PlayOffParent> parents) {
    // A fresh group list always resets the selection to entry 0, which is the entry whose bracket
    // the presenter loads next.
    this.selectedPosition = 0;
    this.parents = parents;
    showParents(selectedPosition, parents);
  }

  private void showParents(int selectedPosition, List<PlayOffParent> parents){
    List<PlayOffParentItem> list = new ArrayList<>();
    for (int i = 0; i < parents.size(); i++) {
      PlayOffParent bean = parents.get(i);
      // Each item carries its index so that seePlayOff can compare it with selectedPosition. For
      // example, with three groups and selection 1, only the middle item is built as selected.
      PlayOffParentItem item = new PlayOffParentItem(i == selectedPosition, bean, i);
      list.add(item);
    }
    // The check avoids indexing into an empty list. selectedPosition is an index taken from this
    // same list.
    if (!list.isEmpty()) {
      MobclickAgent.onEvent(getActivity(), "match_list_three_tab_open", list.get(selectedPosition).playOffParent().getName());
    }
    leftAdapter.setNewData(list);
  }

  @Override public void onPlayOffParentsError(String errorMessage) {
    toast.showToast(errorMessage, Toast.LENGTH_SHORT);
  }

  @Override public void onPlayOff(PlayOffData playOffData) {
    this.playOffData = playOffData;
    showPlayOff(playOffData);
  }

  private void showPlayOff(PlayOffData playOffData) {
    // The loading wheel is hidden before either the empty view or the bracket is shown.
    mLoading.stopSpinning();
    mLoading.setVisibility(View.GONE);
    // Null or empty data, or data without playoffs, shows the empty view.
    if (playOffData == null || playOffData.getPlayoffs() == null || playOffData.getPlayoffs().size() == 0) {
      mNoData.setVisibility(View.VISIBLE);
      return;
    }
    mNoData.setVisibility(View.GONE);

    List<MultiTypeItem> rank = new ArrayList<>();
    // Each playoff becomes two rows: a type-1 title row, which RightAdapter pins as a header, and
    // a type-2 row holding its confrontations. Any type other than west or east gets the final
    // title, so west, east and final give six rows.
    for (PlayOff data : playOffData.getPlayoffs()) {
      String type = data.getType();
      String title;
      if ("west".equals(type)) {
        title = getString(R.string.playoff_west);
      } else if ("east".equals(type)) {
        title = getString(R.string.playoff_east);
      } else {
        title = getString(R.string.playoff_final);
      }

      rank.add(new MultiTypeItem(1, title));
      rank.add(new MultiTypeItem(2, buildConfrontations(data.getConfrontation())));
    }
    rightAdapter.setNewData(rank);
    rightAdapter.notifyDataSetChanged();
  }

  /**
   * Turns each confrontation into an expandable parent with one child per match. Parent and child
   * both get the confrontation index and a flag for whether the list has at least two
   * confrontations.
   */
  private List<MultiItemEntity> buildConfrontations(List<Confrontation> data) {
    rightAdapter.setNotDoAnimationCount(2);
    List<MultiItemEntity> res = new ArrayList<>();

    for (int i = 0; i < data.size(); i++) {
      Confrontation confrontation = data.get(i);
      ExpandParent parent = new ExpandParent(1, confrontation, i, data.size() >= 2);
      List<Match> matches = confrontation.getMatches();
      for (Match match : matches) {
        ExpandChild child = new ExpandChild(2, match, i, data.size() >= 2);
        parent.addSubItem(child);
      }
      res.add(parent);
    }
    return res;
  }

  @Override public void onPlayOffError(String errorMessage) {
    // A failed bracket load stops the wheel and shows the empty view along with the message.
    mLoading.stopSpinning();
    mLoading.setVisibility(View.GONE);
    mNoData.setVisibility(View.VISIBLE);
    toast.showToast(errorMessage, Toast.LENGTH_SHORT);
  }

  @Override public void seePlayOff(PlayOffParentItem item) {
    // Tapping the group already shown does nothing, so no repeat request or analytics event is
    // sent.
    if (selectedPosition == item.position()) {
      return;
    }
    MobclickAgent.onEvent(getActivity(), "match_list_three_tab_open", item.playOffParent().getName());
    mLoading.spin();
    mLoading.setVisibility(View.VISIBLE);
    mNoData.setVisibility(View.GONE);
    selectedPosition = item.position();
    // The header decoration is swapped for a new instance with the same settings, and the right
    // list is emptied before the request.
    mRight.removeItemDecoration(headerDecoration);
    headerDecoration = new PinnedHeaderItemDecoration.Builder<RightAdapter>().setDividerId(
        R.drawable.divider)
        .enableDivider(false)
        .create();
    mRight.invalidateItemDecorations();
    mRight.addItemDecoration(headerDecoration);
    mRight.removeAllViews();
    rightAdapter.setNewData(null);
    rightAdapter.notifyDataSetChanged();
    // The request uses the group's key; the answer comes back through onPlayOff or onPlayOffError.
    presenter.loadPlayOff(item.playOffParent().getKey());
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Sends the second-level tab event with the mob label each time the fragment is shown after
    // being hidden.
    if(!hidden){
      MobclickAgent.onEvent(getActivity(), "match_list_second_tab_open", mob);
    }
  }
}
