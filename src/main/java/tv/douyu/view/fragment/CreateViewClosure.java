/*
 * Around-advice closure for NewLiveFragment's view creation. When run, it unpacks its saved state
 * array (fragment, inflater, container, bundle, join point) and passes it to
 * NewLiveFragment.createViewWithStatusBar, returning the built view.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices must match the array order built in NewLiveFragment.onCreateView; any
        // mismatch fails here with ClassCastException.
        return NewLiveFragment.createViewWithStatusBar((NewLiveFragment) state[0],(LayoutInflater)state[1],(ViewGroup) state[2],(Bundle)state[3],(JoinPoint) state[4]);
    }
}
