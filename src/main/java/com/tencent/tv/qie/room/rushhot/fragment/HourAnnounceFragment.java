/*
 * Shows the hourly ranking: a three-column grid of the previous hour's leaders, a non-scrolling
 * list of the current hour, and a bottom bar for the watched room's anchor. initView binds views,
 * reads roomId and cateId from the arguments and gets the RushHotViewModel. initDatas then
 * requests "hour" data and attaches three observers to the same getHourList LiveData, each filling
 * its own area. The bottom observer restarts two countdowns from each result, and when either one
 * finishes the same request is sent again, refreshing all three areas. Item clicks switch rooms
 * only after setRushHotInterface has supplied a host callback.
 */
package com.tencent.tv.qie.room.rushhot.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.rushhot.RushHotFragmentInterface;
import com.tencent.tv.qie.room.rushhot.RushHotViewModel;
import com.tencent.tv.qie.room.rushhot.bean.AnchorRankBean;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter;
import tv.douyu.base.adapter.GridSpacingItemDecoration;
import tv.douyu.base.adapter.RecyclerViewHolder;
import tv.douyu.base.adapter.ScrollLinearLayoutManager;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.view.view.player.PlayerActivityControl;

public class HourAnnounceFragment extends SoraFragment {

    /**
     * Created in initView; it must exist before initDatas, which requests and observes through it.
     */
    private RushHotViewModel mViewModel;
    TextView tvAnnounceDate;

    RecyclerView rvTopUserList;

    LinearLayout llTopBg;
    private TextView tvUpdateTimeDes;

    CountDownTextView timerResidueTime;

    TextView tvUpdateDataDes;
    /**
     * Fallback refresh timer; it stays null until setCountDownCallBack runs, which updateDataTimer
     * checks.
     */
    private CountDownTimer mCountDownTimer;
    RecyclerView rvUserList;

    TextView tvBottomDesTitle;
    TextView tvBottomDes;
    /**
     * Room being watched, from the "roomId" argument; clicks on entries for this room are ignored.
     */
    private String roomId = null;
    private String cateId = null;
    TextView tvBottomUserLevel;
    SimpleDraweeView userAvatarBottom;

    TextView tvName;
    TextView tvIsRunk;
    TextView tvBottomUserContribution;
    /**
     * Sentinel strings from the server, always compared constant-first so a null field yields
     * false instead of throwing.
     */
    private static final String ZERO = "0";
    private static final String UNDERSCORE = "_";
    private RushHotFragmentInterface mRushHotInterface;

    /**
     * Binds views through getView(), so the layout must already be inflated; a missing bundle
     * leaves roomId and cateId null.
     */
    @Override
    public void initView() {
        super.initView();
        initViews(getView());
        Bundle bundle = this.getArguments();
        if(bundle != null){
            roomId = bundle.getString("roomId");
            cateId = bundle.getString("cateId");
        }
        mViewModel = ViewModelProviders.of(this).get(RushHotViewModel.class);
        llTopBg.setBackgroundResource(R.color.FDF7F8);
        tvUpdateDataDes.setText("榜单每5分钟更新一次");

    }

    /**
     * Hands inflation of hour_announce_fragment to the base class, passing null instead of
     * savedInstanceState.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, null, R.layout.hour_announce_fragment);
    }

    private void initViews(View view) {

        tvAnnounceDate = view.findViewById(R.id.tv_announce_date);
        rvTopUserList = view.findViewById(R.id.rv_top_user_list);
        llTopBg = view.findViewById(R.id.ll_top_bg);
        tvUpdateTimeDes = view.findViewById(R.id.tv_update_time_des);
        timerResidueTime = view.findViewById(R.id.timer_residue_time);
        tvUpdateDataDes = view.findViewById(R.id.tv_update_data_des);

        rvUserList = view.findViewById(R.id.rv_user_list);
        tvBottomDesTitle = view.findViewById(R.id.tv_bottom_des_title);
        tvBottomDes = view.findViewById(R.id.tv_bottom_des);
        tvBottomUserLevel = view.findViewById(R.id.tv_bottom_user_level);

        userAvatarBottom = view.findViewById(R.id.user_avatar_bottom);
        tvName = view.findViewById(R.id.tv_name);
        tvIsRunk = view.findViewById(R.id.tv_is_runk);
        tvBottomUserContribution = view.findViewById(R.id.tv_bottom_user_contribution);

    }

    /**
     * Sends the first request, then attaches the observers; setCountDownCallBack runs last, so
     * mCountDownTimer is null until then.
     */
    @Override
    public void initDatas() {
        super.initDatas();
        mViewModel.getRushHotList(cateId, roomId, "hour");
        setTopUserData();
        setListUserData();
        setBottomUserData();
        setCountDownCallBack();

    }

    /**
     * 该直播间是否是自己的
     */
    private boolean isMySelfRoom(String roomId) {
        // A null this.roomId just makes the check false; the argument itself must be non-null.
        return roomId.equals(this.roomId);
    }

    /**
     * Fills the bottom bar from anchorRank and restarts the countdowns from surplusTime on each
     * successful result.
     */
    private void setBottomUserData() {
        mViewModel.getHourList().observe(HourAnnounceFragment.this, rushHotBeanResult -> {
            if(rushHotBeanResult.getError() == 0 && rushHotBeanResult.getData() != null && rushHotBeanResult.getData().anchorRank != null){
                userAvatarBottom.setImageURI(QieNetClient.getUserAvatar(rushHotBeanResult.getData().anchorRank.uid));
                tvName.setText(rushHotBeanResult.getData().anchorRank.nickname);
                tvBottomUserLevel.setText(rushHotBeanResult.getData().anchorRank.rankNum + "");

                // Following the field's meaning (whether ranked), "0" shows the tvIsRunk label;
                // any other value, null included, hides it.
                if(ZERO.equals(rushHotBeanResult.getData().anchorRank.isRanking)){
                    tvIsRunk.setVisibility(View.VISIBLE);
                }else{
                    tvIsRunk.setVisibility(View.GONE);
                }

                // "_" is shown raw; any other value is shortened by NumberUtils.formatLargeNum and
                // given the 贡献 suffix.
                if(UNDERSCORE.equals(rushHotBeanResult.getData().anchorRank.value)){
                    tvBottomUserContribution.setText("" + rushHotBeanResult.getData().anchorRank.value);
                }else{
                    tvBottomUserContribution.setText(NumberUtils.formatLargeNum(rushHotBeanResult.getData().anchorRank.value) + "贡献");
                }

                // For example, a preTime of "14" gives "14点小时榜".
                tvAnnounceDate.setText(rushHotBeanResult.getData().preTime + "点小时榜");

                // Long.parseLong throws NumberFormatException on a null or non-numeric
                // surplusTime, so a successful result must carry it.
                updateDataTimer(Long.parseLong(rushHotBeanResult.getData().surplusTime));
            }

        });


    }

    /**
     * Sets up two refresh triggers: the text view's countdown listener and a 300000 ms timer,
     * which matches the five-minute note. Both re-send the same "hour" request.
     */
    private void setCountDownCallBack() {
        timerResidueTime.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {

            @Override
            public void onFinish() {
                mViewModel.getRushHotList(cateId, roomId, "hour");
            }

            @Override
            public void updateTime(long aLong) {
            }

            @Override
            public void updateFormatTime(String timeStr) {
                if (timerResidueTime != null) {

                    timerResidueTime.setText(timeStr);
                }
            }
        });
        // Not started here; updateDataTimer starts it, and only onFinish does any work.
        mCountDownTimer = new CountDownTimer(300000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mViewModel.getRushHotList(cateId, roomId, "hour");
            }
        };
    }

    /**
     * Current-hour list, with scrolling turned off in its layout manager.
     */
    private void setListUserData() {
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(mActivity);
        linearLayoutManager.setScrollEnable(false);
        rvUserList.setLayoutManager(linearLayoutManager);
        AbstractCommonSingleTypeAdapter<AnchorRankBean> mAdapter = new AbstractCommonSingleTypeAdapter<AnchorRankBean>(mActivity, R.layout.rush_hot_list_item, linearLayoutManager) {

            @Override
            public void convert(RecyclerViewHolder helper, AnchorRankBean item) {
                // Null entries are left unbound.
                if(item == null){
                    return;
                }

                helper.setText(R.id.tv_num,item.rankNum + "");
                helper.setText(R.id.tv_nike_name, item.nickname);
                // A value of "0" leaves the contribution blank here, whereas the top grid shows
                // "-".
                if(ZERO.equals(item.value)){
                    helper.setText(R.id.tv_contribution_num, "");
                }else{
                    helper.setText(R.id.tv_contribution_num,NumberUtils.formatLargeNum(item.value) + "贡献");
                }
                // The live marker appears only when showStatus is "1", which the field notes as on
                // air.
                helper.setViewVisablity(R.id.lav_live,("1".equals(item.showStatus)) ? View.VISIBLE : View.GONE);
                // Entries without a uid get a grey name, no avatar and no click listener. The
                // listener is cleared so a recycled view doesn't keep an earlier entry's handler.
                if (StringUtil.hasData(item.uid)) {

                    helper.setTextColor(R.id.tv_nike_name, ContextCompat.getColor(mActivity,R.color.color_black));
                    ((SimpleDraweeView) helper.getView(R.id.user_avatar)).setImageURI(QieNetClient.getUserAvatar(item.uid));
                    helper.setOnClickListener(R.id.rush_hot_list_root, v -> {

                        // Clicking your own room does nothing; otherwise the host closes the panel
                        // and PLAYER_CONTROL_6 carries roomId, showStyle and cateType. With no
                        // host set, the click is ignored.
                        if(isMySelfRoom(item.roomId)){
                            return;
                        }
                        if(mRushHotInterface!= null){
                            mRushHotInterface.dismiss();
                            PlayerActivityControl.post("PLAYER_CONTROL_6", item.roomId,item.showStyle,item.cateType);
                        }
                    });
                }else{
                    helper.setTextColor(R.id.tv_nike_name, ContextCompat.getColor(mActivity,R.color.color_text_gray_02));
                    ((SimpleDraweeView) helper.getView(R.id.user_avatar)).setImageURI((String) null);
                    helper.getView(R.id.rush_hot_list_root).setOnClickListener(null);
                }
            }
        };

        rvUserList.setAdapter(mAdapter);
        // Second observer on the same LiveData; it replaces the list with hourRank.hour and shows
        // explain as the title and remark as the text.
        mViewModel.getHourList().observe(HourAnnounceFragment.this, rushHotBeanResult -> {
            if(rushHotBeanResult != null && rushHotBeanResult.getError() == 0 && rushHotBeanResult.getData() != null && rushHotBeanResult.getData().hourRank != null){

                mAdapter.setmDatas(rushHotBeanResult.getData().hourRank.hour);
                tvBottomDesTitle.setText(rushHotBeanResult.getData().hourRank.explain);
                tvBottomDes.setText(rushHotBeanResult.getData().hourRank.remark);

            }
        });
    }

    /**
     * Three-column, fixed-size grid with 6 dp spacing and nested scrolling off, filled from
     * hourRank.preHour.
     */
    private void setTopUserData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvTopUserList.setLayoutManager(gridLayoutManager);
        rvTopUserList.setHasFixedSize(true);
        rvTopUserList.setNestedScrollingEnabled(false);
        rvTopUserList.addItemDecoration(new GridSpacingItemDecoration(3, (int) Util.dip2px(mActivity, 6), false));

        AbstractCommonSingleTypeAdapter<AnchorRankBean> mAdapter = new AbstractCommonSingleTypeAdapter<AnchorRankBean>(mActivity, R.layout.rush_hot_top_item, gridLayoutManager) {

            @Override
            public void convert(RecyclerViewHolder helper, AnchorRankBean item) {
                if(item == null){
                    return;
                }

                // rankNum is 1-based, so rank 1 picks getLevelImage()[0]. Ranks past the array's
                // end keep the view's existing background.
                if (Integer.parseInt(item.rankNum) - 1 < mViewModel.getLevelImage().length) {
                    helper.setBackGround(R.id.iv_user_level, mViewModel.getLevelImage()[Integer.parseInt(item.rankNum) - 1]);
                }
                helper.setText(R.id.tv_nike_name, item.nickname);
                helper.setText(R.id.tv_level_num, item.rankNum);
                if(ZERO.equals(item.value)){
                    // A value of "0" shows "-" instead of a number.
                    helper.setText(R.id.tv_contribution_value, "-");
                }else{
                    helper.setText(R.id.tv_contribution_value,NumberUtils.formatLargeNum(item.value) + "贡献");
                }
                helper.setViewVisablity(R.id.lav_live,(TextUtils.equals(item.showStatus, "1")) ? View.VISIBLE : View.GONE);
                SimpleDraweeView userAvatar = (SimpleDraweeView) helper.getView(R.id.user_avatar);
                // Same uid rule as the list, but the click target is item_root_view.
                if (StringUtil.hasData(item.uid)) {
                    userAvatar.setImageURI(QieNetClient.getUserAvatar(item.uid));
                    helper.setOnClickListener(R.id.item_root_view, v -> {
                        if(isMySelfRoom(item.roomId)){
                            return;
                        }
                        if(mRushHotInterface!= null){
                            mRushHotInterface.dismiss();
                            PlayerActivityControl.post("PLAYER_CONTROL_6", item.roomId,item.showStyle,item.cateType);
                        }
                    });
                } else {
                    userAvatar.setImageURI((String) null);
                    helper.getView(R.id.item_root_view).setOnClickListener(null);
                }
            }
        };

        rvTopUserList.setAdapter(mAdapter);
        // Third observer on the same LiveData; only preHour is read here.
        mViewModel.getHourList().observe(this, rushHotBeanResult -> {
            if(rushHotBeanResult != null && rushHotBeanResult.getError() == 0 && rushHotBeanResult.getData() != null && rushHotBeanResult.getData().hourRank != null){
                mAdapter.setmDatas(rushHotBeanResult.getData().hourRank.preHour);
            }
        });

    }

    /**
     * A zero time skips the text countdown, but the fallback timer still restarts. For example,
     * surplusTime "0" leaves only the 300000 ms timer running.
     */
    private void updateDataTimer(long timeLong) {

        if (timeLong != 0) {
            timerResidueTime.startCountDownTime(timeLong, 1000);

        }
        // Null when a result arrives before setCountDownCallBack has created the timer.
        if (mCountDownTimer == null) {
            return;
        }
        // Cancelling before start restarts the full 300000 ms, so repeated results never stack
        // pending finishes.
        mCountDownTimer.cancel();
        mCountDownTimer.start();
    }

    /**
     * Cancels the fallback timer so its onFinish can't request data after the view is gone, and
     * drops the host callback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mRushHotInterface = null;
    }

    /**
     * Host hook used by item clicks to dismiss the panel before switching rooms.
     */
    public void setRushHotInterface(RushHotFragmentInterface rushHotInterface) {
        mRushHotInterface = rushHotInterface;
    }
}
