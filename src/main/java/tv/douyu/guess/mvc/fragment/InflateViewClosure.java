/*
 * Holds the saved `onCreateView` call so the aspect can run it later, and forwards it to
 * `inflateFragmentView`.
 */
package tv.douyu.guess.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InflateViewClosure extends AroundClosure {
    public InflateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The `args` parameter is ignored. The saved state is unpacked by the fixed positions set
        // up in `GuessCenterFragment.onCreateView`.
        Object[] state = this.state;
        GuessCenterFragment guessCenterFragment = (GuessCenterFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];

        return GuessCenterFragment.inflateFragmentView(guessCenterFragment, inflater, container, savedInstanceState, joinPoint);
    }
}
