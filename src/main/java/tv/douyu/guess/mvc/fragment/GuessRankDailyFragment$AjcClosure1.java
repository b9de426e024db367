/*
 * Carries the fragment, inflater, container, saved state and join point into the analytics aspect,
 * which calls run to do the actual view creation through
 * GuessRankDailyFragment.createFragmentView; the array order must match the one onCreateView
 * builds.
 */
package tv.douyu.guess.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuessRankDailyFragment$AjcClosure1 extends AroundClosure {
    public GuessRankDailyFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GuessRankDailyFragment.createFragmentView((GuessRankDailyFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
