/*
 * Lets AspectJ around advice proceed into the fragment's view creation. The constructor captures a
 * state array, and run replays it.
 */
package tv.douyu.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFollowDataFragment$AjcClosure1 extends AroundClosure
{
    public MyFollowDataFragment$AjcClosure1(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        JoinPoint arg4 = (JoinPoint) state[ 4 ];
        // The args are ignored. Slots 0–3 hold the fragment, inflater, container and saved state,
        // and slot 4 holds the join point.
        return MyFollowDataFragment.createFragmentView((MyFollowDataFragment) state[ 0 ], (LayoutInflater) state[ 1 ], (ViewGroup) state[ 2 ], (Bundle) state[ 3 ], arg4);
    }
}
