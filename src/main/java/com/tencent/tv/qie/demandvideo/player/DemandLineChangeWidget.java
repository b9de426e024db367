/*
 * Shows the available on-demand lines as a narrow vertical list inside the base line-change
 * widget. initShowDemandLines resizes the widget and sets a vertical layout manager on the base
 * widget's list. It then binds a new adapter built from the given lines, handing it the listener
 * stored here.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.tv.qie.player.ui.BaseLineChangeWidget;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DemandLineChangeWidget extends BaseLineChangeWidget {
    public DemandLineChangeWidget(@NotNull Context context) {
        super(context);
    }
    public DemandLineChangeWidget(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public DemandLineChangeWidget(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is copied into the adapter at this point, so setOnDemandLineChangeListener must
     * be called first; a later call does not reach an adapter that is already bound.
     * getLayoutParams must not be null, so the widget needs layout params before this runs.
     */
    public final void initShowDemandLines(@NotNull List<? extends VideoLinesbean> lines) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A fixed width of 88 dp, converted to pixels.
        lp.width = (int) Util.dp2px(88F);
        this.setLayoutParams(lp);
        this.getLine_list().setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        DemandLineListAdapter adapter = new DemandLineListAdapter((List) lines);
        adapter.setOnDemandLineChangeListener(onDemandLineChangeListener);
        adapter.bindToRecyclerView(this.getLine_list());
    }


    public final void setOnDemandLineChangeListener(@NotNull DemandLineListAdapter.OnDemandLineChangeListener onDemandLineChangeListener) {
        this.onDemandLineChangeListener = onDemandLineChangeListener;
    }

    @Nullable
    private DemandLineListAdapter.OnDemandLineChangeListener onDemandLineChangeListener;
}
