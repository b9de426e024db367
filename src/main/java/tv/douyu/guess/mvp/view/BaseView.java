/*
 * Declares one callback, showError, through which a view receives an error message.
 */
package tv.douyu.guess.mvp.view;

public interface BaseView {

	void showError(String error);

}
