/*
 * An AspectJ around closure that unpacks its saved arguments and forwards them to
 * WeekAnnounceFragment.createViewWithBinding, so advice around view creation can proceed with
 * them.
 */
package tv.douyu.roompart.rush_hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WeekAnnounceFragment$AjcClosure1 extends AroundClosure {
   public WeekAnnounceFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The state array holds, in fixed order, the fragment, inflater, parent, saved state and
      // join point; any other order fails the casts.
      Object[] state = this.state;
      WeekAnnounceFragment fragment = (WeekAnnounceFragment)state[0];
      LayoutInflater inflater = (LayoutInflater)state[1];
      ViewGroup parent = (ViewGroup)state[2];
      Bundle savedInstanceState = (Bundle)state[3];
      JoinPoint joinPoint = (JoinPoint)state[4];
      return WeekAnnounceFragment.createViewWithBinding(fragment, inflater, parent, savedInstanceState, joinPoint);
   }
}
