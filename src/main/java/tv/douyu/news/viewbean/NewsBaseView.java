/*
 * Contract for news-detail rows: each row supplies a layout id, a clickable flag, an inflated view
 * and an integer view type.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface NewsBaseView {
    int getLayout();

    boolean isClickable();

    View getView(Context context, ViewGroup container, LayoutInflater inflater);

    int getType();
}
