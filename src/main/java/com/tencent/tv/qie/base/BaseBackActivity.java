/*
 * Base activity that adds swipe-to-go-back. A SwipeBackActivityHelper is created in onCreate and
 * completed in onPostCreate, and it then backs view lookup, the swipe layout and the enable
 * switch. Pressing back hides the soft keyboard and, after a short delay, slides the page closed
 * instead of finishing it at once. The init, data, logic and bundle hooks are empty defaults for
 * subclasses to fill.
 */
package com.tencent.tv.qie.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/*
 * 整个应用的左滑退出都放在这个页面
 */
public class BaseBackActivity extends SoraActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before onPostCreate and before any findViewById fallback, since
        // both dereference it.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Views missing from the normal hierarchy fall back to the helper's lookup, so null comes
        // back only if neither finds the id.
        T v = super.findViewById(id);
        if (v == null) {
            return (T) mHelper.findViewById(id);
        }
        return v;
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public SwipeBackLayout getSwipeBackLayout(){
        return mHelper.getSwipeBackLayout();
    }

    /**
     * 设置是否可以滑动退出
     * @param enable
     */
    @Override
    public void setSwipeBackEnable(boolean enable){
        getSwipeBackLayout().setEnableGesture(enable);
    }
    /**
     * 返回退出
     */
    @Override
    public void onBackPressed() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 隐藏软键盘
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                0);
        //延迟后滑动关闭页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToFinishActivity();
            }
        },30);

    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

}
