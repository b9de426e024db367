/*
 * Horizontal tab bar built at runtime. setBarInfo inflates one equally weighted item per animation
 * name and title, each holding a Lottie icon and a label. Clicking an item calls
 * setCurrentSelected with its index, which plays that icon's animation once, rewinds the others to
 * frame 0 and then notifies the listener. Three parallel lists hold each tab's root, icon and
 * title by index. setCurrentSelected assumes every child of the bar is one of those tabs, so
 * setBarInfo must run before any selection. During the new-year period the icon loses its top
 * margin and the selected title changes color.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.year.NewYear;

public class BottomNavigationBar extends LinearLayout {
    private Context mContext;
    private String[] tabAnimations;
    private String[] tabTitles;
    /**
     * Parallel to titleViews and tabViews: index i in each list belongs to the i-th tab and the
     * i-th child.
     */
    private List<LottieAnimationView> animationViews = new ArrayList<>();
    private List<TextView> titleViews = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;

    public BottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Does nothing when the two arrays differ in length. Each call appends tabs rather than
     * replacing them. The height and width go through Util.dip2px before use.
     */
    public void setBarInfo(String[] anis, String[] titles,int tabHight,int tabWidth) {
        if (anis.length==titles.length){
            for (int i = 0; i < anis.length; i++) {
                // Inflating with this as the parent but without attaching gives the item
                // LinearLayout params, which the cast below needs. addView then attaches it.
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_bar, this, false);
                addView(item);
                LinearLayout.LayoutParams params = (LayoutParams) item.getLayoutParams();
                // Weight 1 on every item splits the bar's width among the tabs.
                params.weight = 1;
                item.setLayoutParams(params);
                tabViews.add(item);

                LottieAnimationView animView = item.findViewById(R.id.lv_icon);
                LinearLayout.LayoutParams lp = (LayoutParams) animView.getLayoutParams();
                lp.height = (int) Util.dip2px(mContext,tabHight);
                lp.width = (int) Util.dip2px(mContext,tabWidth);
                if (NewYear.getInstance().inNewYear()){
                    lp.topMargin = (int) Util.dip2px(mContext,0f);
                }
                animView.setLayoutParams(lp);
                // Image assets referenced by the animations are looked up in the "images" assets
                // folder.
                animView.setImageAssetsFolder("images");
                animView.setAnimation(anis[i]);
                animationViews.add(animView);
                TextView titleView = item.findViewById(com.torvevia.task.R.id.tv_title);
                titleView.setText(titles[i]);
                titleViews.add(titleView);
            }
            // Listeners are set only after all items exist, so every child of the bar is covered.
            setClickListeners();
        }
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(HORIZONTAL);
    }

    private void setClickListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up in tabViews at click time. A child not in that list
                    // yields -1, which selects no tab, rewinds all of them and passes -1 to the
                    // listener.
                    int position = tabViews.indexOf(child);
                    setCurrentSelected(position);
                }
            });
        }
    }

    public void setCurrentSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                // The icon is disabled after playing, so clicking the already selected tab does
                // not replay it until another selection re-enables it. The listener is still
                // notified.
                if (!animationViews.get(i).isAnimating() && animationViews.get(i).isEnabled()) {
                    animationViews.get(i).playAnimation();
                    animationViews.get(i).setEnabled(false);
                    if (NewYear.getInstance().inNewYear()){
                        titleViews.get(i).setTextColor(mContext.getResources().getColor(com.torvevia.task.R.color.FFAD00));
                    }
                }

            } else {
                if (animationViews.get(i) != null) {
                    // Rewinding to frame 0 and re-enabling lets this icon play again the next time
                    // it is selected.
                    animationViews.get(i).setFrame(0);
                    animationViews.get(i).pauseAnimation();
                    animationViews.get(i).setEnabled(true);
                    animationViews.get(i).cancelAnimation();
                    if (NewYear.getInstance().inNewYear()){
                        titleViews.get(i).setTextColor(mContext.getResources().getColor(com.torvevia.task.R.color.color_white));
                    }
                }

            }
        }
        // Called for every selection, including repeat taps on the current tab.
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
