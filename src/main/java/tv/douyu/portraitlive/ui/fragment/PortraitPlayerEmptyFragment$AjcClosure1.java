/*
 * Closure that the FragmentAspectj aspect runs to perform the fragment's view creation. run
 * unpacks the five-slot state array packed in onCreateView and forwards it to createViewAndBind,
 * returning the inflated view.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortraitPlayerEmptyFragment$AjcClosure1 extends AroundClosure {
  public PortraitPlayerEmptyFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slot order must match the args array built in PortraitPlayerEmptyFragment.onCreateView, or
    // these casts fail.
    PortraitPlayerEmptyFragment ajc$this = (PortraitPlayerEmptyFragment) state[0];
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];
    JoinPoint ajc$aspectInstance = (JoinPoint) state[4];
    return PortraitPlayerEmptyFragment.createViewAndBind(ajc$this, inflater, container, savedInstanceState, ajc$aspectInstance);
  }
}
