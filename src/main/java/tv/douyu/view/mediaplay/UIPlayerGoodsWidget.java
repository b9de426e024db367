/*
 * Embeds the goods list in the landscape player as a frame view, reusing GoodsListPortraitWindow's
 * adapter in landscape mode. The host calls setRoomId and then initShow. initShow inflates the
 * layout once, starts a load and shows the spinner, and pull-to-refresh repeats the load for the
 * stored room. Tapping an item posts a player control event through EventBus before the detail
 * page opens.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvevia.task.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.model.bean.GoodsBean;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;

public class UIPlayerGoodsWidget extends FrameLayout {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(com.tencent.tv.qie.R.id.tv_goods_num)
    TextView     mTvGoodsNum;
    @BindView(com.tencent.tv.qie.R.id.goods_list)
    RecyclerView      goodsList;
    @BindView(com.tencent.tv.qie.R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    private GoodsListPortraitWindow.GoodsAdapter adapter;
    /**
     * Must be set through setRoomId before initShow or a refresh; otherwise the request is sent
     * with null.
     */
    private String        roomId;
    /**
     * Stays null until the first inflate, so it marks whether the view has been built.
     */
    private View          rootView;

    public UIPlayerGoodsWidget(Context context) {
        super(context);
    }

    public UIPlayerGoodsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIPlayerGoodsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The widget does not hide itself. It posts a PlayerWidgetControlEvent with value 1 on the
     * default bus and leaves the reaction to subscribers.
     */
    private void postWidgetControl() {
        EventBus.getDefault().post(new PlayerWidgetControlEvent(1));
    }

    private void initView() {
        // The guard makes repeated initShow calls reuse the same views and adapter instead of
        // inflating the layout again.
        if(rootView == null) {
            // Passing this as the root attaches the inflated layout to the frame.
            rootView = LayoutInflater.from(getContext()).inflate(com.tencent.tv.qie.R.layout.goods_list_landscape, this);
            ButterKnife.bind(rootView, this);
            goodsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new GoodsListPortraitWindow.GoodsAdapter(true);
            // Runs when an item is tapped, just before the detail activity starts.
            adapter.dismissRun = new Runnable() {
                @Override
                public void run() {
                    postWidgetControl();
                }
            };
            goodsList.setAdapter(adapter);

            mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadGoods();
                }
            });
            mSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            // The spinner disc is white at partial alpha (0x90) so it stays visible over video.
            mSwipeContainer.setProgressBackgroundColorSchemeColor(0x90ffffff);
            mSwipeContainer.setDistanceToTriggerSync(300);
        }
    }

    /**
     * The success path replaces the adapter's list and updates the count label, and the failure
     * path shows the server message as a toast. Both paths stop the spinner.
     */
    private void loadGoods() {
        APIHelper.getSingleton().getGoodsList(this, roomId, new DefaultListCallback<GoodsBean>() {
            @Override
            public void onSuccess(List<GoodsBean> data) {
                adapter.data = data;
                adapter.notifyDataSetChanged();

                mTvGoodsNum.setText("(共" + data.size() + "件)");
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.getInstance().toast(msg);
                mSwipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Build first, then load, then show the spinner; the load callback needs the adapter and views
     * that initView creates.
     */
    public void initShow() {
        initView();
        loadGoods();
        mSwipeContainer.setRefreshing(true);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
