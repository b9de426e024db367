/*
 * Builds a tab strip for a ViewPager: setPageDate measures the screen, sizes an indicator image,
 * and then one title TextView and one reflectively created SoraFragment are made per model and
 * handed to a BtViewPagerAdapter. Title clicks switch pages through onClick, while
 * MyOnPageChangeListener moves the indicator with TranslateAnimations and restyles the titles. The
 * listener and onClick share selectedIndex, indicatorOffset, lastOffset and scrolling to keep the
 * indicator in step with drags, settles and selections. setPageDate must run before any page
 * change or click, since those paths read the views and models it stores.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.control.adapter.BtViewPagerAdapter;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.model.bean.BtViewPagerModel;

public class BtViewPager extends ViewPager implements View.OnClickListener {

    private static final float textSize = 14f;
    public BtViewPagerAdapter btViewPagerAdapter;
    /**
     * A quarter of contentWidth, rounded, so four tabs fill the strip; also the per-page step of
     * the indicator.
     */
    private int tabWidth;
    /**
     * Index of the last selected page; set in onPageSelected and read while dragging to tell which
     * way the finger moves.
     */
    private int selectedIndex;
    /**
     * True while the pager settles, which stops onPageScrolled from moving the indicator so
     * onPageSelected can animate it instead.
     */
    private boolean scrolling;
    private ArrayList<SoraFragment> fragments = new ArrayList<>();
    private List<? extends BtViewPagerModel> models;
    private Fragment fragment;
    private FragmentActivity activity;
    private HorizontalScrollView scrollView;
    private ImageView indicator;
    private LinearLayout titleContainer;
    // 文字选中颜色
    private int selectedColor = Color.parseColor("#FFFFFF");
    // 文字未选颜色
    private int normalColor = Color.parseColor("#999999");
    // 内容容器宽度
    private int contentWidth;
    // 下面条的初始位置
    private int indicatorOffset;
    /**
     * 5dp in pixels; used as title margin, as title padding (doubled horizontally) and as extra
     * width in getNowItemWidth.
     */
    private int padding;
    private ArrayList<TextView> titleViews = new ArrayList<>();
    private OnTitleclick titleClickListener;
    private OnTabPostionListener tabPositionListener;
    /**
     * Start x of the next indicator animation in onPageScrolled, so each frame's zero-length
     * animation begins where the last one ended.
     */
    private int lastOffset; // 上一次下标位置
    public BtViewPager(Context context) {
        super(context);
        padding = DisPlayUtil.dip2px(context, 5);
    }

    public BtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = DisPlayUtil.dip2px(context, 5);
    }

    public void setColor_p(int color) {
        selectedColor = color;
    }

    public void setColor_p(String p) {
        selectedColor = Color.parseColor(p);
    }

    public void setColor_n(int color) {
        normalColor = color;
    }

    public void setColor_n(String n) {
        normalColor = Color.parseColor(n);
    }

    /**
     * @param type 指示条高度：1 为 4dp，2 为填满，其它不改变
     */
    public void setPageDate(FragmentActivity activity, Fragment fragment, List<? extends
            BtViewPagerModel> models,
                            HorizontalScrollView scrollView, ImageView indicator, LinearLayout
                                    titleContainer, boolean flag, int type, boolean
                                    isScrollstate) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080 px wide screen at density 3 gives 1080 - 150 = 930 px, so tabWidth =
        // (int)(232.5 + 0.5) = 233 and the indicator is 233 - 30 = 203 px wide.
        contentWidth = dm.widthPixels - DisPlayUtil.dip2px(activity, 50);
        tabWidth = (int) ((contentWidth / 4.0) + 0.5);
        this.fragment = fragment;
        this.activity = activity;
        this.models = models;
        this.scrollView = scrollView;
        this.indicator = indicator;
        this.indicator.getLayoutParams().width = tabWidth - DisPlayUtil.dip2px(activity, 10f);
        switch (type) {
            case 1:
                this.indicator.getLayoutParams().height = DisPlayUtil.dip2px(activity, 4);
                break;
            case 2:
                this.indicator.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
                break;
        }
        this.titleContainer = titleContainer;
        setBtViewPagerAdapter(isScrollstate);
    }

    private void setBtViewPagerAdapter(boolean isScrollstate) {
        if (null == models) {
            return;
        }
        // Clearing the lists and the container lets a repeated call rebuild the tabs instead of
        // appending to the old ones.
        fragments.clear();
        titleViews.clear();
        titleContainer.removeAllViews();
        StringBuffer buffer = new StringBuffer();
        int n = models.size();
        for (int x = 0; x < n; x++) {
            buffer.append(models.get(x).getTitle());
        }
        int tsize = measureTitleWidth(buffer.toString());
        int margin = (contentWidth > (tsize + padding * 4 * n)) ? padding : padding;
        for (int p = 0; p < n; p++) {
            BtViewPagerModel model = models.get(p);
            try {
                // The page class is created with its no-argument constructor. On failure the trace
                // is printed and the loop goes on, still adding a title for that model.
                SoraFragment fragment = (SoraFragment) model.getNowClass().newInstance();
                fragment.setBtViewPagerModel(model);
                fragments.add(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setGravity(Gravity.CENTER);
            TextView title = new TextView(activity);
            title.setSingleLine();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            title.setLayoutParams(params);
            title.setPadding(padding * 2, padding, padding * 2, padding);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(textSize);
            title.setText(model.getTitle());
            title.setBackgroundResource(R.drawable.mobile_game_child_top_shape_n);
            title.setTextColor(normalColor);
            // Page 0 starts with the selected background and color because a new adapter starts on
            // item 0.
            if (p == 0) {
                title.setBackgroundResource(R.drawable.mobile_game_child_top_shape);
                title.setTextColor(selectedColor);
            }
            title.setOnClickListener(this);
            // The tag holds the page index that onClick parses back to choose the page.
            title.setTag(p);
            titleViews.add(title);
            linearLayout.addView(title);
            titleContainer.addView(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Uses the host fragment's child fragment manager, so the pages are nested inside that
        // fragment.
        btViewPagerAdapter = new BtViewPagerAdapter(fragment.getChildFragmentManager(), fragments);
        setAdapter(btViewPagerAdapter);
        /** 设置监听，主要是设置点击事件的样式 */
        setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View v) {
        // Both listeners are called without a null check, so they must be set before a title can
        // be clicked.
        selectedIndex = getCurrentItem();
        // This becomes the start x of the animation that onPageSelected runs for the new page.
        indicatorOffset = selectedIndex * getNowItemWidth();
        final int index = Integer.parseInt(v.getTag().toString());
        // 将要跳转的页面
        setCurrentItem(index);
        tabPositionListener.tabPosition(selectedIndex);
        titleClickListener.TitleOnclickEvent(index);
    }

    /**
     * 当前tab文字宽度
     */
    private int getNowItemWidth() {
        // Text width of the currently selected title plus three paddings; used to scale drag
        // offsets and the scroll position.
        return measureTitleWidth(titleViews.get(selectedIndex).getText().toString()) + padding * 3;
    }

    /**
     * 标题长度
     */
    private int measureTitleWidth(String title) {
        Paint paint = new Paint();
        // sp2px applies the same 14sp size that the titles use, so the measured width matches the
        // drawn text.
        paint.setTextSize(DisPlayUtil.sp2px(activity, textSize));
        int len = (int) paint.measureText(title);
        return len;
    }

    /**
     * 切换viewpager时，下面的线条移动效果
     */
    public class MyOnPageChangeListener implements OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int state) {
            // A new drag re-enables tracking the finger; settling hands control to onPageSelected.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                scrolling = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                scrolling = true;
                lastOffset = selectedIndex * tabWidth;
                // The pager settles back to the page it started from, so no onPageSelected
                // follows, and the indicator is animated home here.
                if (getCurrentItem() == selectedIndex) {
                    // 将要跳转的页面选中的和滑动前一样，即滑动到一半又滑回去了
                    indicator.clearAnimation();
                    Animation animation = new TranslateAnimation(indicatorOffset, selectedIndex
                            * tabWidth, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(100);
                    indicator.startAnimation(animation);
                    scrollView.invalidate();
                    indicatorOffset = selectedIndex * tabWidth;
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (scrolling) {
                return;
            }
            // Dragging toward the next page reports position equal to selectedIndex. Example:
            // tabWidth 233, title width 120 and offset 0.5 give 233 + 60 = 293.
            if (selectedIndex == position) {
                indicatorOffset = selectedIndex * tabWidth + (int) (getNowItemWidth() *
                        positionOffset);
            }
            // Dragging toward the previous page reports position one below selectedIndex, so the
            // offset is measured back from the current tab.
            if (selectedIndex == position + 1) {
                indicatorOffset = selectedIndex * tabWidth - (int) ((1 - positionOffset) *
                        getNowItemWidth());
            }
            Animation animation = new TranslateAnimation(lastOffset, indicatorOffset, 0, 0);
            animation.setFillAfter(true);
            // Zero duration with fill-after jumps the indicator straight to the finger position on
            // each scroll frame.
            animation.setDuration(0);
            // 执行位移动画
            indicator.startAnimation(animation);
            scrollView.invalidate();
            // 更新当前条的位置
            lastOffset = indicatorOffset;
        }

        @Override
        public void onPageSelected(int position) {
            // Animates from wherever the drag or click left the indicator to the new tab's slot at
            // position * tabWidth.
            Animation animation = new TranslateAnimation(indicatorOffset, position * tabWidth, 0,
                    0);
            lastOffset = position * tabWidth;
            selectedIndex = position;
            if (animation != null) {
                // 设置动画完成后保持最后状态
                animation.setFillAfter(true);
                animation.setDuration(100);
                // 执行位移动画
                indicator.startAnimation(animation);
                // Scrolls the strip one title width before the selected tab. Example: index 3 with
                // a 120 px title scrolls to x = 240.
                scrollView.smoothScrollTo((selectedIndex - 1) * getNowItemWidth(), 0);
            }
            // All titles are reset first so that only the new page keeps the selected background
            // and color.
            for (TextView tab : titleViews) {
                tab.setBackgroundResource(R.drawable.mobile_game_child_top_shape_n);
                tab.setTextColor(normalColor);
            }
            titleViews.get(position).setBackgroundResource(R.drawable.mobile_game_child_top_shape);
            titleViews.get(position).setTextColor(selectedColor);
        }

    }

    public void setOnTabPositionListener(OnTabPostionListener tabPositionListener) {
        this.tabPositionListener = tabPositionListener;
    }

    public void setOnTitleclick(OnTitleclick titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public interface OnTitleclick {
        public void TitleOnclickEvent(int position);
    }

    public interface OnTabPostionListener {
        public void tabPosition(int tabPosition);
    }



}
