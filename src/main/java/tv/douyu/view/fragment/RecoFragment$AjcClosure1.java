/*
 * Closure whose run unpacks the stored state and calls RecoFragment.createFragmentView, so aspect
 * advice around onCreateView can carry out the view creation.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecoFragment$AjcClosure1 extends AroundClosure {
    public RecoFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state array given at construction, not the run arguments; its order must match
        // the array built in onCreateView.
        Object[] state = this.state;
        RecoFragment fragment = (RecoFragment) state[0];
        return RecoFragment.createFragmentView(fragment, (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
