/*
 * Holds the fragment, the onCreateView arguments and the join point, and when run passes them to
 * GiftKeyboardFragemt.inflateAndBind, returning the inflated view.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftKeyboardFragemt$AjcClosure1
  extends AroundClosure
{
  public GiftKeyboardFragemt$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    args = this.state;
    return GiftKeyboardFragemt.inflateAndBind((GiftKeyboardFragemt)args[0], (LayoutInflater)args[1], (ViewGroup)args[2], (Bundle)args[3], (JoinPoint)args[4]);
  }
}
