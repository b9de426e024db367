/*
 * Carries the arguments of one TaskCenterFragment.onCreateView call to the analytics aspect and,
 * when run, forwards them to callOnCreateView.
 */
package tv.douyu.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskCenterFragment$AjcClosure1 extends AroundClosure {
  public TaskCenterFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Reads the captured state rather than args; the slot order must match the array built in
    // onCreateView.
    Object[] state = this.state;
    TaskCenterFragment fragment = (TaskCenterFragment) state[0];
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];
    JoinPoint thisJoinPoint = (JoinPoint) state[4];

    return TaskCenterFragment.callOnCreateView(fragment, inflater, container, savedInstanceState, thisJoinPoint);
  }
}
