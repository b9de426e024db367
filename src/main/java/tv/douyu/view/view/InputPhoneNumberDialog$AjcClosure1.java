/*
 * Holds the dialog's onCreateView arguments and join point as an AspectJ closure; run unpacks them
 * in order (dialog, inflater, container, bundle, join point) and calls onCreateViewAdvice.
 */
package tv.douyu.view.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InputPhoneNumberDialog$AjcClosure1 extends AroundClosure {
    public InputPhoneNumberDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return InputPhoneNumberDialog.onCreateViewAdvice((InputPhoneNumberDialog) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
