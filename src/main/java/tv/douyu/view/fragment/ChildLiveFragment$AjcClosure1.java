/*
 * AspectJ around-closure for ChildLiveFragment view creation. The advice stores the call's
 * arguments in state, and run unpacks them by position into createView. The order must therefore
 * stay fragment, inflater, container, bundle, join point.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChildLiveFragment$AjcClosure1 extends AroundClosure {
   public ChildLiveFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return ChildLiveFragment.createView((ChildLiveFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
   }
}
