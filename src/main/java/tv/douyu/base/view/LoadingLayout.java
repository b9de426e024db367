/*
 * Keeps three state views (a spinner, a tappable error text and an empty view) as extra children
 * beside the layout's own content children. The constructor creates them, but they are attached
 * only in onFinishInflate or on the first show call. That puts them after the inflated content in
 * child order, so they draw above it. Each show walks every child: for a state it makes only that
 * view visible, and for content it hides the three states and makes every other child visible.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态容器：布局里写在其中的子 View 是内容，另有加载中、加载失败（点击重试）、无数据三种状态，
 * 同一时间只显示一种。布局里的 android:textColor 是失败与无数据提示的文字颜色（深色页面用），
 * android:gravity 是状态所在的位置（默认居中；页面只露出上部时用 top）。
 */
public class LoadingLayout extends FrameLayout {

    private static final String DEFAULT_ERROR_TEXT = "加载失败";
    private static final String RETRY_ERROR_TEXT = "加载失败，点击重试";
    private static final String EMPTY_TEXT = "暂无数据";

    private final ProgressBar mLoadingView;
    private final TextView mErrorView;
    private final int mStateGravity;
    /**
     * Not final because setEmpty replaces it. show recognizes states by comparing children with
     * the current instance.
     */
    private View mEmptyView;
    /**
     * Kept apart from the error view's own click handler so it can be set or changed later; while
     * it is null, taps on the error text do nothing.
     */
    private OnClickListener mRetryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLoadingView = new ProgressBar(context);
        mErrorView = createText(context, DEFAULT_ERROR_TEXT);
        mErrorView.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        });
        mEmptyView = createText(context, EMPTY_TEXT);
        // The result indexes follow this array: 0 reads textColor and 1 reads gravity.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.gravity});
        ColorStateList textColor = array.getColorStateList(0);
        // Defaults to CENTER when the attribute is absent; addState uses it for every state view's
        // layout params.
        mStateGravity = array.getInt(1, Gravity.CENTER);
        array.recycle();
        // Without textColor, both texts keep the theme's color.
        if (textColor != null) {
            mErrorView.setTextColor(textColor);
            ((TextView) mEmptyView).setTextColor(textColor);
        }
    }

    private static TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addState(mLoadingView);
        addState(mErrorView);
        addState(mEmptyView);
    }

    private void addState(View view) {
        // A view that already has a parent is left alone, so repeated calls from show never add it
        // twice; a newly attached state starts hidden.
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mStateGravity));
            view.setVisibility(GONE);
        }
    }

    public void setRetryListener(OnClickListener listener) {
        mRetryListener = listener;
        // Only the untouched default text is switched to the retry wording; a custom error text
        // set earlier is kept.
        if (DEFAULT_ERROR_TEXT.contentEquals(mErrorView.getText())) {
            setErrorText(null);
        }
    }

    public void setErrorText(String text) {
        // Example: with a retry listener set, setErrorText("") shows the retry wording; without
        // one it shows the plain default.
        mErrorView.setText(text == null || text.isEmpty() ? (mRetryListener == null ? DEFAULT_ERROR_TEXT : RETRY_ERROR_TEXT) : text);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showError() {
        show(mErrorView);
    }

    /**
     * 用布局 layoutId 替换默认的无数据提示
     */
    public void setEmpty(int layoutId) {
        // Inflated against this layout but not attached; addState then attaches it with new params
        // that use the state gravity.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // Removing the old view first keeps it from staying behind as a child that show would
        // treat as content.
        removeView(mEmptyView);
        mEmptyView = view;
        addState(view);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * 显示一种状态；state 为 null 时显示内容
     */
    private void show(View state) {
        if (state != null) {
            // Attaches the state here too when show runs on a layout built in code, where
            // onFinishInflate is never called.
            addState(state);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mErrorView || child == mEmptyView;
            // Example: showError hides the spinner, the empty view and every content child.
            // showContent makes every non-state child VISIBLE, including children that were hidden
            // separately.
            child.setVisibility(state == null ? (isState ? GONE : VISIBLE) : (child == state ? VISIBLE : GONE));
        }
    }
}
