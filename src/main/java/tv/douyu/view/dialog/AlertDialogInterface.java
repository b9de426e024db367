/*
 * Callback pair that a dialog invokes for its negative and positive actions.
 */
package tv.douyu.view.dialog;

public interface AlertDialogInterface {
	public void onNegativeEvent();
	public void onPositiveEvent();
}
