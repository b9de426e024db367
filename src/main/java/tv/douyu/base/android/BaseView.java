/*
 * Marker interface bounding the view types the base presenters and screens accept.
 */
package tv.douyu.base.android;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {

}
