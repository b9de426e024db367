/*
 * Around-advice closure that lets the FragmentAspectj advice resume the fragment's onCreateView.
 * run unpacks the state array built in CompetitionMatchDataFragment.onCreateView and passes it to
 * callOnCreateView.
 */
package tv.douyu.competition.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompetitionMatchDataFragment$AjcClosure1 extends AroundClosure {
   public CompetitionMatchDataFragment$AjcClosure1(Object[] state) {
      super(state);
   }

   /**
    * The indexes must match the array built in the fragment (fragment, inflater, container, saved
    * state, join point); any other order fails with ClassCastException.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      CompetitionMatchDataFragment fragment = (CompetitionMatchDataFragment)state[0];
      LayoutInflater inflater = (LayoutInflater)state[1];
      ViewGroup container = (ViewGroup)state[2];
      Bundle savedInstanceState = (Bundle)state[3];
      JoinPoint point = (JoinPoint)state[4];
      return CompetitionMatchDataFragment.callOnCreateView(fragment, inflater, container, savedInstanceState, point);
   }
}
