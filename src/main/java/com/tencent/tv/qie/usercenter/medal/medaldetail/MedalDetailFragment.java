/*
 * Shows one group of medals as a swipeable pager with the selected medal's status, validity and
 * action button, and lets the user wear it, take it off, share it or open its web pages.
 * onViewCreated sets up the pager and immediately posts v1/medal/group. onMedalDetail fills the
 * adapter, stores mMedalGroup and jumps to the medal matching eid; each page selection then
 * redraws the details through onPositionChange. mPosition is the shared index used by the arrows,
 * the action button and the web link, and a successful wear or take-off reloads the whole group.
 * Sharing downloads the medal image, renders a temporary layout to a bitmap and hands it to a
 * share dialog.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.medal.MedalImageDownLoader;
import com.tencent.tv.qie.usercenter.medal.MedalWithImg;
import com.tencent.tv.qie.usercenter.medal.ShareDialog;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;
import com.tencent.tv.qie.usercenter.medal.bean.MedalGroup;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.tencent.tv.qie.web.WebActivity;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.user.manager.UserInfoManager;

public class MedalDetailFragment extends SoraFragment {

    @AutoBundleField(required = false)
    String avatarUrl;
    @AutoBundleField
    String eid;
    @AutoBundleField
    String groupId;
    TextView mAchive;
    TextView mAdorn;
    TextView mData;
    ViewPager mPics;
    View mShare;
    /**
     * Set only by onMedalDetail when eid has data; left, right and adorn do nothing while it is
     * null.
     */
    private MedalGroup mMedalGroup;
    private PicPagerAdapter mPicPagerAdapter;
    /**
     * Index into mMedalGroup's result list of the medal on show, kept in step with the pager by
     * onPageSelected.
     */
    private int mPosition;
    private ShareView mShareView;
    TextView mTitle;
    TextView mScore;
    TextView mSeeAction;
    private ToastUtils mToastUtils;
    View mAdornContent;
    LoadingLayout mLoadingLayout;

    private void initViews(View itemView) {
        mTitle = itemView.findViewById(R.id.mTitle);
        mShare = itemView.findViewById(R.id.mShare);
        mPics = itemView.findViewById(R.id.mPics);
        mAchive = itemView.findViewById(R.id.mAchive);
        mData = itemView.findViewById(R.id.mData);
        mScore = itemView.findViewById(R.id.mScore);
        mSeeAction = itemView.findViewById(R.id.mSeeAction);
        mAdorn = itemView.findViewById(R.id.mAdorn);
        mAdornContent = itemView.findViewById(R.id.mAdornContent);
        mLoadingLayout = itemView.findViewById(R.id.mLoadingLayout);
        // Each click handler runs its action first and then reports the click to Sensors Data.
        itemView.findViewById(R.id.mLeft).setOnClickListener( view -> {left();SensorsDataAutoTrackHelper.trackViewOnClick(view );});
        itemView.findViewById(R.id.mRight).setOnClickListener( view -> {right();SensorsDataAutoTrackHelper.trackViewOnClick(view );});
        itemView.findViewById(R.id.mBack).setOnClickListener( view -> {back();SensorsDataAutoTrackHelper.trackViewOnClick(view );});
        itemView.findViewById(R.id.mShare).setOnClickListener( view -> {share();SensorsDataAutoTrackHelper.trackViewOnClick(view );});
        itemView.findViewById(R.id.mSeeAction).setOnClickListener( view -> {seeAction();SensorsDataAutoTrackHelper.trackViewOnClick(view );});
        itemView.findViewById(R.id.mAdornContent).setOnClickListener( view -> {adorn();SensorsDataAutoTrackHelper.trackViewOnClick(view );});

    }

    /**
     * The listener is given this fragment. Success goes to onMedalDetail; failure runs the base
     * handling, then shows the error state and a toast with the server message.
     */
    private void loadMedalDetail(String groupId) {
        QieNetClient2.getIns()
                .put("groupId",groupId)
                .POST("v1/medal/group", new QieEasyListener2<MedalGroup>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<MedalGroup> result) {
                        onMedalDetail(result.getData());
                    }
                    @Override
                    public void onFailure(@NotNull QieResult<MedalGroup> result) {
                        super.onFailure(result);
                        onMedalDetailError(result.getMsg());
                    }
                });
    }

    private void medalWearOrTake(int arg, String userMedalId) {
        // An arg of 2 puts the medal on and any other value takes it off; adorn passes 2 for
        // status 1 and 1 for status 2.
        String url = arg == 2 ? "v1/medal/wear" : "v1/medal/wear/un";
        QieNetClient2.getIns()
                .put("userMedalId",userMedalId)
                .POST(url, new QieEasyListener2<String>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        // No local state changes here; the success handler reloads the group, so
                        // the status and button text come from the server.
                        onMedalWearOrTakeSuccess();
                    }
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        super.onFailure(result);
                        onMedalWearOrTakeError(result.getMsg());
                    }
                });
    }

    /**
     * The action depends on the selected medal's status: 0 opens its strategy page, 1 wears it,
     * and 2 takes it off. Any other status does nothing apart from the null check.
     */
    public void adorn() {
        if(mMedalGroup!=null){
            // mPosition indexes the same list that fills the pager.
            Medal medal = mMedalGroup.getResult().get(mPosition);
            if (medal.getStatus() == 0) {
                MobclickAgent.onEvent(getContext(), "mine_medal_single_strategy_click");
                Intent intent = new Intent(getActivity(), RecoWebActivity.class);
                intent.putExtra("url", mMedalGroup.getResult().get(mPosition).getStrategyUrl());
                startActivity(intent);
            } else if (medal.getStatus() == 1) {
                MobclickAgent.onEvent(getContext(), "mine_medal_single_btn_click","佩戴");
                medalWearOrTake(2,medal.getUserMedalId());
            } else if (medal.getStatus() == 2) {
                MobclickAgent.onEvent(getContext(), "mine_medal_single_btn_click","取消佩戴");
                medalWearOrTake(1,medal.getUserMedalId());
            }
        }
    }

    /**
     * Plays the same slide animation as the activity's own back handling.
     */
    public void back() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_down);

    }

    public void left() {
        MobclickAgent.onEvent(getContext(), "mine_medal_single_next_click","左切换");
        // Stops at index 0. Moving the pager triggers the page-change listener, which updates the
        // details for the new page.
        if (mMedalGroup != null && mPosition > 0) {
            mPosition--;
            mPics.setCurrentItem(mPosition,true);
        }

    }

    /**
     * The share layout is attached under mShareParent only long enough to be filled and captured
     * as a bitmap. It is removed again once the dialog is shown, and the dialog keeps only the
     * captured bitmap.
     */
    public void onBuildImageSuccess(MedalWithImg medal) {


        Medal drawMedal = medal.getMedal();

        LayoutInflater from = LayoutInflater.from(getContext());
        // Inflated against mShareParent for its layout parameters but not attached here; it is
        // added just below with full width and wrapping height.
        View view = from.inflate(R.layout.share_medal_detail, (ViewGroup) getView().findViewById(R.id.mShareParent), false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout)getView().findViewById(R.id.mShareParent)).addView(view, params);

        mShareView = new ShareView((ViewGroup) view);


        mShareView.setMedalName(drawMedal.getName());
        mShareView.setUnlock(drawMedal.getUnlockCondition());
        mShareView.setWnean(drawMedal.getShareInfo());
        mShareView.setAvatar(avatarUrl);
        mShareView.setMedalPic(medal.getImage());
        mShareView.setUname(UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname"));

        // Captured while the view is still attached, before it is removed further down.
        Bitmap shareBmp = BitmapUtil.shotScrollView(view);


        Dialog mShareDialog = new ShareDialog(getActivity(), new ShareDialog.ShareCallBack() {
            @Override
            public Bitmap image() {
                return shareBmp;
            }
        });
        mShareDialog.setOwnerActivity(getActivity());
        mShareDialog.show();

        FrameLayout mShareParent = (FrameLayout) getView().findViewById(R.id.mShareParent);
        if(mShareParent!=null){
            mShareParent.removeView(view);
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the base class overload that takes a layout id.
        View view = onCreateView(inflater, container, savedInstanceState, R.layout.fragment_medal_detail);
        initViews(view);
        return view;
    }

    /**
     * Example: a group holding medals A, B and C, with eid matching B, gives position 1, and the
     * pager moves to page 1. If eid is not found, mMedalGroup is still set, but the page and the
     * details are left as they were. If eid is empty, mMedalGroup is never set.
     */
    public void onMedalDetail(MedalGroup data) {
        mTitle.setText(data.getName());
        mLoadingLayout.showContent();
        // The adapter is refilled before the selection below, so the target page exists when
        // setCurrentItem runs.
        mPicPagerAdapter.setAll(data.getResult());
        mPicPagerAdapter.notifyDataSetChanged();
        if (StringUtil.hasData(eid)) {
            int position = data.index(eid);
            // Assigned before setCurrentItem because onPageSelected reads mMedalGroup.
            mMedalGroup = data;
            if (position != -1) {
                mPosition = position;
                boolean unchanged = mPics.getCurrentItem() == position;
                mPics.setCurrentItem(position);
                // setCurrentItem does not report a selection when the page is unchanged, such as
                // index 0 on the first load, so in that case the details are filled in here directly.
                if (unchanged) {
                    onPositionChange(mMedalGroup.getResult().get(mPosition));
                }
            }
        }
    }


    public void onMedalDetailError(String msg) {
        mLoadingLayout.showError();
        mToastUtils.showNewToast(msg);
    }


    public void onMedalWearOrTakeError(String msg) {
        mToastUtils.showNewToast(msg);
    }

    /**
     * A reload runs the eid lookup in onMedalDetail again. If the user had swiped to another medal
     * before wearing it, the pager jumps back to the medal given at launch.
     */
    public void onMedalWearOrTakeSuccess() {
        loadMedalDetail(groupId);
    }

    /**
     * Status 0 gives a locked look with a strategy button and hides sharing. Statuses 1 and 2 show
     * the expiry date and sharing, with the button labelled to wear or to take off. Any other
     * status leaves the previous medal's styling in place.
     */
    public void onPositionChange(Medal medal) {
        Timber.d("onPositionChange---->   %s", medal);
        MobclickAgent.onEvent(getContext(), "mine_medal_single_open", medal.getName());
        mAchive.setText(medal.getName());
        mScore.setText(medal.getUnlockCondition());

        // The link button appears only when the medal has an unlock URL, which seeAction opens.
        if (TextUtils.isEmpty(medal.getUnlockUrl())) {
            mSeeAction.setVisibility(View.GONE);
        } else {
            mSeeAction.setVisibility(View.VISIBLE);
        }

        if (medal.getStatus() == 0) {
            mData.setText("未解锁");
            getView().setBackgroundResource(R.color.color_medal_bg_white_dark);
            mShare.setVisibility(View.GONE);
            mAdornContent.setBackgroundResource(R.drawable.bg_medal_detail_button_unlock);
            mAdorn.setText("解锁攻略");
            Drawable drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.icon_right_arrow_white);
            // setCompoundDrawables uses the drawable's bounds, so they are set from its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAdorn.setCompoundDrawables(null, null, drawable, null);
            mAdorn.setTextColor(Color.WHITE);
        } else if (medal.getStatus() == 1) {
            // expireAt goes through DateUtils.longToDate to build the date shown after the
            // validity label.
            mData.setText(String.format(Locale.ENGLISH, "有效期至%s", DateUtils.longToDate(medal.getExpireAt())));
            getView().setBackgroundResource(R.color.color_medal_bg_dark_dark);
            mShare.setVisibility(View.VISIBLE);
            // Clears the arrow icon set for a locked medal, because these views are reused as the
            // user pages through the group.
            mAdorn.setCompoundDrawables(null, null, null, null);
            mAdornContent.setBackgroundResource(R.drawable.bg_medal_detail_button);

            mAdorn.setText("立即佩戴");
            mAdorn.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_medal_btn_text_color_yellow));
        } else if (medal.getStatus() == 2) {
            mData.setText(String.format(Locale.ENGLISH, "有效期至%s", DateUtils.longToDate(medal.getExpireAt())));
            View view = Objects.requireNonNull(getView());
            view.setBackgroundResource(R.color.color_medal_bg_dark_dark);
            mShare.setVisibility(View.VISIBLE);
            mAdorn.setCompoundDrawables(null, null, null, null);
            mAdornContent.setBackgroundResource(R.drawable.bg_medal_detail_button_unlock);

            mAdorn.setText("取消佩戴");
            mAdorn.setTextColor(Color.WHITE);
        }
    }


    public void onShowLoading() {
        mLoadingLayout.showLoading();


    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toast helper, adapter and listeners are all set up before startBusiness sends the
        // first request, since its callbacks use them.
        mToastUtils = ToastUtils.getInstance();
        mPicPagerAdapter = new PicPagerAdapter();

        mPics.setAdapter(mPicPagerAdapter);

        // Keeps mPosition and the detail area in step with swipes, the arrow buttons and
        // selections made in code.
        mPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                mPosition = position;
                Medal medal = mMedalGroup.getResult().get(position);

                onPositionChange(medal);

            }

        });
        // A retry only resends the request; it does not switch the layout to the loading state
        // first.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                loadMedalDetail(groupId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view );
            }
        });
        startBusiness();
    }

    public void right() {

        MobclickAgent.onEvent(getContext(), "mine_medal_single_next_click","右切换");

        // Stops at the last index, size minus one; with three medals, mPosition never goes past 2.
        if (mMedalGroup != null && mPosition < mMedalGroup.getResult().size() - 1) {
            mPosition++;
            mPics.setCurrentItem(mPosition,true);
        }
    }

    public void seeAction() {
        MobclickAgent.onEvent(getContext(), "mine_medal_single_h5_click");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The button is visible only for medals with an unlock URL, set in onPositionChange.
        intent.putExtra("url", mMedalGroup.getResult().get(mPosition).getUnlockUrl());
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    public void share(Medal medal) {
        new MedalImageDownLoader().download(medal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MedalWithImg>() {
                    @Override
                    public void accept(MedalWithImg urls) throws Exception {
                        if (getView() != null) {
                            onBuildImageSuccess(urls);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxUtil.OnErrorLogger.accept(throwable);
                    }
                });
    }


    /**
     * Shows the loading state, then requests the group for groupId.
     */
    public void startBusiness() {
        onShowLoading();
        loadMedalDetail(groupId);
    }


    /**
     * Uses the pager's current item rather than mPosition, which onPageSelected keeps equal to it.
     * The share button is visible only for statuses 1 and 2.
     */
    public void share() {
        MobclickAgent.onEvent(getContext(), "mine_medal_single_share_click");
        //从网络获取图片
        share(mMedalGroup.getResult().get(mPics.getCurrentItem()));
    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }
}
