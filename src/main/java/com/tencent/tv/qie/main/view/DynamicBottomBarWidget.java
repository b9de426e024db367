/*
 * Image view that reacts to lists of notices posted on the event bus while it sits inside the tab
 * tagged DYNAMIC. It hides its parent's first child, shows the avatar of the last notice's user,
 * makes DYNAMIC-tagged red-point observers visible and shows a hint popup above itself. After five
 * seconds, or on a tap, it restores the first child, hides itself and dismisses the popup; a tap
 * also clicks the parent tab and posts the tab event.
 */
package com.tencent.tv.qie.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.dynamic.bean.DynamicNoticeBean;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventImplement;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.util.event.SimpleEventView;

import java.util.List;

public class DynamicBottomBarWidget extends SimpleDraweeView {

    public DynamicBottomBarWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DynamicBottomBarWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicBottomBarWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DynamicBottomBarWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The context is cast to a LifecycleOwner, so the observation is bound to that owner's
     * lifecycle.
     */
    private void init(Context context) {
        QieBaseEventBus.observe((LifecycleOwner) context, "QIE_EVENT_DYNAMIC_NOTICE", new Observer<List<DynamicNoticeBean>>() {
            @Override
            public void onChanged(List<DynamicNoticeBean> dynamicNoticeBeans) {
                // A null list, an empty list or a list whose notices are all of type 6 shows
                // nothing.
                if (dynamicNoticeBeans != null) {
                    // show only when at least one notice is not of type 6
                    for (DynamicNoticeBean dynamicNoticeBean : dynamicNoticeBeans) {
                        if (dynamicNoticeBean.type != 6) {
                            showNotices(dynamicNoticeBeans);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on the first notice and reused by every later one.
     */
    private RelativePopupWindow popupWindow;

    private void showNotices(List<DynamicNoticeBean> dynamicNoticeBeans) {
        View parentView = (View) getParent();

        if (parentView == null) {
            return;
        }

        // A parent whose tag is the parent itself is skipped.
        if (parentView.getTag() == parentView) {
            return;
        }

        // Only a parent tagged DYNAMIC, as the bottom bar sets on its "社区" tab, shows notices.
        if (parentView.getTag() != BottomNavigationBar.BottomBarTag.DYNAMIC) {
            return;
        }

        // Cancelling the pending dismiss means each new notice restarts the five-second timer.
        removeCallbacks(dismiss);

        DynamicBottomBarWidget.this.setVisibility(VISIBLE);

        ((ViewGroup) DynamicBottomBarWidget.this.getParent()).getChildAt(0).setVisibility(INVISIBLE);

        // The list is non-empty here, because the observer only calls this after finding a
        // matching notice.
        DynamicBottomBarWidget.this.setImageURI(QieNetClient.getUserAvatar(dynamicNoticeBeans.get(dynamicNoticeBeans.size() - 1).uid));

        QieBaseEventBus.postImp("DynamicBottomRedPoint", new EventImplement() {
            @Override
            public void implement(@NonNull SimpleEventView ins) {
                View imp = (View) ins;
                if (imp.getTag() == BottomNavigationBar.BottomBarTag.DYNAMIC) {
                    imp.setVisibility(VISIBLE);
                }
            }
        });

        // The listener is replaced on every notice, capturing the current parentView.
        setOnClickListener(v -> {
                    removeCallbacks(dismiss);
                    ((ViewGroup) DynamicBottomBarWidget.this.getParent()).getChildAt(0).setVisibility(VISIBLE);
                    setVisibility(GONE);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // Runs the parent's own click listener, so the tab is selected as if it had
                    // been tapped directly.
                    parentView.performClick();
                    QieBaseEventBus.post("QIE_EVENT_DYNAMIC_TAB", null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );

        showPopWindow();
        postDelayed(dismiss, 5000);
    }

    /**
     * Runs five seconds after a notice and undoes the display the same way a tap does, but without
     * selecting the tab.
     */
    private Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            ((ViewGroup) DynamicBottomBarWidget.this.getParent()).getChildAt(0).setVisibility(VISIBLE);
            setVisibility(GONE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * The popup takes no focus, ignores outside touches, has a transparent background and no
     * animation.
     */
    private void showPopWindow() {
        if (popupWindow == null) {
            popupWindow = new RelativePopupWindow(getContext());
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_bottom_hint, null);
            popupWindow.setContentView(contentView);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(0);
        }
        // The popup is shown 100 ms later with offsets of 0 px and minus 2 dp; each call posts
        // another show.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showOnAnchor(DynamicBottomBarWidget.this,
                        1, 0,
                        (int) Util.dp2px(0.0F),
                        -(int) Util.dp2px(2.0F),
                        false);
            }
        }, 100);

    }
}
