/*
 * Holds the arguments of one onCreateView call on the comment fragment and, when run, hands them
 * to the fragment's static onCreateView so the around advice can proceed into the real view setup.
 */
package tv.douyu.competition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompetitionCommentFragment$AjcClosure1 extends AroundClosure {
    public CompetitionCommentFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Reads from the stored state and ignores paramArgs, so indexes 0 to 4 must match the order
     * the fragment packs them.
     */
    @Override
    public Object run(Object[] paramArgs) {
        Object[] args = this.state;
        CompetitionCommentFragment thiz = (CompetitionCommentFragment) args[0];
        LayoutInflater inflater = (LayoutInflater) args[1];
        ViewGroup container = (ViewGroup) args[2];
        Bundle savedInstanceState = (Bundle) args[3];
        JoinPoint thisJoinPoint = (JoinPoint) args[4];
        return CompetitionCommentFragment.onCreateView(
                thiz, inflater, container, savedInstanceState, thisJoinPoint);
    }
}
