/*
 * Shows a contribution ranking in a dialog with two swipeable pages and a tab strip above them.
 * Each page is a RecorderRankFragment built from the same RankBean, one with index 0 and one with
 * index 1. The caller must call init before the dialog is shown, because setupViews and onStart
 * read the context, bean and full-screen flag that init stores. onCreateView binds the views and
 * builds the pager and tabs, onStart sizes the dialog window, and onDestroyView releases the
 * bindings.
 */
package tv.douyu.rank.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmeto.lib.xdanmuku.bean.RankBean;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.Util;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.rank.fragment.RecorderRankFragment;

public class RankListDialog extends DialogFragment {
    @BindView(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.rank_pager)
    ViewPager mRankPager;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private RankBean rankBean;
    /**
     * Tab labels. Their order must match the page indices 0 and 1 in setupViews, and their length
     * sets the tab count.
     */
    private String[] titles = {"贡献周榜", "贡献总榜"};
    private Context context;
    private boolean fullScreen;

    /**
     * Stores plain fields rather than fragment arguments, so only a call on this instance sets
     * them. The values must be in place before onCreateView and onStart run.
     */
    public void init(Context context, RankBean rankBean, boolean fullScreen) {
        this.context = context;
        this.rankBean = rankBean;
        this.fullScreen = fullScreen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and uses the platform's device-default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rank_list, container, false);
        // Binding must come before setupViews, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * Sizes the window here because the dialog exists by onStart. When getDialog returns null,
     * nothing is resized.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            int width;
            int height;
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Full screen takes 95% of the display width and 80% of its height, truncated to whole
            // pixels. For example, 1920x1080 px gives 1824x864.
            if (fullScreen) {
                width = (int) (displayMetrics.widthPixels * 0.95);
                height = (int) (displayMetrics.heightPixels * 0.8);
                dialog.getWindow().setLayout(width, height);
            } else {
                // Otherwise the width is a fixed 400dp converted to pixels, and the height is 90%
                // of the display, such as 972 px on a 1080 px tall display.
                width = (int) Util.dip2px(context, 400.0F);
                height = (int) (displayMetrics.heightPixels * 0.9);
                dialog.getWindow().setLayout(width, height);
            }
        }
    }

    private void setupViews() {
        mIvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Page order fixes tab order: index 0 sits under the first title and index 1 under the
        // second.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RecorderRankFragment.newInstance(0, rankBean));
        fragmentList.add(RecorderRankFragment.newInstance(1, rankBean));
        // The child fragment manager keeps both pages scoped to this dialog.
        mRankPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragmentList));
        mRankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupIndicator();
    }

    /**
     * Builds the tab strip: one clickable title per entry in titles plus a rounded highlight, then
     * links it to the pager.
     */
    private void setupIndicator() {
        mMagicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The text is gray, and the clip color (black) is used for the part of the text
                // the highlight covers.
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_text_gray_02));
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.color_black));
                simplePagerTitleView.setTextSize(12 * 3f);
                // Tapping a tab moves the pager to the same index. The binding made below then
                // moves the highlight.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRankPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The highlight is a pill inset 3dp inside a 30dp band, so the line is 30 - 2*3 =
                // 24dp tall with a 12dp corner radius. At density 3 that is 72 px with a 36 px
                // radius.
                float height = UIUtil.dip2px(context, 30);
                float padding = UIUtil.dip2px(context, 3);
                float lineHeight = height - padding * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(padding);
                indicator.setXOffset(padding);
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        // Adjust mode spreads the two tabs evenly over the strip's width instead of sizing them to
        // their text.
        commonNavigator.setAdjustMode(true);

        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the highlight and the selected title in step with pager scrolling.
        ViewPagerHelper.bind(mMagicIndicator, mRankPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the views can be released with the dialog's view.
        unbinder.unbind();
    }
}
