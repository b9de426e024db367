/*
 * Shows an hourly ranking: a three-column top row from the pre_hour list, a full list from the
 * hour list, the anchor_rank entry at the bottom, and a countdown. initView reads roomId and
 * cateId from the arguments and gets a RushHotViewModel; initDatas requests the "hour" list, then
 * registers three observers on getHourList(), each filling its own part of the screen. A result
 * carrying anchor_rank restarts the countdown and a five-minute timer, and either one finishing
 * requests the list again. Tapping an entry from another room calls dismiss() on the interface and
 * posts a ChangeLiveRoomEvent.
 */
package tv.douyu.roompart.rush_hot;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.tencent.tv.qie.util.Util;

import de.greenrobot.event.EventBus;

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter;
import tv.douyu.base.adapter.GridSpacingItemDecoration;
import tv.douyu.base.adapter.RecyclerViewHolder;
import tv.douyu.base.adapter.ScrollLinearLayoutManager;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.roompart.rush_hot.bean.AnchorRankBean;

public class HourAnnounceFragment extends SoraFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_top_user_list)
    RecyclerView rvTopUserList;
    @BindView(R.id.tv_is_runk)
    TextView tvIsRunk;
    @BindView(R.id.rv_user_list)
    RecyclerView rvUserList;
    @BindView(R.id.tv_bottom_des_title)
    TextView tvBottomDesTitle;
    @BindView(R.id.tv_bottom_des)
    TextView tvBottomDes;
    @BindView(R.id.timer_residue_time)
    CountDownTextView timerResidueTime;
    @BindView(R.id.user_avatar_bottom)
    SimpleDraweeView userAvatarBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bottom_user_level)
    TextView tvBottomUserLevel;
    @BindView(R.id.tv_bottom_user_contribution)
    TextView tvBottomUserContribution;
    @BindView(R.id.tv_announce_date)
    TextView tvAnnounceDate;
    @BindView(R.id.tv_update_data_des)
    TextView tvUpdateDataDes;
    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;

    private RushHotViewModel viewModel;
    /**
     * Stays null when the fragment has no arguments; isCurrentRoom compares tapped entries against
     * it, and it and cateId go as-is into every list request.
     */
    private String roomId = null;
    private String cateId;
    /**
     * Five-minute refresh timer built in setupCountDownListeners, started only by startCountDown,
     * and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set from outside via setRushHotInterface; while it is null, taps on list entries do nothing.
     */
    private RushHotFragmentInterface rushHotInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated by the base class's four-argument onCreateView, which is passed
        // null instead of savedInstanceState.
        View contentView = super.onCreateView(inflater, container, null, R.layout.hour_announce_fragment);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;

    }


    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            cateId = bundle.getString("cateId");
        }
        viewModel = ViewModelProviders.of(this).get(RushHotViewModel.class);
        llTopBg.setBackgroundResource(com.torvevia.task.R.color.FDF7F8);
        tvUpdateDataDes.setText("榜单每5分钟更新一次");

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // setupCountDownListeners has to run before the first result reaches bindAnchorInfo's
        // observer; otherwise startCountDown finds countDownTimer null and the five-minute refresh
        // does not start for that result.
        viewModel.getRushHotList(cateId, roomId, "hour");
        setupTopUserList();
        setupUserList();
        bindAnchorInfo();
        setupCountDownListeners();

    }


    private void setupTopUserList() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        rvTopUserList.setLayoutManager(layoutManager);
        rvTopUserList.setHasFixedSize(true);
        rvTopUserList.setNestedScrollingEnabled(false);
        rvTopUserList.addItemDecoration(new GridSpacingItemDecoration(3, (int) Util.dip2px(mActivity, 6), false));

        AbstractCommonSingleTypeAdapter<AnchorRankBean> adapter = new AbstractCommonSingleTypeAdapter<AnchorRankBean>(mActivity, R.layout.rush_hot_top_item, layoutManager) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, AnchorRankBean bean) {
                if (bean != null) {
                    // rank_num is one-based while the image array is zero-based: rank "2" parses
                    // to 2 and picks index 1; a rank at or past the array length keeps whatever
                    // background the holder already had.
                    if (Integer.parseInt(bean.rank_num) - 1 < viewModel.getLevelImage().length) {
                        viewHolder.setBackGround(R.id.iv_user_level, viewModel.getLevelImage()[Integer.parseInt(bean.rank_num) - 1]);
                    }
                    viewHolder.setText(R.id.tv_nike_name, bean.nickname);
                    viewHolder.setText(R.id.tv_level_num, bean.rank_num);
                    // A value of exactly "0" shows "-" instead of a count; any other value is
                    // formatted by NumberUtils.formatLargeNum and given the "贡献" suffix.
                    if ("0".equals(bean.value)) {
                        viewHolder.setText(R.id.tv_contribution_value, "-");
                    } else {
                        viewHolder.setText(R.id.tv_contribution_value, NumberUtils.formatLargeNum(bean.value) + "贡献");
                    }
                    // The live badge appears only for show_status "1".
                    viewHolder.setViewVisablity(R.id.lav_live, "1".equals(bean.show_status) ? View.VISIBLE : View.GONE);
                    SimpleDraweeView avatar = (SimpleDraweeView) viewHolder.getView(R.id.user_avatar);
                    if (StringUtil.hasData(bean.uid)) {
                        avatar.setImageURI(QieNetClient.getUserAvatar(bean.uid));
                        viewHolder.setOnClickListener(R.id.item_root_view, v -> {
                            // Tapping the room already being watched does nothing; otherwise the
                            // interface is dismissed first and then the room change is posted on
                            // the default EventBus.
                            if (!isCurrentRoom(bean.room_id)) {
                                if (rushHotInterface != null) {
                                    rushHotInterface.dismiss();
                                    EventBus.getDefault().post(new ChangeLiveRoomEvent(bean.room_id, bean.show_style, bean.cate_type));
                                }

                            }
                        });
                    } else {
                        // Views are recycled, so this branch clears the avatar and removes the
                        // listener; without it an entry lacking a uid would keep the previous
                        // item's image and click target.
                        avatar.setImageURI((String) null);
                        viewHolder.getView(R.id.item_root_view).setOnClickListener(null);
                    }
                }


            }
        };
        rvTopUserList.setAdapter(adapter);

        // A null result, a non-zero error or a missing hour_rank leaves the current top rows
        // unchanged.
        viewModel.getHourList().observe(this, result -> {
            if (result != null && result.getError() == 0 && result.getData() != null) {
                if (result.getData().hour_rank != null) {
                    adapter.setmDatas(result.getData().hour_rank.pre_hour);


                }
            }

        });

    }


    private void setupUserList() {
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(mActivity);
        layoutManager.setScrollEnable(false);
        rvUserList.setLayoutManager(layoutManager);
        AbstractCommonSingleTypeAdapter<AnchorRankBean> adapter = new AbstractCommonSingleTypeAdapter<AnchorRankBean>(mActivity, R.layout.rush_hot_list_item, layoutManager) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, AnchorRankBean bean) {
                if (bean != null) {
                    // Unlike the top row, a "0" value here shows an empty string, and rank_num is
                    // shown only as text, with no level image.
                    viewHolder.setText(R.id.tv_num, bean.rank_num + "");
                    viewHolder.setText(R.id.tv_nike_name, bean.nickname);
                    if ("0".equals(bean.value)) {
                        viewHolder.setText(R.id.tv_contribution_num, "");
                    } else {
                        viewHolder.setText(R.id.tv_contribution_num, NumberUtils.formatLargeNum(bean.value) + "贡献");
                    }
                    viewHolder.setViewVisablity(R.id.lav_live, "1".equals(bean.show_status) ? View.VISIBLE : View.GONE);
                    // Entries with a uid get black nickname text, an avatar and a tap handler; the
                    // else branch switches to gray, clears the avatar and removes the listener so
                    // a recycled row keeps nothing from its previous item.
                    if (StringUtil.hasData(bean.uid)) {
                        viewHolder.setTextColor(R.id.tv_nike_name, mActivity.getResources().getColor(tv.douyu.base.R.color.color_black));
                        SimpleDraweeView avatar = (SimpleDraweeView) viewHolder.getView(R.id.user_avatar);
                        avatar.setImageURI(QieNetClient.getUserAvatar(bean.uid));
                        viewHolder.setOnClickListener(R.id.rush_hot_list_root, v -> {
                            if (!isCurrentRoom(bean.room_id)) {
                                if (rushHotInterface != null) {
                                    rushHotInterface.dismiss();
                                    EventBus.getDefault().post(new ChangeLiveRoomEvent(bean.room_id, bean.show_style, bean.cate_type));
                                }

                            }
                        });
                    } else {
                        viewHolder.setTextColor(R.id.tv_nike_name, mActivity.getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                        ((SimpleDraweeView) viewHolder.getView(R.id.user_avatar)).setImageURI((String) null);
                        viewHolder.getView(R.id.rush_hot_list_root).setOnClickListener(null);
                    }

                }
            }
        };
        rvUserList.setAdapter(adapter);

        // Fills the current-hour list and the bottom explain and remark texts from the same result
        // the top-row observer receives.
        viewModel.getHourList().observe(this, result -> {
            if (result != null && result.getError() == 0 && result.getData() != null) {
                if (result.getData().hour_rank != null) {
                    adapter.setmDatas(result.getData().hour_rank.hour);
                    tvBottomDesTitle.setText(result.getData().hour_rank.explain);
                    tvBottomDes.setText(result.getData().hour_rank.remark);
                }
            }
        });

    }

    private void bindAnchorInfo() {
        viewModel.getHourList().observe(this, result -> {
            if (result.getError() == 0 && result.getData() != null) {
                if (result.getData().anchor_rank != null) {
                    userAvatarBottom.setImageURI(QieNetClient.getUserAvatar(result.getData().anchor_rank.uid));
                    tvName.setText(result.getData().anchor_rank.nickname);
                    tvBottomUserLevel.setText(result.getData().anchor_rank.rank_num + "");
                    // An is_ranking of "0" shows the tvIsRunk label; any other value, including
                    // null, hides it.
                    if ("0".equals(result.getData().anchor_rank.is_ranking)) {
                        tvIsRunk.setVisibility(View.VISIBLE);
                    } else {
                        tvIsRunk.setVisibility(View.GONE);
                    }
                    // A value of "-" is shown as-is; anything else goes through formatLargeNum
                    // with the "贡献" suffix.
                    if ("-".equals(result.getData().anchor_rank.value)) {
                        tvBottomUserContribution.setText(result.getData().anchor_rank.value + "");
                    } else {
                        tvBottomUserContribution.setText(NumberUtils.formatLargeNum(result.getData().anchor_rank.value) + "贡献");
                    }
                    // pre_time is placed before a fixed suffix, so a pre_time of "14" gives
                    // "14点小时榜".
                    tvAnnounceDate.setText(result.getData().pre_time + "点小时榜");
                    // Long.parseLong needs surplus_time to be numeric text and throws
                    // NumberFormatException otherwise; the parsed number goes to startCountDown
                    // unchanged.
                    startCountDown(Long.parseLong(result.getData().surplus_time));
                }


            }

        });
    }

    /**
     * Compares the tapped entry's room_id with this fragment's roomId; when roomId is null because
     * no arguments were given, equals returns false, so every tapped entry counts as another room.
     */
    private boolean isCurrentRoom(String roomId) {
        return roomId.equals(this.roomId);

    }

    private void startCountDown(long surplus_time) {
        // A zero surplus_time leaves the on-screen countdown as it was; any other value is passed
        // to startCountDownTime with a 1000 interval.
        if (surplus_time != 0) {
            timerResidueTime.startCountDownTime(surplus_time, 1000);

        }
        // Cancelling before start restarts the timer at its full length: with a result at minute 0
        // and none in between, the next refresh fires at minute 5, and each refreshed result
        // carrying anchor_rank restarts it again, giving a repeating five-minute cycle.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();

        }
    }

    private void setupCountDownListeners() {
        timerResidueTime.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {
            // The raw remaining time is ignored; only the formatted string from updateFormatTime
            // is displayed.
            @Override
            public void updateTime(long l) {
            }

            @Override
            public void updateFormatTime(String time) {
                // ButterKnife's unbind in onDestroyView sets bound views to null, so this check
                // keeps a late callback from writing to a released view.
                if (timerResidueTime != null) {
                    timerResidueTime.setText(time);
                }
            }

            @Override
            public void onFinish() {
                // When the on-screen countdown ends, the list is requested again, and a new result
                // with anchor_rank restarts both timers through bindAnchorInfo.
                viewModel.getRushHotList(cateId, roomId, "hour");

            }
        });

        // refreshes the list every 5 minutes
        countDownTimer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                viewModel.getRushHotList(cateId, roomId, "hour");


            }
        };
    }

    /**
     * The owner must set this for taps to switch rooms; onDestroyView clears it again.
     */
    public void setRushHotInterface(RushHotFragmentInterface rushHotInterface) {
        this.rushHotInterface = rushHotInterface;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();

        }
        // Cancelling stops a pending five-minute refresh from requesting data for a destroyed
        // view; the interface reference is then dropped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        rushHotInterface = null;

    }
}
