/*
 * Shows a user's contribution page: a profile header, a follow button and a paged list of videos
 * loaded twenty at a time. onCreate sets the layout, which triggers initView to wire refresh,
 * paging, item-click and follow listeners, and then calls loadData for the current page.
 * loadData's callback fills the header, replaces the list on page 1 or appends to it otherwise,
 * and stores the follow state in followManager. Paging depends on page, loadingMore and firstLoad,
 * which the scroll listener, swipe refresh, error retry and both callbacks share. A NewFollowEvent
 * posted on EventBus updates the fans count and the button.
 */
package tv.douyu.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.NumberUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import tv.douyu.control.adapter.ContributeAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.VideoFollowManager;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.model.bean.VideoContributeBean;
import tv.douyu.model.bean.VideoContributeUserBean;
import tv.douyu.model.bean.VideoDontributeChildBean;
import tv.douyu.model.bean.VideoInfoBean;
import tv.douyu.view.eventbus.ChangeVideoEvent;
import tv.douyu.view.eventbus.NewFollowEvent;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * 投稿页
 */
public class ContributeActivity extends BaseBackActivity implements LoadViewHelper.OnErrorClick {
	@BindView(R.id.ll_user_info)
	LinearLayout mLlUserInfo;
	@BindView(R.id.ll_user)
	LinearLayout mLlUser;
	@BindView(R.id.rv_contribute)
	RecyclerView mRvContribute;
	@BindView(R.id.rl_no_data)
	RelativeLayout mRlNoData;
	@BindView(R.id.iv_avatar)
	SimpleDraweeView mIvAvatar;
	@BindView(R.id.tv_watch_num)
	TextView mTvWatchNum;
	@BindView(R.id.tv_fans)
	TextView mTvFans;
	@BindView(R.id.tv_level)
	ImageView mTvLevel;
	@BindView(R.id.tv_user_name)
	TextView mTvUserName;
	@BindView(R.id.swipe_layout)
	SwipeRefreshLayout mSwipeLayout;
	@BindView(R.id.follow_ll)
	LinearLayout mFollowLl;
	@BindView(R.id.follow_tv)
	TextView mFollowTv;
	@BindView(R.id.follow_iv)
	ImageView mFollowIv;

	@BindView(R.id.buttonEmpty)
	TextView mButtonEmpty;
	@BindView(R.id.buttonError)
	TextView mButtonError;
	@BindView(com.torvevia.tv.leguess.R.id.buttonMore)
	TextView mButtonMore;
	@BindView(com.torvevia.tv.leguess.R.id.buttonFix)
	TextView mButtonFix;

	@BindView(R.id.textViewMessage)
	TextView mTextViewMessage;

	@BindView(R.id.empty_layout)
	RelativeLayout mEmptyLayout;
	@BindView(R.id.empty_icon)
	ImageView mEmptyIcon;
	@BindView(R.id.error_layout)
	RelativeLayout mErrorLayout;
	@BindView(R.id.textViewMessage_error)
	TextView mTextViewMessageError;
	@BindView(tv.douyu.base.R.id.load_layout)
	RelativeLayout mLoadLayout;
	@BindView(tv.douyu.base.R.id.imageViewLoading)
	ImageView mImageViewLoading;
	@BindView(tv.douyu.base.R.id.textViewMessage_loading)
	TextView mTextViewMessageLoading;
	@BindView(R.id.ll_empty)
	LinearLayout mLlEmpty;

	/**
	 * One-based page sent to getUserVideo. Refresh and retry reset it to 1, the scroll listener
	 * increases it, and it is stepped back when a later page fails.
	 */
	private int page = 1;
	private String userId;
	/**
	 * Holds every loaded video in display order, so the adapter positions passed to the click
	 * listener index into it.
	 */
	private List<VideoDontributeChildBean> videoList;
	private ContributeAdapter adapter;
	/**
	 * True until the first successful response; while it is true, loadData shows the full loading
	 * view.
	 */
	private boolean firstLoad = true;
	/**
	 * Starts true so the scroll listener cannot request a page before the first response arrives;
	 * each success or failure sets it back to false.
	 */
	private boolean loadingMore = true;
	private VideoInfoBean videoInfo;
	private EventBus eventBus;

	private LoadViewHelper loadViewHelper;
	private VideoFollowManager followManager;
	/**
	 * Read from the from_player extra in initData; it decides whether a click swaps the video in
	 * the open player or opens a new player.
	 */
	private Boolean fromPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contribute);
		loadData();
	}

	@Override
	protected void initView() {
		// SoraActivity runs initView inside setContentView, so the views are bound here.
		ButterKnife.bind(this);
		loadViewHelper = new LoadViewHelper(this, mLoadLayout, mImageViewLoading, mTextViewMessage,
				mEmptyLayout, mEmptyIcon, mButtonEmpty, mErrorLayout, mButtonError, mButtonMore,
				mButtonFix);
		loadViewHelper.setOnErrorListener(this);
		mLlUserInfo.setVisibility(View.GONE);
		mSwipeLayout = ((SwipeRefreshLayout) findViewById(R.id.swipe_layout));
		// 列表下拉刷新响应
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts from page 1, so the callback clears videoList and calls setData
				// instead of addData.
				page = 1;
				loadData();
			}
		});
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.setDistanceToTriggerSync(300);// 手指滑动距离
		mSwipeLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
		mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
		adapter = new ContributeAdapter(this);
		final LinearLayoutManager manager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		mRvContribute.setAdapter(adapter);
		mRvContribute.setLayoutManager(manager);
		mRvContribute.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				int lastPosition = manager.findLastVisibleItemPosition();
				// The last row is visible when its position plus one equals the item count, e.g.
				// position 19 of 20 items; that leads to either the refresh branch or a next-page
				// load.
				if (lastPosition + 1 == adapter.getItemCount()) {
					if (mSwipeLayout.isRefreshing()) {
						// While a swipe refresh is running, no next page is requested; the adapter
						// is instead notified of a removal at position getItemCount.
						adapter.notifyItemRemoved(adapter.getItemCount());
					} else {
						if (!loadingMore) {
							// Setting loadingMore before the request stops further scroll events
							// from raising page again until a callback clears it.
							loadingMore = true;
							page++;
							loadData();
						}
					}
				}
			}
		});
		// 设置选项点击事件
		adapter.setOnItemClickListener(new ContributeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Relies on initData having set fromPlayer. When the page was opened from a
				// player, the chosen id is posted as a ChangeVideoEvent and this page closes.
				if (fromPlayer) {// 如果是直接点播页进入的
					EventBus.getDefault().post(
							new ChangeVideoEvent(videoList.get(position).id));
					finish();
				} else {// 投稿页进入点播页
					// position serves both as the jump index and as the index into videoList, so
					// the list and the adapter must stay in the same order.
					DemandPlayerActivity.jump("投稿页", position, videoList.get(position).id);
				}

			}

		});

		mFollowLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// followManager exists only after a successful load or a NewFollowEvent, so taps
				// before then do nothing.
				if (null != followManager) {
					followManager.followClick();
				}
			}
		});

	}

	@Override
	public void setOnErrorOnback() {
		// Retry from the error view restarts at page 1, the same as a swipe refresh.
		page = 1;
		loadData();
	}

	@Override
	protected void initData() {
		eventBus = EventBus.getDefault();
		// Pairs with unregister in onDestroy; EventBus delivers each NewFollowEvent to
		// onEventMainThread on the main thread.
		eventBus.register(this);
		videoList = new ArrayList<>();
		userId = getIntent().getStringExtra("user_id");
		fromPlayer = getIntent().getBooleanExtra("from_player", false);// 是否是直接点播页进入的

		mFollowLl.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置用户信息
	 * 
	 * @param user
	 */
	private void bindUserInfo(VideoContributeUserBean user) {
		if (!TextUtils.isEmpty(user.userPic)) {
			mIvAvatar.setImageURI(Uri.parse(user.userPic));
		}
		mTvUserName.setText(user.nickName);
		mTvWatchNum.setText(NumberUtils.formatLargeNum(String.valueOf(user.allClickNum)));
		setFans(user.followNum);
		mTvLevel.setImageResource(BitmapUtil.getPicID(String.valueOf(user.level)));
	}

	/**
	 * 关注人数
	 * 
	 * @param mCount
	 */
	public void setFans(long mCount) {
		// Counts above 100000 are shown in units of 10000 with one decimal: 123456 becomes 12.3456
		// and prints as 12.3万. Exactly 100000 still prints as 100000.
		if (mCount > 100000) {
			double count = (double) mCount / (double) (10000);
			mTvFans.setText(String.format("%2.1f", count) + "万");
		} else {
			mTvFans.setText(String.valueOf(mCount));
		}
	}

	/**
	 * 关注状态按钮
	 * 
	 * @param value
	 */
	private void updateFollowButton(boolean value) {
		// true means followed, which shows a gray background, no icon and the followed label;
		// false restores the pink button with its icon.
		if (value) {

			mFollowLl.setBackground(getResources().getDrawable(R.drawable.bg_gray));
			mFollowTv.setTextColor(getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
			mFollowIv.setVisibility(View.GONE);
			mFollowTv.setText("已关注");
		} else {

			mFollowLl.setBackground(getResources().getDrawable(R.drawable.pink_round_corner_bg));
			mFollowTv.setTextColor(getResources().getColor(R.color.white));
			mFollowIv.setVisibility(View.VISIBLE);
			mFollowTv.setText("关注");
		}
	}

	private void loadData() {
		// Creates the helper only if initView has not already done so.
		if (loadViewHelper == null) {
			loadViewHelper = new LoadViewHelper(this, mLoadLayout, mImageViewLoading,
					mTextViewMessage, mEmptyLayout, mEmptyIcon, mButtonEmpty, mErrorLayout,
					mButtonError, mButtonMore, mButtonFix);
		}
		if (!SoraApplication.getInstance().isNetworkAvailable()) {
			// A next page that cannot load undoes the scroll listener's increment, e.g. page 3
			// falls back to 2, so the next scroll asks for page 3 again; page 1 is never lowered.
			if (page > 1) {
				page--;
			}
			// Clearing loadingMore and the refresh spinner lets the user try again by scrolling or
			// pulling.
			loadingMore = false;
			mSwipeLayout.setRefreshing(false);
			loadViewHelper.showErrorView();
			return;

		}
		if (firstLoad) {
			loadViewHelper.showLoadView(getString(tv.douyu.base.R.string.loading));

		}

		// Requests 20 items sorted by the time key for the current page; this 20 matches the
		// short-page check in onSuccess.
		APIHelper.getSingleton().getUserVideo(this, userId, "20", "time", String.valueOf(page),
				new DefaultCallback<VideoContributeBean>() {
					public void onSuccess(VideoContributeBean user) {
						super.onSuccess(user);

						// A new follow manager is built on every success, from the owner uid,
						// follow flag and follower count in the response.
						followManager = new VideoFollowManager().getInstance(
								ContributeActivity.this, user.mUserInfo.ownerUID, user.isFollow,
								user.mUserInfo.followNum);

						// isFollow equal to 1 means the viewer already follows this user.
						if (user.isFollow == 1) {
							updateFollowButton(true);

						} else {
							updateFollowButton(false);
						}
						firstLoad = false;
						// The loading view is hidden one second after the response instead of
						// right away.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loadViewHelper.stopLoadView();
							}
						}, 1000);
						loadingMore = false;
						// A first page with fewer than 20 items is the whole list, so loading is
						// marked complete: 12 items on page 1 gives true. On later pages, only an
						// empty result marks completion.
						if (page == 1 && user.list.size() < 20) {
							adapter.loadComplete(true);
							
						}else{
							adapter.loadComplete(user.list.isEmpty());
						}
						mSwipeLayout.setRefreshing(false);
						mLlUserInfo.setVisibility(View.VISIBLE);
						if (user == null) return;
						// 第一页重新加载时清空旧列表，保证点击位置与显示一致
						if (page == 1) {
							videoList.clear();
						}
						// Each page is appended, so videoList keeps matching the rows added by the
						// setData and addData calls below.
						videoList.addAll(user.list);
						bindUserInfo(user.mUserInfo);
						firstLoad = false;
						// On page 1, an empty result swaps the list for the no-data layout.
						if (page == 1) {
							if (user.list.isEmpty()) {
								mRvContribute.setVisibility(View.GONE);
								mRlNoData.setVisibility(View.VISIBLE);
							} else {
								mRvContribute.setVisibility(View.VISIBLE);
								mRlNoData.setVisibility(View.GONE);
							}
							adapter.setData(user);
						} else {
							adapter.addData(user);
						}

					}

					public void onFailure(String code, String msg) {
						super.onFailure(code, msg);
						// Same rollback as the offline branch: only pages above 1 are stepped
						// back.
						if (page > 1) {
							page--;
						}
						loadingMore = false;
						mSwipeLayout.setRefreshing(false);
						loadViewHelper.showErrorView();
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, no further NewFollowEvent reaches this activity.
		eventBus.unregister(this);
	}

	public void onEventMainThread(NewFollowEvent event) {
		// Rebuilds followManager from the event, so later follow clicks act on the new status and
		// count.
		followManager = new VideoFollowManager().getInstance(ContributeActivity.this,
				event.getUid(), event.getFollowStatus(), event.getFollows());
		setFans(event.getFollows());
		if (event.getFollowStatus() == 1) {
			updateFollowButton(true);

		} else {
			updateFollowButton(false);
		}
	}
}
