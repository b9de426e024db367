/*
 * Lets AspectJ around-advice carry out an intercepted RankFragment view-creation call by
 * forwarding the stored arguments to RankFragment.createView.
 */
package tv.douyu.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankFragment$AjcClosure1 extends AroundClosure {
    public RankFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on a fixed order: fragment, inflater, container, bundle, join point. Any
        // other order throws ClassCastException.
        return RankFragment.createView((RankFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
