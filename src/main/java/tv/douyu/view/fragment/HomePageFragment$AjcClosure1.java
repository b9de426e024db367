/*
 * Closure that lets an around-advice run onCreateView's body later. It unpacks its five-element
 * state array into fragment, inflater, container, bundle and join point, and passes them to
 * HomePageFragment.createView.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomePageFragment$AjcClosure1 extends AroundClosure {
	public HomePageFragment$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public java.lang.Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return HomePageFragment.createView((HomePageFragment) state[0],
				(LayoutInflater) state[1], (ViewGroup) state[2],
				(Bundle) state[3], (JoinPoint) state[4]);
	}
}
