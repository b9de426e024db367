/*
 * Holds the fragment, the three onCreateView arguments and the join point in its state array, and
 * when run hands them to GiftKeyboardChildFragment.inflateAndBind and returns the view.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftKeyboardChildFragment$AjcClosure1
  extends AroundClosure
{
  public GiftKeyboardChildFragment$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // The args passed to run are ignored in favour of the array captured at construction, so the
    // element order must match the state built in onCreateView.
    args = this.state;
    return GiftKeyboardChildFragment.inflateAndBind((GiftKeyboardChildFragment)args[0], (LayoutInflater)args[1], (ViewGroup)args[2], (Bundle)args[3], (JoinPoint)args[4]);
  }
}
