/*
 * Holds the lifecycle provider of the fragment this presenter serves; it is set once by the
 * constructor and read back by subclasses through the getter.
 */
package tv.douyu.guess.mvp.presenter.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * props:BaseFragment的presenter
 * 每个继承于他的presenter必须写一个全参的构造函数：super();
 */
public class BaseFragmentPresenter {

    //fragment的生命周期
    private LifecycleProvider<FragmentEvent> provider;

    public BaseFragmentPresenter(LifecycleProvider<FragmentEvent> provider) {
        this.provider = provider;
    }

    public LifecycleProvider<FragmentEvent> getProvider() {
        return provider;
    }
}
