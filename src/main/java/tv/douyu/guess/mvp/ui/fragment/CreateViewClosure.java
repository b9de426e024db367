/*
 * Lets the statistics aspect continue a fragment's view creation: run unpacks the stored state
 * array and calls the fragment's real view-building method.
 */
package tv.douyu.guess.mvp.ui.fragment;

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
        // The indices follow the order in which onCreateView packs them: fragment, inflater,
        // container, saved state, join point.
        return NewGuessRecentFragment.createView((NewGuessRecentFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
