/*
 * An AspectJ around-closure that performs the dialog's view creation. It unpacks the arguments
 * captured in its state array, removes the window title and lets a touch outside cancel the
 * dialog. It then inflates the card-collection layout without attaching it.
 */
package tv.douyu.roompart.card_collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardCollectionDialog$AjcClosure1 extends AroundClosure {


	public CardCollectionDialog$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slot order is fixed as dialog, inflater, container, saved state, join point, so each
		// cast depends on that order.
		Object[] state = this.state;
		CardCollectionDialog dialog = (CardCollectionDialog) state[0];
		LayoutInflater inflater = (LayoutInflater) state[1];
		ViewGroup container = (ViewGroup) state[2];
		Bundle savedInstanceState = (Bundle) state[3];
		JoinPoint joinPoint = (JoinPoint) state[4];
		dialog.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getDialog().setCanceledOnTouchOutside(true);
		return inflater.inflate(com.tencent.tv.qie.R.layout.dialog_player_card_collection, container, !Boolean.TRUE);
	}

}
