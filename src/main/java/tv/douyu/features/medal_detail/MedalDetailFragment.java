/*
 * Shows one group of medals as a swipeable pager, with a detail panel for the selected medal, and
 * relies on MedalDetailPresenter for data. startBusiness and the retry button ask the presenter to
 * load the group for eid. onMedalDetail then fills the pager, stores the group and jumps to the
 * medal that matches eid. Page changes, the arrow buttons and that jump all lead to
 * updateMedalView through currentIndex, and the click handlers use that index to pick the medal to
 * act on. Wearing or removing a medal reloads the whole group, and sharing asks the presenter for
 * the image before building a snapshot in onBuildImageSuccess.
 */
package tv.douyu.features.medal_detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.Locale;

import timber.log.Timber;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;
import tv.douyu.features.medal.MedalWithImg;
import tv.douyu.features.medal.ShareDialog;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.model.bean.Medal;
import tv.douyu.model.bean.MedalGroup;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.web.WebActivity;

public class MedalDetailFragment extends BaseFragment<MedalDetailView, MedalDetailPresenter> implements MedalDetailView {

    /**
     * Required id used for every load and reload, and matched against the loaded group to choose
     * the starting page.
     */
    @AutoBundleField
    String eid;

    /**
     * Passed unchanged to ShareView.setAvatar, which treats null as no image.
     */
    @AutoBundleField(required = false)
    String avatarUrl; //头像的地址，可为空

    @BindView(R.id.mPics)
    ViewPager mPics;
    @BindView(com.tencent.tv.qie.live.R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mAchive)
    TextView mAchive;
    @BindView(R.id.mData)
    TextView mData;
    @BindView(R.id.mScore)
    TextView mScore;
    @BindView(R.id.mSeeAction)
    TextView mSeeAction;
    @BindView(R.id.mAdorn)
    TextView mAdorn;
    @BindView(R.id.mAdornContent)
    View mAdornContent;
    @BindView(R.id.mShare)
    View mShare;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Null until the first successful load, and left and right return early while it is null.
     * Every reload replaces the whole group.
     */
    private MedalGroup medalGroup;

    /**
     * Position of the shown medal. onPageSelected keeps it in step with the pager, and the arrows
     * and onMedalDetail also set it directly.
     */
    private int currentIndex;
    private PicPagerAdapter picAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_medal_detail;
    }

    @Override
    protected boolean useAutoBundle() {
        return true;
    }

    private ToastUtils toastUtils;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toastUtils = ToastUtils.getInstance();
        picAdapter = new PicPagerAdapter();
        mPics.setAdapter(picAdapter);
        // Fires when the pager settles on a new position, including positions set from code by
        // setCurrentItem, so medalGroup must already be set before any such call.
        mPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                Medal medal = medalGroup.getList().get(position);

                updateMedalView(medal);
            }
        });
        // Retry reloads with the same eid as the first load.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadMedalDetail(eid);
            }
        });
    }

    /**
     * Refreshes the texts, background and action button for one medal and logs an analytics event
     * on each call. Status 0 hides sharing and turns the button into a link to the strategy page
     * with an arrow icon. Statuses 1 and 2 show the end date and sharing, and differ only in
     * button background, label and text color. Any other status updates name and condition but
     * keeps the previous medal's date and styling.
     */
    void updateMedalView(Medal medal) {
        Timber.d("onPositionChange---->   %s" , medal);

        MobclickAgent.onEvent(getContext() , "mine_medal_single_open" , medal.getName());

        mAchive.setText(medal.getName());
        mScore.setText(medal.getUnlock_condition());

        // The link is shown only when there is an unlock URL, because seeAction opens that URL.
        if (!TextUtils.isEmpty(medal.getUnlock_url())) {
            mSeeAction.setVisibility(View.VISIBLE);
        } else {
            mSeeAction.setVisibility(View.GONE);
        }

        if (medal.getStatus() == 0) { //未解锁
            mData.setText("未解锁");
            getView().setBackgroundResource(com.torvevia.task.R.color.color_medal_bg_white_dark);
            mShare.setVisibility(View.GONE);
            mAdornContent.setBackgroundResource(R.drawable.bg_medal_detail_button_unlock);
            mAdorn.setText("解锁攻略");

            // setCompoundDrawables draws with the drawable's existing bounds, so they are set here
            // to its minimum size.
            Drawable drawable = getResources().getDrawable(com.torvevia.task.R.drawable.icon_right_arrow_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAdorn.setCompoundDrawables(null, null, drawable, null);
            mAdorn.setTextColor(Color.WHITE);
        } else if (medal.getStatus() == 1) {
            mData.setText(String.format(Locale.ENGLISH, "有效期至%s", DateUtils.longToDate(medal.getEnd_time())));
            getView().setBackgroundResource(com.torvevia.task.R.color.color_medal_bg_dark_dark);
            mShare.setVisibility(View.VISIBLE);
            // Removes the arrow that a status-0 medal may have left on the button.
            mAdorn.setCompoundDrawables(null, null, null, null);
            mAdornContent.setBackgroundResource(R.drawable.bg_medal_detail_button);
            mAdorn.setText("立即佩戴");
            mAdorn.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_medal_btn_text_color_yellow));

        } else if (medal.getStatus() == 2) {
            mData.setText(String.format(Locale.ENGLISH, "有效期至%s", DateUtils.longToDate(medal.getEnd_time())));
            getView().setBackgroundResource(com.torvevia.task.R.color.color_medal_bg_dark_dark);
            mShare.setVisibility(View.VISIBLE);
            mAdorn.setCompoundDrawables(null, null, null, null);
            mAdornContent.setBackgroundResource(R.drawable.bg_medal_detail_button_unlock);
            mAdorn.setText("取消佩戴");
            mAdorn.setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void startBusiness() {
        super.startBusiness();
        // Shows the spinner before the first request. Reloads after wearing skip this step.
        onShowLoading();
        getPresenter().loadMedalDetail(eid);
    }

    @OnClick(R.id.mLeft)
    void left() {
        MobclickAgent.onEvent(getContext() , "mine_medal_single_next_click" , "左切换");
        // Ignores the tap before data arrives or on the first page, so at index 0 nothing moves.
        if (medalGroup == null || currentIndex <= 0) {
            return;
        }

        currentIndex--;

        // Animating to the new item also fires onPageSelected, which sets the index again and
        // refreshes the panel.
        mPics.setCurrentItem(currentIndex, true);
    }

    @OnClick(R.id.mRight)
    void right() {
        MobclickAgent.onEvent(getContext() , "mine_medal_single_next_click" , "右切换");

        // With 5 medals the last index is 4, so a tap at index 4 does nothing.
        if (medalGroup == null || currentIndex >= medalGroup.getList().size() - 1) {
            return;
        }

        currentIndex++;
        mPics.setCurrentItem(currentIndex, true);
    }

    @OnClick(R.id.mBack)
    void back() {
        // The transition override comes after finish so it applies to this activity's exit.
        getActivity().finish();
        getActivity().overridePendingTransition(com.torvevia.task.R.anim.slide_in_from_bottom, com.torvevia.task.R.anim.slide_out_to_bottom);
    }

    @Override
    public MedalDetailPresenter createPresenter() {
        return new MedalDetailPresenter(getContext());
    }

    private ShareView shareView;

    @OnClick(R.id.mShare)
    void share() {
        MobclickAgent.onEvent(getContext() , "mine_medal_single_share_click");

        // Uses the pager's own position, which matches currentIndex once onPageSelected has run.
        // Expects the group to be loaded. The presenter answers through onBuildImageSuccess.
        Medal medal = medalGroup.getList().get(mPics.getCurrentItem());
        getPresenter().downloadMedalImage(medal);
    }

    @OnClick(R.id.mSeeAction)
    void seeAction() {
        MobclickAgent.onEvent(getContext() , "mine_medal_single_h5_click");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", medalGroup.getList().get(currentIndex).getUnlock_url());
        startActivity(intent);
    }

    /**
     * Picks the action from the selected medal's status. Status 0 opens the strategy URL in
     * WebActivity. Status 1 calls wearOrTakeMedal with 2, and status 2 calls it with 1. A
     * successful call triggers a reload through onMedalWearOrTakeSuccess.
     */
    @OnClick(R.id.mAdornContent)
    void adorn() {
        Medal medal = medalGroup.getList().get(currentIndex);

        if (medalGroup != null) {

            if (medal.getStatus() == 0) {
                MobclickAgent.onEvent(getContext() , "mine_medal_single_strategy_click");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", medalGroup.getList().get(currentIndex).getStrategy_url());
                startActivity(intent);
            } else if (medal.getStatus() == 1) {
                MobclickAgent.onEvent(getContext() , "mine_medal_single_btn_click" , "佩戴");
                getPresenter().wearOrTakeMedal(2, medal.getEid());
            } else if (medal.getStatus() == 2) {
                MobclickAgent.onEvent(getContext() , "mine_medal_single_btn_click" , "取消佩戴");
                getPresenter().wearOrTakeMedal(1, medal.getEid());
            }
        }
    }

    /**
     * Binds a freshly loaded group: title first, then pager content, then the starting page chosen
     * by eid.
     */
    @Override
    public void onMedalDetail(MedalGroup medalGroup) {
        mTitle.setText(medalGroup.getGroup_name());

        mLoadingLayout.showContent();
        picAdapter.setMedals(medalGroup.getList());
        picAdapter.notifyDataSetChanged();
        // A result of -1 is treated as not found. The pager then keeps its position and the panel
        // is not refreshed.
        int index = medalGroup.index(eid);
        // Stored before setCurrentItem because that call can fire onPageSelected, which reads
        // medalGroup.
        this.medalGroup = medalGroup;
        if (index != -1) {
            currentIndex = index;
            boolean unchanged = mPics.getCurrentItem() == index;
            mPics.setCurrentItem(index);

            // Called directly only when onPageSelected does not fire because the pager is already
            // at this position, for example index 0 or a reload after wearing.
            if (unchanged) {
                updateMedalView(this.medalGroup.getList().get(currentIndex));
            }
        }
    }

    /**
     * Switches to the error view, whose retry button reloads with eid.
     */
    @Override
    public void onMedalDetailError(String error) {
        mLoadingLayout.showError();
        toastUtils.showNewToast(error);
    }

    @Override
    public void onShowLoading() {
        mLoadingLayout.showLoading();
    }

    /**
     * Builds the image to share. It inflates the share layout into mShareParent so the view has a
     * parent, fills it with medal and user details and captures it as a bitmap. It removes the
     * view again once the dialog is showing. The dialog receives the bitmap captured here, not a
     * live view.
     */
    @Override
    public void onBuildImageSuccess(MedalWithImg medalWithImg) {

        Medal medal = medalWithImg.getMedal();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.share_medal_detail, (ViewGroup) getView().findViewById(R.id.mShareParent), false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout) getView().findViewById(R.id.mShareParent)).addView(view, params);

        shareView = new ShareView((ViewGroup) view);

        shareView.setName(medal.getName());
        shareView.setAchive(medal.getUnlock_condition());
        shareView.setDes(medal.getShare_info());
        shareView.setAvatar(avatarUrl);
        shareView.setMedalPic(medalWithImg.getImage());
        shareView.setUname(UserInfoManger.getInstance().getUserInfoElemS("nickname"));

        // Captured while the view is still attached, since it is removed below.
        final Bitmap bitmap = BitmapUtil.shotScrollView(view);

        ShareDialog shareDialog = new ShareDialog(getActivity(), new ShareDialog.ShareCallBack() {
            @Override
            public Bitmap image() {
                return bitmap;
            }
        });

        shareDialog.setOwnerActivity(getActivity());
        shareDialog.show();

        // Looks the parent up again and skips removal if it is not found.
        FrameLayout shareParent = (FrameLayout) getView().findViewById(R.id.mShareParent);
        if (shareParent != null) {
            shareParent.removeView(view);
        }
    }

    /**
     * Reloads the group so the new statuses and labels appear. onMedalDetail selects eid's medal
     * again, and its unchanged branch refreshes the panel when the page did not move.
     */
    @Override
    public void onMedalWearOrTakeSuccess() {
        getPresenter().loadMedalDetail(eid);
    }

    /**
     * Only shows a toast, so the displayed status stays as it was.
     */
    @Override
    public void onMedalWearOrTakeError(String error) {
        toastUtils.showNewToast(error);
    }

}
