/*
 * AspectJ around-closure: it unpacks the fragment, inflater, container, saved state and join point
 * kept in its state array, and runs HmsPayFragemnt.createFragmentView with them.
 */
package tv.douyu.pay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HmsPayFragemnt$AjcClosure1 extends AroundClosure
{
  public HmsPayFragemnt$AjcClosure1(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    return HmsPayFragemnt.createFragmentView((HmsPayFragemnt)closureState[0], (LayoutInflater)closureState[1], (ViewGroup)closureState[2], (Bundle)closureState[3], (JoinPoint)closureState[4]);
  }
}
