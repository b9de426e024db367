/*
 * A horizontally scrolling strip of equal-width title tabs kept in step with a ViewPager through
 * the Pager interface, so the same code serves both ViewPager types. setViewPager wraps the pager,
 * registers a page listener and builds the tabs. Page callbacks update currentPosition and
 * currentPositionOffset, which onDraw reads to slide the indicator between tabs, and then pass
 * each event on to delegateListener. notifyDataSetChanged needs setViewPager to have run first,
 * and must be called again when the pager's page count or titles change.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：每页一个标题，选中页下方画指示条，点标题切页。
 * 支持 support 与 androidx 两种 ViewPager。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** 两种 ViewPager 的共同操作 */
    private interface Pager {
        int getCount();

        CharSequence getPageTitle(int position);

        void setCurrentItem(int position);

        int getCurrentItem();
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private Pager pager;
    /**
     * Receives every page event after the strip has updated itself; may stay null.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    /**
     * Index of the tab the indicator starts from; during a swipe it is the left page of the pair.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next tab, taken from onPageScrolled.
     */
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With fillViewport and weighted tabs, the tabs split the visible width equally.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Indicator thickness is 2dp in pixels, e.g. 6px at density 3.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setViewPager(final android.support.v4.view.ViewPager viewPager) {
        pager = new Pager() {
            public int getCount() {
                // A pager with no adapter yields no tabs instead of failing.
                return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            }

            public CharSequence getPageTitle(int position) {
                // Called only for positions below getCount, which is non-zero only when there is
                // an adapter.
                return viewPager.getAdapter().getPageTitle(position);
            }

            public void setCurrentItem(int position) {
                viewPager.setCurrentItem(position);
            }

            public int getCurrentItem() {
                return viewPager.getCurrentItem();
            }
        };
        // Each call adds a listener to this pager; its events go to the shared page handlers.
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageScrolled(position, positionOffset, positionOffsetPixels);
            }

            public void onPageSelected(int position) {
                pageSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
                pageScrollStateChanged(state);
            }
        });
        // Builds the tabs at once from the pager's current adapter.
        notifyDataSetChanged();
    }

    /**
     * Same wiring as the other overload, for the androidx ViewPager.
     */
    public void setViewPager(final ViewPager viewPager) {
        pager = new Pager() {
            public int getCount() {
                return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            }

            public CharSequence getPageTitle(int position) {
                return viewPager.getAdapter().getPageTitle(position);
            }

            public void setCurrentItem(int position) {
                viewPager.setCurrentItem(position);
            }

            public int getCurrentItem() {
                return viewPager.getCurrentItem();
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageScrolled(position, positionOffset, positionOffsetPixels);
            }

            public void onPageSelected(int position) {
                pageSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
                pageScrollStateChanged(state);
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    /** 按 ViewPager 的页数和标题重建标签 */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Reads pager, so this requires setViewPager to have been called.
        int count = pager.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // position is a per-tab copy, so each tab selects its own page.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Width 0 with weight 1 gives each tab an equal share; three tabs on a 900px strip get
            // 300px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Re-syncs with the pager because rebuilt tabs start unselected.
        currentPosition = pager.getCurrentItem();
        updateSelection();
    }

    private void pageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        // Only a redraw is needed; the indicator position is computed in onDraw.
        invalidate();
        if (delegateListener != null) {
            delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private void pageSelected(int position) {
        currentPosition = position;
        currentPositionOffset = 0;
        updateSelection();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's center meets the strip's center: a 100px tab at left 500 on a
            // 400px strip scrolls to 500 - 150 = 350, which the scroll view clamps to its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        if (delegateListener != null) {
            delegateListener.onPageSelected(position);
        }
    }

    private void pageScrollStateChanged(int state) {
        if (delegateListener != null) {
            delegateListener.onPageScrollStateChanged(state);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Marks exactly one tab selected, or none when currentPosition is past the last tab.
            tabsContainer.getChildAt(i).setSelected(i == currentPosition);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // No tab at that index, e.g. before tabs are built, means there is nothing to draw.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Example: tab 0 spans 0–100, tab 1 spans 100–220, offset 0.5 → the indicator spans
        // 50–160.
        if (next != null && currentPositionOffset > 0f) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The indicator takes the tab's current text color; the cast holds because every tab is
        // built as a TextView.
        indicatorPaint.setColor(((TextView) tab).getCurrentTextColor());
        // Drawn along the bottom edge, indicatorHeight tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
