/*
 * Shows a weekly ranking panel: the top list holds last week's ranked anchors and the bottom list
 * holds this week's, with a countdown to the next refresh. initView reads the room and category
 * arguments and gets the fragment-scoped ViewModel. initDatas requests the "week" ranking, then
 * both list setups observe the same getWeekList LiveData, so one reply fills both lists, the
 * explanation text and the countdown. Tapping an anchor in another room dismisses the host through
 * rushHotInterface and posts a ChangeLiveRoomEvent. When the countdown finishes, the ranking is
 * requested again, and its reply restarts the countdown.
 */
package tv.douyu.roompart.rush_hot;

import androidx.lifecycle.ViewModelProviders;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.danmuku.event.ChangeLiveRoomEvent;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.StringUtil;

import de.greenrobot.event.EventBus;

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter;
import tv.douyu.base.adapter.RecyclerViewHolder;
import tv.douyu.base.adapter.ScrollLinearLayoutManager;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.roompart.rush_hot.bean.AnchorRankBean;

public class WeekAnnounceFragment extends SoraFragment {

    /**
     * Set by the host through setRushHotInterface and cleared in onDestroyView; while it is null,
     * row taps do nothing.
     */
    private RushHotFragmentInterface rushHotInterface;
    private RushHotViewModel viewModel;

    /**
     * Stays null when the fragment has no arguments; isCurrentRoom compares target rooms against
     * it.
     */
    private String roomId = null;
    private String cateId;

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, null, R.layout.week_announce_fragment);
        // Binds the @BindView fields to the inflated layout; initView and the list setups below
        // use those fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initView() {
        super.initView();

        // Arguments are optional; without them roomId and cateId stay null and are passed to the
        // request as null.
        Bundle args = getArguments();

        if (args != null) {
            roomId = args.getString("roomId");
            cateId = args.getString("cateId");
        }

        // Scoped to this fragment, so both lists and the countdown listener share one ViewModel
        // and one weekly LiveData.
        viewModel = ViewModelProviders.of(this).get(RushHotViewModel.class);
        llTopBg.setBackgroundResource(com.torvevia.task.R.color.color_white);
        tvAnnounceDate.setText("上周上热门周榜");
        tvUpdateDataDes.setText("榜单每0点更新一次");
        tvUpdateTimeDes.setText("本周上热门周榜");
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The request is sent before the observers exist; LiveData hands its latest value to an
        // observer when it starts observing, so a reply that arrives first is still shown.
        viewModel.getRushHotList(cateId, roomId, "week");
        setupTopList();
        initUserList();
        setupCountDownListener();
    }

    @BindView(R.id.timer_residue_time)
    CountDownTextView timerResidueTime;
    @BindView(R.id.tv_announce_date)
    TextView tvAnnounceDate;
    @BindView(R.id.tv_update_data_des)
    TextView tvUpdateDataDes;
    @BindView(R.id.tv_update_time_des)
    TextView tvUpdateTimeDes;
    @BindView(R.id.rv_top_user_list)
    RecyclerView rvTopUserList;
    @BindView(R.id.tv_bottom_des_title)
    TextView tvBottomDesTitle;
    @BindView(R.id.rv_user_list)
    RecyclerView rvUserList;
    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;


    /**
     * Builds the non-scrolling list of last week's ranks, styling each row by its adapter position
     * with the ViewModel's colour and badge arrays.
     */
    private void setupTopList() {
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(mActivity);
        layoutManager.setScrollEnable(false);
        rvTopUserList.setLayoutManager(layoutManager);
        AbstractCommonSingleTypeAdapter<AnchorRankBean> adapter = new AbstractCommonSingleTypeAdapter<AnchorRankBean>(mActivity, R.layout.rush_hot_top_week_item, layoutManager) {
            @Override
            public void convert(RecyclerViewHolder holder, AnchorRankBean data) {
                if (data != null) {
                    TextView tvNum = holder.getView(R.id.tv_num);
                    // The cast requires the tv_num background in the item layout to be a
                    // GradientDrawable.
                    GradientDrawable numBg = (GradientDrawable) tvNum.getBackground();
                    // Only positions inside the colour array get a colour; for example, with three
                    // colours, position 4 keeps whatever background the view already has.
                    if(holder.getPosition() < viewModel.getLevelColor().length){
                        numBg.setColor(mActivity.getResources().getColor(viewModel.getLevelColor()[holder.getPosition()]));
                    }
                    tvNum.setText(data.rank_num + "");
                    if (holder.getPosition() < viewModel.getLevelWeekImage().length) {
                        holder.setBackGround(R.id.iv_user_level, viewModel.getLevelWeekImage()[holder.getPosition()]);
                    }
                    SimpleDraweeView userAvatar = holder.getView(R.id.user_avatar);
                    holder.setText(R.id.tv_nike_name, data.nickname);
                    holder.setText(R.id.tv_contribution_num, NumberUtils.formatLargeNum(data.value) + "次");
                    // The live indicator is shown only when show_status is exactly "1"; any other
                    // value, including null, hides it.
                    holder.setViewVisablity(R.id.lav_live, "1".equals(data.show_status) ? View.VISIBLE : View.GONE);
                    // Rows without a uid are placeholders; because holders are reused, the else
                    // branch clears the count, the avatar and the click listener left by a
                    // previous anchor.
                    if (StringUtil.hasData(data.uid)) {
                        userAvatar.setImageURI(QieNetClient.getUserAvatar(data.uid));
                        holder.setOnClickListener(R.id.item_root_view, v -> {
                            // A tap on the anchor of the room being watched does nothing;
                            // otherwise the host is dismissed before the room-change event is
                            // posted.
                            if (!isCurrentRoom(data.room_id) && rushHotInterface != null) {
                                rushHotInterface.dismiss();
                                EventBus.getDefault().post(new ChangeLiveRoomEvent(data.room_id,
                                        data.show_style, data.cate_type));
                            }
                        });
                    } else {
                        holder.setText(R.id.tv_contribution_num, "");
                        userAvatar.setImageURI((String) null);
                        holder.getView(R.id.item_root_view).setOnClickListener(null);
                    }
                }
            }
        };
        rvTopUserList.setAdapter(adapter);

        viewModel.getWeekList().observe(this, result -> {
            if (result != null) {
                if (result.getError() == 0 && result.getData() != null) {
                    if (result.getData().week_rank != null) {
                        // The top list takes pre_week, the previous week's ranking, from the same
                        // reply that the bottom list reads.
                        adapter.setmDatas(result.getData().week_rank.pre_week);
                    }
                }
            }
        });
    }

    /**
     * Builds the non-scrolling list of this week's ranks; placeholder rows without a uid are drawn
     * with a gray nickname and no avatar or click action.
     */
    private void initUserList() {
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(mActivity);
        layoutManager.setScrollEnable(false);
        rvUserList.setLayoutManager(layoutManager);
        AbstractCommonSingleTypeAdapter<AnchorRankBean> adapter = new AbstractCommonSingleTypeAdapter<AnchorRankBean>(mActivity, R.layout.rush_hot_list_item, layoutManager) {

            @Override
            public void convert(RecyclerViewHolder holder, AnchorRankBean data) {
                if (data != null) {
                    holder.setText(R.id.tv_num, data.rank_num + "");
                    holder.setText(R.id.tv_nike_name, data.nickname);
                    holder.setViewVisablity(R.id.lav_live, "1".equals(data.show_status) ? View.VISIBLE : View.GONE);
                    // A value of "0" shows an empty count instead of "0次"; for example, "0" gives
                    // "" and any other value is passed through formatLargeNum with the 次 suffix.
                    if ("0".equals(data.value)) {
                        holder.setText(R.id.tv_contribution_num, "");
                    } else {
                        holder.setText(R.id.tv_contribution_num, NumberUtils.formatLargeNum(data.value) + "次");
                    }
                    if (StringUtil.hasData(data.uid)) {
                        // The black nickname colour is set again because a reused holder may still
                        // carry the gray colour of a placeholder row.
                        holder.setTextColor(R.id.tv_nike_name, mActivity.getResources().getColor(tv.douyu.base.R.color.color_black));
                        SimpleDraweeView userAvatar = holder.getView(R.id.user_avatar);
                        userAvatar.setImageURI(QieNetClient.getUserAvatar(data.uid));
                        holder.setOnClickListener(R.id.rush_hot_list_root, v -> {
                            if (!isCurrentRoom(data.room_id) && rushHotInterface != null) {
                                rushHotInterface.dismiss();
                                EventBus.getDefault().post(new ChangeLiveRoomEvent(data.room_id,
                                        data.show_style, data.cate_type));
                            }
                        });
                    } else {
                        holder.setTextColor(R.id.tv_nike_name, mActivity.getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                        ((SimpleDraweeView) holder.getView(R.id.user_avatar)).setImageURI((String) null);
                        holder.getView(R.id.rush_hot_list_root).setOnClickListener(null);
                    }
                }
            }
        };
        rvUserList.setAdapter(adapter);

        viewModel.getWeekList().observe(this, result -> {
            if (result != null) {
                if (result.getError() == 0 && result.getData() != null) {
                    if (result.getData().week_rank != null) {
                        // The bottom list is bound to the current week, and the explanation text
                        // under it and the countdown come from the same reply.
                        adapter.setmDatas(result.getData().week_rank.week);
                        tvBottomDesTitle.setText(result.getData().week_rank.explain);
                        // surplus_time is parsed as a long and passed to startCountDown, so each
                        // successful weekly reply restarts the timer from the server's remaining
                        // time.
                        startCountDown(Long.parseLong(result.getData().surplus_time));
                    }
                }
            }
        });
    }

    /**
     * Uses targetRoom.equals(roomId), so a null roomId never matches a non-null target room.
     */
    private boolean isCurrentRoom(String targetRoom) {
        return targetRoom.equals(roomId);
    }

    /**
     * 启动倒计时
     *
     * @param initialResidueTime 剩余时间
     */
    private void startCountDown(long initialResidueTime) {
        // A remaining time of zero leaves the timer untouched; any other value starts it, with
        // 1000 as the tick interval.
        if (initialResidueTime != 0) {
            timerResidueTime.startCountDownTime(initialResidueTime, 1000);
        }
    }

    private void setupCountDownListener() {
        // Only the formatted time is displayed; the raw updateTime callback is left empty.
        timerResidueTime.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void updateTime(long millisUntilFinished) {

            }

            @Override
            public void updateFormatTime(String currentTime) {
                // ButterKnife's unbind sets the bound fields to null, so a tick that arrives after
                // onDestroyView is skipped here.
                if (timerResidueTime != null) {
                    timerResidueTime.setText(currentTime);
                }
            }

            @Override
            public void onFinish() {
                // Requesting the ranking again when the timer ends brings a new surplus_time, and
                // the observer at the list setup restarts the countdown with it.
                viewModel.getRushHotList(cateId, roomId, "week");
            }
        });
    }

    public void setRushHotInterface(RushHotFragmentInterface rushHotInterface) {
        this.rushHotInterface = rushHotInterface;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, so it is checked before unbinding.
        if(unbinder != null){
            unbinder.unbind();
        }
        // Dropping the host reference stops a late row tap from dismissing a host whose view is
        // gone.
        rushHotInterface = null;
    }
}
