/*
 * Shows the weekly rush-hot page. It asks RushHotViewModel for the "week" list and draws two lists
 * from the one LiveData: the preWeek entries in rvTopUserList and the current week entries in
 * rvUserList, plus a countdown to the next refresh. initView binds the views, reads roomId and
 * cateId and creates the ViewModel, and initDatas uses all three, so initView has to run first.
 * When the countdown ends, the same request is sent again; the observers then redraw both lists
 * and restart the timer. Tapping an entry from another room closes the host dialog through
 * RushHotFragmentInterface and posts PLAYER_CONTROL_6 with that room.
 */
package com.tencent.tv.qie.room.rushhot.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.rushhot.RushHotFragmentInterface;
import com.tencent.tv.qie.room.rushhot.RushHotViewModel;
import com.tencent.tv.qie.room.rushhot.bean.AnchorRankBean;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.ViewModelProviders;

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter;
import tv.douyu.base.adapter.RecyclerViewHolder;
import tv.douyu.base.adapter.ScrollLinearLayoutManager;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.view.view.player.PlayerActivityControl;

public class WeekAnnounceFragment extends SoraFragment {

    TextView tvAnnounceDate;
    RecyclerView rvTopUserList;
    LinearLayout llTopBg;
    TextView tvUpdateTimeDes;
    CountDownTextView timerResidueTime;
    TextView tvUpdateDataDes;
    RecyclerView rvUserList;
    TextView tvBottomDesTitle;

    private RushHotViewModel mViewModel;
    /**
     * The current room. Entries are compared with it to detect the viewer's own room; it stays
     * null when no arguments were set.
     */
    private String roomId = null;
    private String cateId;
    /**
     * In the lower list, a value equal to this string shows an empty count instead of "0次".
     */
    private static final String ZERO = "0";


    /**
     * Set by the host dialog before display and cleared in onDestroyView, so clicks check it for
     * null.
     */
    private RushHotFragmentInterface mRushHotInterface;

    private void initViews(View v) {
        tvAnnounceDate = (TextView) v.findViewById(R.id.tv_announce_date);
        rvTopUserList = (RecyclerView) v.findViewById(R.id.rv_top_user_list);
        llTopBg = (LinearLayout) v.findViewById(R.id.ll_top_bg);
        tvUpdateTimeDes = (TextView) v.findViewById(R.id.tv_update_time_des);
        timerResidueTime = (CountDownTextView) v.findViewById(R.id.timer_residue_time);
        tvUpdateDataDes = (TextView) v.findViewById(R.id.tv_update_data_des);
        rvUserList = (RecyclerView) v.findViewById(R.id.rv_user_list);
        tvBottomDesTitle = (TextView) v.findViewById(R.id.tv_bottom_des_title);
    }

    /**
     * 判断当前的房间是否是自己的房间
     *
     * @param receiveRoomId 接收的房间Id
     */
    private boolean isMySelfRoom(String receiveRoomId) {
        // A null roomId never equals an entry's room, so every entry is then treated as another
        // room.
        if (receiveRoomId.equals(roomId)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * onFinish reloads the week list. updateFormatTime writes each formatted tick into the timer
     * view, and updateTime is ignored.
     */
    private void setCountDownCallBack() {
        timerResidueTime.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onFinish() {
                // Repeats the request from initDatas. The new result reaches both observers, which
                // redraw the lists and restart the countdown.
                mViewModel.getRushHotList( cateId, roomId,"week");
            }

            @Override
            public void updateFormatTime(String formatTime) {
                if (timerResidueTime != null) {
                    timerResidueTime.setText(formatTime);
                }
            }

            @Override
            public void updateTime(long time) {
            }
        });
    }

    private void setListUserData() {
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(mActivity);
        // Scrolling is switched off on this list's own layout manager.
        manager.setScrollEnable(false);
        rvUserList.setLayoutManager(manager);
        AbstractCommonSingleTypeAdapter<AnchorRankBean> adapter = new AbstractCommonSingleTypeAdapter<AnchorRankBean>(
                mActivity,
                R.layout.rush_hot_list_item,
                manager
        ) {
            @Override
            public void convert(RecyclerViewHolder helper, AnchorRankBean item) {
                if (item != null) {
                    helper.setText(R.id.tv_num, item.rankNum + "");
                    helper.setText(R.id.tv_nike_name, item.nickname);
                    // The live badge is shown only when showStatus is exactly "1".
                    helper.setViewVisablity(R.id.lav_live, TextUtils.equals(item.showStatus, "1") ? View.VISIBLE : View.GONE);
                    if (TextUtils.equals(item.value, ZERO)) {
                        helper.setText(R.id.tv_contribution_num, "");
                    } else {
                        // Any other value is formatted by NumberUtils.formatLargeNum and suffixed
                        // with "次".
                        helper.setText(R.id.tv_contribution_num, NumberUtils.formatLargeNum(item.value) + "次");
                    }

                    // View holders are recycled, so both branches set colour, avatar and click
                    // listener. Without the else branch, an entry without a uid could keep the
                    // avatar or click target of an earlier row.
                    if (StringUtil.hasData(item.uid)) {
                        helper.setTextColor(R.id.tv_nike_name, ContextCompat.getColor(mActivity, R.color.color_black));
                        SimpleDraweeView userAvatar = (SimpleDraweeView) helper.getView(R.id.user_avatar);
                        userAvatar.setImageURI(QieNetClient.getUserAvatar(item.uid));
                        helper.setOnClickListener(R.id.rush_hot_list_root, v -> {
                            // Tapping the viewer's own room only records the click; the dialog
                            // stays open.
                            if (isMySelfRoom(item.roomId)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // The dialog is dismissed before the room switch is posted. Once the
                            // callback has been cleared, neither happens and only the click is
                            // tracked.
                            if (mRushHotInterface != null) {
                                mRushHotInterface.dismiss();
                                PlayerActivityControl.post("PLAYER_CONTROL_6", item.roomId, item.showStyle, item.cateType);

                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    } else {
                        helper.setTextColor(R.id.tv_nike_name, ContextCompat.getColor(mActivity, R.color.color_text_gray_02));
                        ((SimpleDraweeView) helper.getView(R.id.user_avatar)).setImageURI((String) null);
                        helper.getView(R.id.rush_hot_list_root).setOnClickListener(null);
                    }
                }
            }
        };
        rvUserList.setAdapter(adapter);

        // The list is replaced and the countdown restarted only on a result with error 0 and a
        // non-null weekRank. Otherwise it keeps the data it already shows.
        mViewModel.getWeekList().observe(this, rushHotBeanHttpResult -> {
            if (rushHotBeanHttpResult != null
                    && rushHotBeanHttpResult.getError() == 0
                    && rushHotBeanHttpResult.getData() != null
                    && rushHotBeanHttpResult.getData().weekRank != null) {
                adapter.setmDatas(rushHotBeanHttpResult.getData().weekRank.week);
                tvBottomDesTitle.setText(rushHotBeanHttpResult.getData().weekRank.explain);
                // surplusTime must be a decimal number string, or Long.parseLong throws. A value
                // of 0 starts no countdown.
                updateDataTimer(Long.parseLong(rushHotBeanHttpResult.getData().surplusTime));
            }
        });
    }

    private void setTopUserData() {
        ScrollLinearLayoutManager manager1 = new ScrollLinearLayoutManager(mActivity);
        manager1.setScrollEnable(false);
        rvTopUserList.setLayoutManager(manager1);
        AbstractCommonSingleTypeAdapter<AnchorRankBean> adapter1 =
                new AbstractCommonSingleTypeAdapter<AnchorRankBean>(
                        mActivity,
                        R.layout.rush_hot_top_week_item,
                        manager1
                ) {
                    @Override
                    public void convert(RecyclerViewHolder helper, AnchorRankBean item) {
                        if (item != null) {
                            TextView tvPosition = (TextView) helper.getView(R.id.tv_num);
                            GradientDrawable drawable = (GradientDrawable) tvPosition.getBackground();
                            // Only positions inside getLevelColor get a colour; a later row keeps
                            // whatever colour its badge drawable already had. With three colours,
                            // position 3 is left unchanged.
                            if (helper.getAdapterPosition() < mViewModel.getLevelColor().length) {
                                drawable.setColor(ContextCompat.getColor(mActivity, mViewModel.getLevelColor()[helper.getAdapterPosition()]));
                            }
                            tvPosition.setText(item.rankNum + "");
                            // The level image follows the same bound, using getLevelWeekImage.
                            if (helper.getAdapterPosition() < mViewModel.getLevelWeekImage().length) {
                                helper.setBackGround(R.id.iv_user_level, mViewModel.getLevelWeekImage()[helper.getAdapterPosition()]);
                            }
                            SimpleDraweeView userAvatar = (SimpleDraweeView) helper.getView(R.id.user_avatar);
                            helper.setText(R.id.tv_nike_name, item.nickname);
                            // Unlike the lower list, "0" is not blanked here; only entries without
                            // a uid have their count cleared, below.
                            helper.setText(R.id.tv_contribution_num, NumberUtils.formatLargeNum(item.value) + "次");
                            helper.setViewVisablity(R.id.lav_live, "1".equals(item.showStatus) ? View.VISIBLE : View.GONE);
                            if (StringUtil.hasData(item.uid)) {
                                userAvatar.setImageURI(QieNetClient.getUserAvatar(item.uid));
                                helper.setOnClickListener(R.id.item_root_view, v -> {
                                    if (isMySelfRoom(item.roomId)) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }
                                    if (mRushHotInterface != null) {
                                        mRushHotInterface.dismiss();
                                        PlayerActivityControl.post("PLAYER_CONTROL_6", item.roomId, item.showStyle, item.cateType);

                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                });
                            } else {
                                // Clears the count, avatar and listener so a recycled row shows no
                                // data from a previous entry.
                                helper.setText(R.id.tv_contribution_num, "");
                                userAvatar.setImageURI((String) null);
                                helper.getView(R.id.item_root_view).setOnClickListener(null);
                            }
                        }
                    }
                };
        rvTopUserList.setAdapter(adapter1);

        // A second observer on the same LiveData: each successful result updates this top list
        // from preWeek, while setListUserData's observer updates the lower list.
        mViewModel.getWeekList().observe(this, rushHotBeanHttpResult -> {
            if (rushHotBeanHttpResult != null && rushHotBeanHttpResult.getError() == 0 && rushHotBeanHttpResult.getData() != null && rushHotBeanHttpResult.getData().weekRank != null) {
                adapter1.setmDatas(rushHotBeanHttpResult.getData().weekRank.preWeek);
            }
        });
    }

    /**
     * 开始计时
     */

    private void updateDataTimer(long countdownTime) {
        // A countdown of 0 leaves the timer untouched; any other value restarts it with an
        // interval argument of 1000.
        if (countdownTime != 0) {
            timerResidueTime.startCountDownTime(countdownTime, 1000);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The request goes out before the observers attach. LiveData delivers its latest value to
        // a newly active observer, so a result that arrives first is still drawn.
        mViewModel.getRushHotList( cateId, roomId,"week");
        setTopUserData();
        setListUserData();
        setCountDownCallBack();
    }

    @Override
    public void initView() {
        super.initView();
        initViews(getView());
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            cateId = bundle.getString("cateId");
        }
        // Created here because initDatas and both list observers use mViewModel.
        mViewModel = ViewModelProviders.of(this).get(RushHotViewModel.class);
        llTopBg.setBackgroundResource(R.color.color_white);
        tvAnnounceDate.setText("上周上热门周榜");
        tvUpdateDataDes.setText("榜单每0点更新一次");
        tvUpdateTimeDes.setText("本周上热门周榜");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, null, R.layout.week_announce_fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so rows can no longer close the dialog after this page's view is
        // gone.
        mRushHotInterface = null;
    }

    /**
     * The host calls this before the page is shown; without it, tapping another room's entry does
     * nothing beyond tracking.
     */
    public void setRushHotInterface(RushHotFragmentInterface rushHotInterface) {
        mRushHotInterface = rushHotInterface;
    }
}
