/*
 * Carries the values packed by OpenQuatationFragment.onCreateView so the analytics aspect can
 * proceed into onCreateViewAdvice.
 */
package tv.douyu.view.mediaplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenQuatationFragment$AjcClosure1 extends AroundClosure
{
  public OpenQuatationFragment$AjcClosure1(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The casts rely on the state array order: fragment, inflater, container, bundle, join point.
    return OpenQuatationFragment.onCreateViewAdvice((OpenQuatationFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
  }
}
