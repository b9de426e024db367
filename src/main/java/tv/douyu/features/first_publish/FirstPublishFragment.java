/*
 * Shows a match's starting lineup. The optional arguments qqCategoryId and matchId are filled in
 * through the auto-bundle, startBusiness asks the presenter to load, and the presenter answers
 * with onFirstPublishSuccess, onFirstPublishError or onNoData on the main thread. On success, each
 * group's players are split into left and right lists for FirstPublishAdapter, and a team header
 * is inflated in the background and added above them. onViewCreated must run before any callback,
 * because it creates the adapter, the toast helper and the empty view those callbacks use.
 */
package tv.douyu.features.first_publish;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import androidx.fragment.app.Fragment;
import android.support.v4.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.Starting;
import tv.douyu.model.bean.StartingGroup;
import tv.douyu.model.bean.StartingPlayer;
import tv.douyu.model.bean.TeamInfo;

public class FirstPublishFragment extends BaseFragment<FirstPublishView, FirstPublishPresenter> implements
    FirstPublishView
{
	public interface FirstPublishCallback {
		AppBarLayout appbar();
	}

	/**
	 * Neither argument is required; a missing key leaves the field null, and it is passed on to
	 * the presenter as is.
	 */
	@AutoBundleField(required = false)
	String qqCategoryId;

	@AutoBundleField(required = false)
	String matchId;

	@BindView(R.id.mList)
	RecyclerView mList;

	private View emptyView;

	/**
	 * Builds the fragment with both values in its arguments; a null value is simply left out of
	 * the bundle.
	 */
	public static Fragment see(String qqCategoryId, String matchId)
	{
		return FirstPublishFragmentAutoBundle.builder().qqCategoryId(qqCategoryId).matchId(matchId).build();
	}

	private boolean loaded = Boolean.FALSE;

	private FirstPublishAdapter adapter;

	private ToastUtils toastUtils;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		toastUtils = new ToastUtils(getContext());

		mList.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new FirstPublishAdapter();

		mList.setAdapter(adapter);
		// The empty view takes its layout params from the list's parent but is not attached here
		// (false); it is shown only when onNoData hands it to the adapter.
		emptyView = getLayoutInflater().inflate(R.layout.view_emp, (ViewGroup) mList.getParent(), false);
	}

	@Override
	protected void startBusiness()
	{
		super.startBusiness();
		// Loading starts here, using the argument fields already copied from the bundle.
		getPresenter().loadStarting(qqCategoryId, matchId);
	}

	@Override
	protected int getLayoutRes()
	{
		return R.layout.fragment_first_publish;
	}

	@Override
	protected boolean useAutoBundle()
	{
		return true;
	}

	@Override
	public FirstPublishPresenter createPresenter()
	{
		return new FirstPublishPresenter();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	private int pageSize;

	private int pendingCount;

	@Override
	public void onFirstPublishSuccess(final Starting starting)
	{
		// A null or empty group list shows the empty view, and no header is inflated.
		if (starting.getStarting() == null || starting.getStarting().size() == 0) {
			onNoData();
			return;
		}
		List<StartingGroup> startingGroups = starting.getStarting();
		List<ShowStartingGroup> showStartingGroups = new ArrayList<>();

		// split each group's players into the left and right team
		for (StartingGroup startingGroup : startingGroups) {
			ShowStartingGroup showStartingGroup = new ShowStartingGroup();
			List<StartingPlayer> left = new ArrayList<>();
			List<StartingPlayer> right = new ArrayList<>();
			for (StartingPlayer startingPlayer : startingGroup.getPlayer()) {
				// The team is trimmed and must equal "left" exactly to go left. Any other value
				// goes to the right list: " left " goes left, while "LEFT" or "right" goes right.
				if ("left".equals(startingPlayer.getTeam().trim())) {
					left.add(startingPlayer);
				} else {
					right.add(startingPlayer);
				}
			}
			showStartingGroup.setPosition(startingGroup.getPosition());
			showStartingGroup.setLeft(left);
			showStartingGroup.setRight(right);
			showStartingGroups.add(showStartingGroup);
		}
		// setNewData replaces any groups shown before rather than appending to them.
		adapter.setNewData(showStartingGroups);
		// Inflation runs off the main thread, and the listener is called back on the main thread,
		// so it can touch the adapter and views directly; the header shows up only after the
		// groups are already bound.
		AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(getContext());
		asyncLayoutInflater.inflate(R.layout.item_first_publish_header, mList,
		                            new AsyncLayoutInflater.OnInflateFinishedListener()
		                            {
			                            @Override
			                            public void onInflateFinished(View view, int resid, ViewGroup parent)
			                            {
				                            adapter.addHeaderView(view);
				                            SimpleDraweeView mPic1 = view.findViewById(R.id.mPic1);
				                            SimpleDraweeView mPic2 = view.findViewById(R.id.mPic2);
				                            TextView mName1 = view.findViewById(R.id.mName1);
				                            TextView mName2 = view.findViewById(R.id.mName2);
				                            TeamInfo teamInfo = starting.getTeam_info();
				                            mPic1.setImageURI(teamInfo.getLeftBadge());
				                            mPic2.setImageURI(teamInfo.getRightBadge());
				                            mName1.setText(teamInfo.getLeftName());
				                            mName2.setText(teamInfo.getRightName());
				                            // The header is inserted above the groups, so
				                            // scrolling to position 0 brings it into view instead
				                            // of leaving the first group at the top.
				                            mList.scrollToPosition(0);
			                            }
		                            }
		);
	}

	@Override
	public void onFirstPublishError(String error)
	{
		// The list content is left as it was; only a toast with the presenter's message is shown.
		toastUtils.toast(error);
	}

	@Override
	public void onNoData()
	{
		adapter.setEmptyView(emptyView);
	}
}
