/*
 * Displays search results for a keyword: a grid of matching rooms, an optional header card for one
 * room when the keyword is a room id, and overlay layers for the loading, empty and error states.
 * searchRoom starts each query. A room-id keyword first fills the header through searchRoomId. Two
 * keyword queries then run in a chain, searchRoomWord with type "1" and then searchRoomWord2 with
 * type "0", and both merge into the shared resultList behind the grid's adapter. lastKeyword,
 * orderType and roomShowStyle carry state between these callbacks and the click handlers.
 */
package tv.douyu.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.control.adapter.SearchAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.misc.util.ToastUtils;
import com.tencent.tv.qie.util.Util;
import tv.douyu.misc.util.ValidateUtils;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.SearchBean;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.view.activity.PlayerActivity;

/**
 * 搜索结果显示组件
 */
public class SearchResultView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	private Context context;
	private PopupWindow orderPopup;
	private LinearLayout container;

	// 排序文字
	private TextView orderLabel;
	private TextView normOrderView;
	private TextView hotOrderView;
	private TextView followOrderView;

	// gridview
	private HeaderGridView resultGrid;
	private View headerView;

	// 房间信息
	private TextView roomNameView;
	private TextView authorView;
	private TextView onlineView;
	private TextView roomIdView;
	private SimpleDraweeView previewImage;
	private SimpleDraweeView avatarImage;
	private ImageView liveFlagIcon;
	private TextView headerCountView;
	private FrameLayout previewFrame;

	// 状态显示
	private RelativeLayout loadLayout;
	private ImageView loadingImage;
	private TextView messageText;
	private RelativeLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyButton;
	private RelativeLayout errorLayout;
	private TextView errorButton;

	// 排序值
	private int orderType = 1;
	/**
	 * These are the sort modes for orderType. Each option in the order popup maps to one, and a
	 * new search resets the mode to ORDER_BY_NORM.
	 */
	public static final int ORDER_BY_NORM = 1;
	public static final int ORDER_BY_HOT = 2;
	public static final int ORDER_BY_FOLLOW = 3;

	// 数据
	private SearchAdapter resultAdapter = null;
	/**
	 * The adapter is built over this list, so clearing it or merging into it changes what the grid
	 * shows once the adapter is set or notified.
	 */
	private List<SearchBean> resultList = null;
	/**
	 * Holds the keyword of the latest new search. Re-sorts and the error retry reuse it, and any
	 * result whose room id equals it is dropped so the header room is not listed twice.
	 */
	private String lastKeyword;
	private ToastUtils toastUtils;
	/**
	 * Holds the show style of the header room, which the header click reads: "2" opens the
	 * portrait player and any other value opens the standard one.
	 */
	private String roomShowStyle = "1";

	public SearchResultView(Context context) {
		super(context);
		this.context = context;
		initGrid();
	}

	/**
	 * initGrid has to run first because it inflates the layout that initLoadViews searches. The
	 * popup is built from its own separate layout.
	 */
	public SearchResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		toastUtils = new ToastUtils(this.context);
		initGrid();
		initLoadViews();
		initOrderPopup();
	}

	/**
	 * 初始化状态显示组件
	 */
	private void initLoadViews() {
		loadLayout = (RelativeLayout) findViewById(R.id.load_layout);
		loadLayout.setBackgroundColor(getResources().getColor(R.color.background_new));
		loadingImage = (ImageView) findViewById(R.id.imageViewLoading);
		messageText = (TextView) findViewById(R.id.textViewMessage);

		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyLayout.setBackgroundColor(getResources().getColor(R.color.background_new));
		emptyIcon = (ImageView) findViewById(R.id.empty_icon);
		emptyButton = (TextView) findViewById(R.id.buttonEmpty);

		errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
		errorLayout.setBackgroundColor(getResources().getColor(R.color.background_new));
		errorButton = (TextView) findViewById(R.id.buttonError);
	}

	/**
	 * 构造HeaderGridView、房间详情HeaderView
	 */
	private void initGrid() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_search_result, this);
		resultGrid = (HeaderGridView) findViewById(R.id.gridview_result);
		// Any touch on the grid hides the soft keyboard through onTouch.
		resultGrid.setOnTouchListener(this);

		resultList = new ArrayList<>();
		initHeaderView();

		// 启动房间
		resultGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (!SoraApplication.getInstance().isNetworkAvailable()) {
					toastUtils.toast(context.getString(R.string.network_disconnect));
				} else {

					if (resultGrid.getHeaderViewCount() > 0) {
						// When a header is present, the grid position is shifted back by 2 before
						// the adapter is indexed. For example, a tap at position 5 reads item 3,
						// while positions 0 and 1 become negative and are rejected below.
						position -= 2;
					}

					// This check skips taps made before any adapter exists, taps on the header
					// positions and taps on slots with no item.
					if(resultAdapter != null && position > -1&& resultAdapter.getItem(position) != null) {
						MobclickAgent.onEvent(context,"home_search_video_view_open");
						Bundle b = new Bundle();
						b.putString("roomId", ((SearchBean) resultAdapter.getItem(position)).getRoomId());

						// Show style "2" routes to the portrait player. Any other value, null
						// included, routes to the standard player.
						if ("2".equals(((SearchBean) resultAdapter.getItem(position)).getShowStyle())) {
							SwitchUtil.startActivity((Activity) context, PortraitPlayerActivity.class, b);
						} else {
							SwitchUtil.startActivity((Activity) context, PlayerActivity.class, b);
						}
					}
				}
			}
		});
	}

	/**
	 * 房间详情HeaderView
	 */
	private void initHeaderView() {
		headerView = View.inflate(context, R.layout.item_search_result_header, null);
		roomNameView = (TextView) headerView.findViewById(R.id.room_name);
		authorView = (TextView) headerView.findViewById(R.id.author);
		onlineView = (TextView) headerView.findViewById(R.id.online);
		roomIdView = (TextView) headerView.findViewById(R.id.room_id);
		previewImage = (SimpleDraweeView) headerView.findViewById(R.id.preview_iv);
		avatarImage = (SimpleDraweeView) headerView.findViewById(R.id.avatar_image);
		liveFlagIcon = (ImageView) headerView.findViewById(R.id.icon_flag);
		previewFrame = (FrameLayout) headerView.findViewById(R.id.fl_preview);
		DisPlayUtil.setRoomBigImageLayoutParams(previewImage, 10);

		headerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle b = new Bundle();
				// The room id is read from the tag set in searchRoomId rather than from the
				// displayed text, which carries a prefix.
				b.putString("roomId", roomIdView.getTag().toString());

				if ("2".equals(roomShowStyle)) {
					SwitchUtil.startActivity((Activity) context, PortraitPlayerActivity.class, b);
				} else {
					SwitchUtil.startActivity((Activity) context, PlayerActivity.class, b);
				}
			}
		});
	}

	/**
	 * 点击切换排序
	 */
	@Override
	public void onClick(View v) {
		// Choosing the mode that is already active returns early, which leaves the popup open and
		// sends no request. Otherwise the label and colours are updated, the popup closes, and the
		// last keyword is searched again with search=false, so lastKeyword and the new orderType
		// are kept.
		switch (v.getId()) {
			case R.id.txt_order_norm:
				if (orderType != ORDER_BY_NORM) {
					orderType = ORDER_BY_NORM;
					orderLabel.setText("默认排序");
					normOrderView.setTextColor(getResources().getColor(R.color.text_color_orange));
					hotOrderView.setTextColor(getResources().getColor(R.color.text_color_black));
					followOrderView.setTextColor(getResources().getColor(R.color.text_color_black));
				} else {
					return;
				}
				break;
			case R.id.txt_order_hot:
				if (orderType != ORDER_BY_HOT) {
					orderType = ORDER_BY_HOT;
					orderLabel.setText("人气值");
					hotOrderView.setTextColor(getResources().getColor(R.color.text_color_orange));
					normOrderView.setTextColor(getResources().getColor(R.color.text_color_black));
					followOrderView.setTextColor(getResources().getColor(R.color.text_color_black));
				} else {
					return;
				}
				break;
			case R.id.txt_order_follow:
				if (orderType != ORDER_BY_FOLLOW) {
					orderType = ORDER_BY_FOLLOW;
					orderLabel.setText("关注量");
					followOrderView.setTextColor(getResources().getColor(R.color.text_color_orange));
					hotOrderView.setTextColor(getResources().getColor(R.color.text_color_black));
					normOrderView.setTextColor(getResources().getColor(R.color.text_color_black));
				} else {
					return;
				}
				break;
		}
		orderPopup.dismiss();
		searchRoom(lastKeyword, false);
	}

	private void initOrderPopup() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View popview = inflater.inflate(R.layout.view_search_order, null);
		normOrderView = (TextView) popview.findViewById(R.id.txt_order_norm);
		hotOrderView = (TextView) popview.findViewById(R.id.txt_order_hot);
		followOrderView = (TextView) popview.findViewById(R.id.txt_order_follow);
		normOrderView.setOnClickListener(this);
		hotOrderView.setOnClickListener(this);
		followOrderView.setOnClickListener(this);

		// The final true makes the popup focusable. Together with a background and outside
		// touchability, this lets a tap outside the popup close it.
		orderPopup = new PopupWindow(popview, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		Drawable background = getResources().getDrawable(R.drawable.search_order_bg);
		orderPopup.setBackgroundDrawable(background);
		orderPopup.setOutsideTouchable(true);
	}

	private void showOrderPopup(View anchor) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		// This places the popup 98 dp left of the screen's right edge and 8 dp above the anchor's
		// bottom. For example, 1080 px wide at density 3 gives x = 1080 - 264 - 30 = 786, and an
		// anchor at y 200 with height 120 gives y = 200 + 120 - 24 = 296.
		orderPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) (metrics.widthPixels - 88 * metrics.density - 10 * metrics.density), (int) (location[1] + anchor.getHeight() - 8 * metrics.density));
	}

	public void searchRoom(String keyword, boolean search) {
		// When offline, only a toast is shown, and the status layers and previous results stay as
		// they were.
		if (!SoraApplication.getInstance().isNetworkAvailable()) {
			toastUtils.toast(context.getString(R.string.network_disconnect));
		} else {
			showLoading();
			// Only a new search (search=true) records the keyword and resets the sort. Re-sorts
			// and retries pass false and keep both.
			if (search) {
				lastKeyword = keyword;
				orderType = SearchResultView.ORDER_BY_NORM;
			}
			// A keyword that validates as a room id first looks up that room for the header, and
			// the keyword search then starts from that lookup's onComplete.
			if (ValidateUtils.isRoomId(keyword)) {
				searchRoomId(keyword);
			} else {
				searchRoomWord(keyword,true,true);
			}
		}
	}


	/**
	 * 搜索房间ID
	 */
	public void searchRoomId(final String roomId) {
		APIHelper.getSingleton().getRoomByRoomID(this, roomId, null, new DefaultCallback<RoomBean>() {
			@Override
			public void onSuccess(RoomBean bean) {
				// A null bean leaves the header untouched, and the keyword search still follows
				// from onComplete.
				if (bean != null) {
					roomNameView.setText(bean.getName());
					authorView.setText(bean.getNick());
					onlineView.setText(bean.getOnline());
					roomIdView.setText("房间ID: " + bean.getId());
					roomIdView.setTag(bean.getId());
					roomShowStyle = bean.showStyle;

					if (TextUtils.equals(bean.getState(), "1")) {
						liveFlagIcon.setImageResource(R.drawable.img_tag_living);
					} else {
						liveFlagIcon.setImageResource(R.drawable.img_tag_unliving);
					}

					// The "&size=small" part is removed from the cover URL before it is loaded
					// into the preview.
					previewImage.setImageURI(Uri.parse(bean.getCover().replace("&size=small", "")));
					avatarImage.setImageURI(Uri.parse(bean.getAvatar()));
					// The header is detached from any previous parent and removed from the grid
					// before it is added, so repeated lookups never add it twice.
					if (headerView.getParent() != null) {
						((ViewGroup) headerView.getParent()).removeView(headerView);
					}
					// Dropping the adapter makes searchRoomWord2 build a new one after the header
					// is in place, instead of notifying the old one.
					if (resultGrid.getAdapter() != null) {
						resultAdapter = null;
						resultGrid.setAdapter(resultAdapter);
					}
					resultGrid.removeHeaderView(headerView);
					resultGrid.addHeaderView(headerView);
				}
			}

			@Override
			public void onFailure(String code, String msg) {
				// On failure the header is taken out, so the grid shows only keyword results.
				resultGrid.removeHeaderView(headerView);
			}

			@Override
			public void onComplete() {
				// removeHeader=false keeps the header that was just filled, and setDataGone=true
				// clears the previous results.
				searchRoomWord(roomId,false,true);
			}
		});
	}

	/**
	 * 按关键词搜索房间，removeHeader：是否移除房间详情头部，setDataGone：是否清空已有结果
	 */
	public void searchRoomWord(final String keyword, boolean removeHeader, boolean setDataGone) {
		// Plain keyword searches pass removeHeader=true so that a header from an earlier room-id
		// search does not linger.
		if(removeHeader) {
			resultGrid.removeHeaderView(headerView);
		}
		if(setDataGone){
			resultList.clear();
		}

		APIHelper.getSingleton();
		// Query type "1" runs first, and its onComplete starts searchRoomWord2 with type "0",
		// whose results merge into the same list.
		APIHelper.searchRoom(context, Uri.encode(keyword, "UTF-8"), "1", new DefaultListCallback<SearchBean>() {
			@Override
			public void onComplete() {
				searchRoomWord2(keyword);
			}

			@Override
			public void onSuccess(List<SearchBean> list) {
				if (list != null) {
					// At most the first result whose room id equals lastKeyword is removed,
					// because that room is already shown in the header. The break also stops the
					// loop from running on after the removal has shifted the list.
					for (int i = 0; i < list.size(); i++) {
						if (TextUtils.equals(list.get(i).getRoomId(), lastKeyword)) {
							list.remove(i);
							break;
						}
					}
					Util.toAddList(list, resultList);
				}
			}

			@Override
			public void onFailure(String code, String msg) {
				super.onFailure(code, msg);
			}
		});
	}

	/**
	 * 搜索
	 */
	public void searchRoomWord2(final String keyword) {

		APIHelper.getSingleton();
		APIHelper.searchRoom(context, Uri.encode(keyword, "UTF-8"), "0", new DefaultListCallback<SearchBean>() {
			@Override
			public void onComplete() {
				// This second query's onComplete is where the loading layer is hidden, ending the
				// chain started by searchRoom.
				hideStatusViews();
			}

			@Override
			public void onSuccess(List<SearchBean> list) {
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						if (TextUtils.equals(list.get(i).getRoomId(), lastKeyword)) {
							list.remove(i);
							break;
						}
					}
					Util.toAddList(list, resultList);
				}
				// The adapter is created only once over resultList and is afterwards just
				// notified.
				if (resultAdapter == null) {
					resultAdapter = new SearchAdapter(context, resultList);
					resultGrid.setAdapter(resultAdapter);
				} else {
					resultAdapter.notifyDataSetChanged();
				}

				// The empty state is shown only when there are neither items nor a header, so a
				// room-id hit with no keyword matches still counts as a result.
				if (resultAdapter.getCount() + resultGrid.getHeaderViewCount() == 0) {
					showEmpty("换个条件搜索试试吧~");
				}
			}

			@Override
			public void onFailure(String code, String msg) {
				super.onFailure(code, msg);

				// 刷新headerViewCount
				if (headerCountView != null) {
					headerCountView.setText("" + resultGrid.getHeaderViewCount());
				}

				// 显示错误
				if (resultGrid != null && resultGrid.getHeaderViewCount() == 0) {
					showError();
				}
			}
		});
	}

	/******************************************************************
	 * 组件显示 *
	 ******************************************************************/
	protected void showLoading() {
		// Each show method first hides all three layers so that only one state is visible at a
		// time.
		hideStatusViews();
		loadLayout.setVisibility(VISIBLE);
		// This resource has to be an animation list, because any other drawable type fails the
		// cast that follows.
		loadingImage.setImageResource(R.drawable.load_anim_2016);
		((AnimationDrawable) loadingImage.getDrawable()).start();
	}

	protected void showEmpty(String msg) {
		hideStatusViews();
		// The empty state never offers its button; only the message is set.
		emptyButton.setVisibility(GONE);
		emptyLayout.setVisibility(VISIBLE);
		messageText.setText(msg);
	}

	protected void showError() {
		hideStatusViews();

		errorLayout.setVisibility(VISIBLE);
		// Retry repeats the last search with search=false, which keeps the current sort mode.
		errorButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchRoom(lastKeyword, false);
			}
		});
	}

	protected void hideStatusViews() {
		loadLayout.setVisibility(GONE);
		emptyLayout.setVisibility(GONE);
		errorLayout.setVisibility(GONE);
	}

	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		DeviceUtils.hideKeyboard(context);
		// Returning false leaves the event unconsumed, so the grid can still scroll and handle
		// item clicks.
		return false;
	}

}
