/*
 * Builds a full-size FrameLayout that holds a page's content view and a toolbar inflated from
 * view_toolbar. Both constructors create the frame first, then add the content, then inflate the
 * toolbar, so the toolbar is added last and draws above the content. The content gets a top margin
 * the size of the toolbar unless the theme sets windowActionBarOverlay, and removeToolBar can
 * clear that margin later.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import tv.douyu.base.R;

public class ToolBarHelper {

    /**
     * Order matters: addInnerView reads index 0 as the overlay flag.
     */
    public static int[] themeAttrs = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};

    public Context context;
    public FrameLayout contentView;
    public View innerView;
    public Toolbar toolBar;

    public LayoutInflater inflater;

    public ToolBarHelper(Context context, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        createContentFrame();
        // Inflated with no parent, so the layout root's own layout params are not applied;
        // addInnerView gives it match-parent params instead.
        View innerView = inflater.inflate(layoutId, null);
        addInnerView(innerView);
        findToolBar();
    }
    public ToolBarHelper(Context context, View innerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        createContentFrame();
        addInnerView(innerView);
        findToolBar();
    }

    /**
     * 实例化内容部分
     */
    public final void createContentFrame() {
        contentView = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        contentView.setFitsSystemWindows(false);
    }

    /**
     * 找到toolbar控件
     */
    public final void findToolBar() {
        // With contentView as root, inflate attaches the toolbar layout to it and returns
        // contentView, so the lookup searches the whole frame for tool_bar.
        View toolBarContainer = inflater.inflate(R.layout.view_toolbar, contentView);
        toolBar = (Toolbar) toolBarContainer.findViewById(R.id.tool_bar);
    }

    /**
     * 添加内容部分
     *
     * @param view     要添加的内容
     */
    public final void addInnerView(View view) {

        innerView = view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TypedArray ta = context.getTheme().obtainStyledAttributes(themeAttrs);
        boolean windowActionBarOverlay = ta.getBoolean(0, false);//获取android:windowActionBarOverlay的值


        // 设置与ToolBar 之间的间隙
        int actionBarSize = (int) context.getResources().getDimension(R.dimen.toolbarSize);

        // The overlay flag has already been read, so the TypedArray can be released here.
        ta.recycle();

        if (!windowActionBarOverlay) {
            params.topMargin = actionBarSize;//设置内容部分与ToolBar间隙,隐藏ToolBar时设为0即可
        } else {
            params.topMargin = 0;
        }

        contentView.addView(innerView, params);
    }

    public FrameLayout getContentView() {
        return contentView;
    }


    public Toolbar getToolBar() {
        return toolBar;
    }

    public void removeToolBar() {
        // Changes the layout params addInnerView gives the inner view, not the frame's own.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) innerView.getLayoutParams();
        // Only the margin is cleared; the toolbar stays in the frame and now draws over the top of
        // the content.
        params.topMargin = 0;
        innerView.setLayoutParams(params);
    }
}
