/*
 * Packs the arguments of one CompetitionAnchorFragment.onCreateView call into an AspectJ around
 * closure, so the aspect can later run that call's body by handing them to onCreateViewAdvice.
 */
package tv.douyu.competition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompetitionAnchorFragment$AjcClosure1
extends AroundClosure {
    public CompetitionAnchorFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the order of the args array built in onCreateView: fragment,
        // inflater, container, bundle, then join point.
        return CompetitionAnchorFragment.onCreateViewAdvice((CompetitionAnchorFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
    }
}
