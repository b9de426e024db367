/*
 * Base for activity presenters that keeps the activity's RxLifecycle provider, given once at
 * construction, and hands it to subclasses through getProvider so their work can follow activity
 * events.
 */
package tv.douyu.guess.mvp.presenter.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * props:Activity的presenter
 * 每个继承于他的presenter必须写一个全参的构造函数：super();
 */
public class BaseActivityPresenter {

    //activity的生命周期
    private LifecycleProvider<ActivityEvent> provider;

    public BaseActivityPresenter(LifecycleProvider<ActivityEvent> provider) {
        this.provider = provider;
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }
}
