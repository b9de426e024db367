/*
 * Holds the fragment, inflater, container, saved state and join point in one array so the
 * analytics aspect can later run the fragment's view creation through run.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportsChannalFragment$AjcClosure1 extends AroundClosure {
    public SportsChannalFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the array built in SportsChannalFragment.onCreateView, or
        // these casts fail.
        return SportsChannalFragment.inflateAndBind((SportsChannalFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
