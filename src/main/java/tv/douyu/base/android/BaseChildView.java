/*
 * Base for child-view helpers that keep a typed callback; the given root view is not stored, and
 * onDestroy is an empty hook.
 */
package tv.douyu.base.android;

import android.view.View;

public abstract class BaseChildView<T extends BaseChildView.BaseCallBack> {
    public T callBack;
    public BaseChildView(View rootView, T callBack) {
        this.callBack = callBack;
    }

    public T getCallBack() {
        return callBack;
    }

    public void onDestroy() {

    }

    public interface BaseCallBack {

    }

}
