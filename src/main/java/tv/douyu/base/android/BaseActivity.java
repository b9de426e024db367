/*
 * In onCreate, AutoBundle binds fields from saved state or the launching Intent before
 * super.onCreate runs; edge-to-edge is then enabled and the content view padded for the system
 * bars. mResumed tracks whether fragment transactions may commit now. While it is false, the
 * delegate holds transactions passed to safeCommit and runs them in onResumeFragments.
 */
package tv.douyu.base.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionDelegate;
import com.github.piasy.safelyandroid.fragment.TransactionCommitter;
import com.tencent.tv.qie.base.SystemBarInsetsHelper;
import com.yatatsu.autobundle.AutoBundle;

/**
 * 基类 Activity：可选 AutoBundle 读取 Intent 参数，安全提交 Fragment 事务（暂停期间提交的事务在恢复后执行），
 * 内容区按系统栏留出边距。
 */
public abstract class BaseActivity extends AppCompatActivity implements TransactionCommitter {

    private final SupportFragmentTransactionDelegate mTransactionDelegate = new SupportFragmentTransactionDelegate();
    private boolean mResumed;

    /**
     * 为 true 时用 AutoBundle 从 Intent 读取字段，并在保存状态时写回
     */
    protected boolean useAutoBundle() {
        return false;
    }

    /**
     * 为 true 时内容区上下留出系统栏的高度
     */
    protected boolean shouldApplyWindowInsets() {
        return true;
    }

    /**
     * 是否支持右滑返回；本基类不提供右滑返回，子类的返回值不起作用
     */
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the Intent, so values packed in onSaveInstanceState
        // survive recreation.
        if (useAutoBundle()) {
            if (savedInstanceState != null) {
                AutoBundle.bind(this, savedInstanceState);
            } else {
                AutoBundle.bind(this, getIntent());
            }
        }
        super.onCreate(savedInstanceState);
        // Set true already in onCreate, so safeCommit before the first resume commits at once
        // instead of waiting.
        mResumed = true;
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(getWindow());
        if (shouldApplyWindowInsets()) {
            SystemBarInsetsHelper.applySystemBarInsetsAsPadding(findViewById(android.R.id.content), true, true);
        }
    }

    public boolean safeCommit(@NonNull FragmentTransaction transaction) {
        return mTransactionDelegate.safeCommit(this, transaction);
    }

    @Override
    public boolean isCommitterResumed() {
        return mResumed;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        mResumed = true;
        mTransactionDelegate.onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after super.onPause, so from here until onResumeFragments safeCommit defers
        // transactions instead of committing them.
        mResumed = false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (useAutoBundle()) {
            AutoBundle.pack(this, outState);
        }
    }
}
