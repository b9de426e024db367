package tv.douyu.base;

import android.os.Bundle;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.tencent.tv.qie.base.SoraActivity;

/**
 * Base of screens that open their next pages through a BGASwipeBackHelper (backHelper().forward).
 */
public abstract class BaseNewSwipeBackActivity extends SoraActivity {

    private BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSwipeBackHelper = new BGASwipeBackHelper(this);
        super.onCreate(savedInstanceState);
    }

    public BGASwipeBackHelper backHelper() {
        return mSwipeBackHelper;
    }

    /** Whether this screen can be closed by a swipe. */
    public boolean isSupportSwipeBack() {
        return true;
    }

    protected abstract boolean a();
}
