/*
 * Shows a bottom sheet dialog with two ranking pages, an hourly one and a weekly one, in a
 * ViewPager under a tab indicator. initView reads the room and category ids from the arguments,
 * builds both page fragments with the same argument bundle and a shared dismiss callback, then
 * wires the tab strip to the pager. The dialog registers on the default EventBus in initView and
 * unregisters in onDestroyView. While registered, it closes itself when a PortraitRoomCloseEvent
 * is posted.
 */
package tv.douyu.roompart.rush_hot;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.view.MySimplePagerTitleView;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.portraitlive.event.PortraitRoomCloseEvent;

public class RushHotDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rush_hot_magic_indicator)
    MagicIndicator rushHotMagicIndicator;
    @BindView(R.id.rush_hot_vp)
    ViewPager rushHotVp;

    /**
     * Tab labels matched by index to the fragments list; both must hold the same count, since
     * getTitleView reads titles[index] for each index below fragments.size().
     */
    private String[] titles;
    private ArrayList fragments;
    private EventBus eventBus;

    @Override
    protected int setLayoutId() {
        return R.layout.rush_hot_dialog;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * The window is configured in onStart, when the dialog window exists. It is anchored to the
     * bottom with a zero dim amount, so the room behind is not darkened. It takes the full mWidth
     * and 70 percent of mHeight, for example 1400 pixels when mHeight is 2000.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Tapping outside the window closes the dialog.
            dialog.setCanceledOnTouchOutside(true);
            mWindow = dialog.getWindow();
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(com.torvevia.task.R.style.MyBottomDialog);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.dimAmount = 0.0f;
        mWindow.setAttributes(params);
        mWindow.setLayout(mWidth, (int) (mHeight * 0.7));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        super.initView();

        // Arguments may be absent; both ids then stay null and are still passed on to the child
        // pages.
        Bundle bundle = getArguments();
        String cateId = null, roomId = null;
        if (bundle != null) {
            cateId = bundle.getString("cateId");
            roomId = bundle.getString("roomId");
        }
        initFragments(cateId, roomId);
        // This registration is paired with the unregister in onDestroyView; EventBus rejects a
        // second registration of the same subscriber that was never unregistered.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    private void initFragments(String cateId, String roomId) {
        titles = new String[]{"小时榜", "热门周榜"};
        // One Bundle instance is set as arguments on both fragments, so both pages receive the
        // same roomId and cateId values.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("cateId", cateId);
        HourAnnounceFragment hourAnnounceFragment = new HourAnnounceFragment();
        WeekAnnounceFragment weekAnnounceFragment = new WeekAnnounceFragment();

        // Gives both child pages a way to close the whole dialog without holding a reference to
        // this fragment type.
        RushHotFragmentInterface rushHotFragmentInterface = new RushHotFragmentInterface() {
            @Override
            public void dismiss() {
                RushHotDialogFragment.this.dismiss();
            }
        };

        hourAnnounceFragment.setRushHotInterface(rushHotFragmentInterface);
        weekAnnounceFragment.setRushHotInterface(rushHotFragmentInterface);

        hourAnnounceFragment.setArguments(bundle);
        weekAnnounceFragment.setArguments(bundle);
        fragments = new ArrayList();
        fragments.add(hourAnnounceFragment);
        fragments.add(weekAnnounceFragment);
        // The child fragment manager ties the pages to this dialog's lifecycle. List order sets
        // page order: hourly at index 0 and weekly at index 1.
        rushHotVp.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragments));
        initIndicator();
    }


    /**
     * Runs after the pager has its adapter. It binds the tab strip and pager so that swipes move
     * the indicator and tab clicks select pages.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_20));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14.0f);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Clicking a title selects the page with the same index; for example, index 1
                // shows the weekly page.
                simplePagerTitleView.setOnClickListener(view -> rushHotVp.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line does not stretch to the title width. It is a fixed 18 dp wide and 3 dp
                // high with a 1.5 dp corner radius. Its ends follow accelerating and decelerating
                // curves while the pages scroll.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(com.torvevia.task.R.color.FF5A7B));
                indicator.setLineHeight(Util.dp2px(3.0f));
                indicator.setLineWidth(Util.dp2px(18.0f));
                indicator.setRoundRadius(Util.dp2px(1.5f));
                return indicator;
            }
        });

        // Adjust mode spreads the titles over the full width of the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        rushHotMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rushHotMagicIndicator, rushHotVp);
        rushHotVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }


    /**
     * EventBus calls this on the main thread when the room closes. State loss is allowed so the
     * dismissal still goes through if the host has already saved its state.
     */
    public void onEventMainThread(PortraitRoomCloseEvent event) {
        dismissAllowingStateLoss();
    }


    @Override
    public void onDestroyView() {
        // Unregistering as the view is torn down stops later close events from reaching a dialog
        // whose views are gone.
        eventBus.unregister(this);
        super.onDestroyView();
    }
}
