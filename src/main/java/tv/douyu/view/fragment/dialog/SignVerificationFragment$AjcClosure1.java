/*
 * Lets the analytics aspect around onCreateView run the fragment's own view creation. It unpacks
 * the fragment, inflater, container, bundle and join point from its state array and passes them to
 * createView.
 */
package tv.douyu.view.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SignVerificationFragment$AjcClosure1 extends AroundClosure {
    public SignVerificationFragment$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return SignVerificationFragment.createView((SignVerificationFragment) this.state[0], (LayoutInflater) this.state[1], (ViewGroup) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
    }
}
