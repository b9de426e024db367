/*
 * Carries the fragment's view-creation arguments in a closure so an around advice can run the real
 * inflation by calling CompetitionDetailNotOverFragment.createViewWithLayout.
 */
package tv.douyu.competition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompetitionDetailNotOverFragment$AjcClosure1 extends AroundClosure
{
    public CompetitionDetailNotOverFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 4 must hold the fragment, inflater, container, saved state and join point in
        // that order, or these casts fail.
        Object[] state = this.state;
        return CompetitionDetailNotOverFragment.createViewWithLayout(
                (CompetitionDetailNotOverFragment)state[0],
                (LayoutInflater)state[1],
                (ViewGroup)state[2],
                (Bundle)state[3],
                (JoinPoint)state[4]
        );
    }
}
