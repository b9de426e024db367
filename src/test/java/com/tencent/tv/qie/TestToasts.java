/*
 * Returns the text of the most recent toast Robolectric recorded. When that text is null or empty
 * and the toast has a custom view, it walks the view tree depth-first and returns the first
 * non-empty TextView text, or null if there is none.
 */
package com.tencent.tv.qie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** The text of the latest toast, whether a plain one or the app's own toast view. */
public final class TestToasts {

    private TestToasts() {
    }

    public static String latest() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            return find(toast.getView());
        }
        return text;
    }

    /**
     * Children are visited in index order and the first non-empty TextView wins, so an earlier
     * TextView hides any text that comes after it.
     */
    private static String find(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = find(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
