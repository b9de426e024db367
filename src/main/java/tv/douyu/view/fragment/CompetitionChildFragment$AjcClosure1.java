/*
 * Holds the captured onCreateView arguments of CompetitionChildFragment. When run, it casts them
 * back in order, passes them to onCreateViewAdvice and returns the view it produces.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompetitionChildFragment$AjcClosure1 extends AroundClosure {
    public CompetitionChildFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CompetitionChildFragment.onCreateViewAdvice((CompetitionChildFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
