/*
 * Gives dialog fragments a fixed setup order. onAttach records the context, the activity and the
 * display size. onCreate calls setCustomStyle before the dialog exists, and onCreateView inflates
 * setLayoutId into mRootView. onViewCreated, and again onStart, fetch the dialog window into
 * mWindow and pass it to setWindowParams. onActivityCreated then runs initView, initData and, when
 * enabled, the immersion bar. Subclasses override these hooks rather than the lifecycle methods,
 * and setWindowParams can size the window from mWidth and mHeight.
 */
package tv.douyu.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 弹窗基类：子类提供布局 {@link #setLayoutId()}，在 {@link #initView()}、{@link #initData()} 中初始化，
 * 在 onStart 中用 mWindow、mWidth、mHeight 设置窗口大小和位置。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity mActivity;
    protected Context mContext;
    protected View mRootView;
    protected Window mWindow;
    /**
     * 屏幕宽高（像素），子类可改写后用于设置窗口大小
     */
    protected int mWidth;
    protected int mHeight;
    protected ImmersionBar mImmersionBar;

    protected abstract int setLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 为 true 时在视图创建后调用 {@link #initImmersionBar()}
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 在 onCreate 中、弹窗创建之前调用，子类在此 setStyle
     */
    protected void setCustomStyle() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomStyle();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = requireActivity();
        // Read here, before onCreateView, so every later hook can size the window from mWidth and
        // mHeight in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog window exists by now, so setWindowParams runs once here and again in onStart;
        // overrides must give the same result when called twice.
        updateWindow();
    }

    /**
     * 在子类的 onViewCreated 执行完之后调用，子类在 super 之后绑定的视图此时已可用
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindow();
    }

    private void updateWindow() {
        Dialog dialog = getDialog();
        // getDialog is null when no dialog has been created for this fragment, and mWindow then
        // keeps its previous value.
        if (dialog != null) {
            mWindow = dialog.getWindow();
            setWindowParams(mWindow);
        }
    }

    /**
     * 子类可改写，在拿到弹窗窗口后调整它的参数
     */
    protected void setWindowParams(Window window) {
    }
}
