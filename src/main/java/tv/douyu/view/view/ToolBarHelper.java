/*
 * Builds a full-size FrameLayout that holds a content view plus a toolbar inflated from a layout,
 * so callers can use getContentView() as one root. Both constructors follow the same order: create
 * the container, add the content with its top margin, then inflate the toolbar into the container
 * last so that it is drawn above the content. removeToolBar() later clears that margin.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import live.gl.R;

/**
 * Toolbar引入的辅助类
 */
public class ToolBarHelper {
    //包含整个布局的容器
    private FrameLayout contentFrame;
    private Toolbar toolBar;
    private Context context;
    private LayoutInflater inflater;
    private View childView;

    public ToolBarHelper(Context context, int resIdLayout) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initContainer();
        // Inflated with no parent, so the layout's own root params are not applied;
        // attachContentView supplies MATCH_PARENT params instead.
        attachContentView(inflater.inflate(resIdLayout, null));
        findToolBar();
    }

    public ToolBarHelper(Context context, View childView) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initContainer();
        attachContentView(childView);
        findToolBar();
    }

    private void initContainer() {
        contentFrame = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentFrame.setLayoutParams(params);
        // API 14 及以上才调用 setFitsSystemWindows
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            contentFrame.setFitsSystemWindows(true);
        }
    }

    /**
     * 保存内容布局
     */
    private void attachContentView(View childView) {
        this.childView = childView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //获取主题中定义的属性，ActionBar 覆盖内容时不留顶部间距
        int[] styleAttrs = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(styleAttrs);
        // Index 0 matches windowActionBarOverlay in styleAttrs; the value defaults to false when
        // the theme does not set it.
        boolean isOverlay = a.getBoolean(0, false);
        int toolbarSize = (int) context.getResources().getDimension(com.tencent.tv.qie.R.dimen.toolbarSize);
        a.recycle();
        // With overlay off and a toolbarSize of 56.5px, the cast gives a 56px top margin; with
        // overlay on, the content starts at the top, under the toolbar.
        params.topMargin = isOverlay ? 0 : toolbarSize;
        contentFrame.addView(childView, params);
    }

    /**
     * 关联toolbar
     */
    private void findToolBar() {
        // Passing contentFrame as the root attaches the toolbar layout to it and returns the
        // container, so the lookup below searches the whole frame.
        View view = inflater.inflate(com.tencent.tv.qie.R.layout.view_toolbar, contentFrame);
        toolBar = (Toolbar) view.findViewById(com.tencent.tv.qie.R.id.tool_bar);
    }

    /**
     * 获取装配ToolBar的容器
     */
    public FrameLayout getContentView() {
        return contentFrame;
    }


    public void removeToolBar() {
        // Changes the content child's margin set in attachContentView, not the container's own.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
        params.topMargin = 0;
        childView.setLayoutParams(params);
    }

    public Toolbar getToolBar() {
        return toolBar;
    }
}
