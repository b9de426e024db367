/*
 * Forwards a wrapped call: the closure's state array holds the fragment, inflater, container,
 * saved state and join point, and run hands them to VideoRecoFragment.createViewBody and returns
 * its result.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoRecoFragment$AjcClosure1 extends AroundClosure {
    public VideoRecoFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 4 must be packed in exactly this order, or the casts below fail with
        // ClassCastException.
        Object[] state = this.state;
        VideoRecoFragment fragment = (VideoRecoFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return VideoRecoFragment.createViewBody(fragment, inflater, container, savedInstanceState, joinPoint);
    }
}
