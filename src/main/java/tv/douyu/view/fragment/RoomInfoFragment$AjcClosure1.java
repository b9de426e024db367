/*
 * Around-closure holding the captured onCreateView arguments in its state array. When the
 * analytics aspect proceeds, it casts them back in order and calls
 * RoomInfoFragment.bindAndCreateView.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoomInfoFragment$AjcClosure1 extends AroundClosure {
  public RoomInfoFragment$AjcClosure1(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      return RoomInfoFragment.bindAndCreateView(
            (RoomInfoFragment)state[0],
            (LayoutInflater)state[1],
            (ViewGroup)state[2],
            (Bundle)state[3],
            (JoinPoint)state[4]);
  }
}
