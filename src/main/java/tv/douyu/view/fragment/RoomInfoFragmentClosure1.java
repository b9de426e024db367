/*
 * Holds the fragment, the view-creation arguments and the join point in an AspectJ around-closure,
 * so that proceeding from the advice calls RoomInfoFragment.bindAndCreateView with them.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoomInfoFragmentClosure1 extends AroundClosure {
    public RoomInfoFragmentClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are read by position: 0 fragment, 1 inflater, 2 container, 3 saved bundle, 4 join
        // point. The array passed to the constructor must follow this order, or a cast throws
        // ClassCastException.
        Object[] state = this.state;
        RoomInfoFragment fragment = (RoomInfoFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return RoomInfoFragment.bindAndCreateView(fragment, inflater, container, savedInstanceState, joinPoint);
    }
}
