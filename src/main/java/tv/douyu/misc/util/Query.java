/*
 * Chains view edits on one view at a time. id looks up a view under the root view given to the
 * constructor and stores it as the current view. Each following call acts on that view and returns
 * this for chaining. Calls made before id, or after an id that matched nothing, are skipped
 * because the current view is null. image and text also skip views of the wrong type.
 */
package tv.douyu.misc.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class Query {
    private final Activity activity;
    private View currentView;
    private View rootView;

    public Query(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Replaces the current view, so later calls no longer reach the previous one.
     */
    public Query id(int id) {
        currentView = rootView.findViewById(id);
        return this;
    }

    public Query image(int resId) {
        if (currentView instanceof ImageView) {
            ((ImageView) currentView).setImageResource(resId);
        }
        return this;
    }

    public Query visible() {
        if (currentView != null) {
            currentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public Query gone() {
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }
        return this;
    }

    public Query invisible() {
        if (currentView != null) {
            currentView.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public Query selected(boolean isSelected) {
        if (currentView != null) {
            currentView.setSelected(isSelected);
        }
        return this;
    }

    public Query clickable(boolean b) {
        if (currentView != null) {
            currentView.setClickable(b);
        }
        return this;
    }

    public Query clicked(View.OnClickListener clicked) {
        if (currentView != null) {
            currentView.setOnClickListener(clicked);
        }
        return this;
    }

    /**
     * Expects the current view to be an EditText; unlike image and text, it does not check the
     * type first.
     */
    public Query editor(TextView.OnEditorActionListener editor) {
        if (currentView != null) {
            ((EditText) currentView).setOnEditorActionListener(editor);
        }
        return this;
    }

    /**
     * Same EditText precondition as editor.
     */
    public Query touch(View.OnTouchListener touch) {
        if (currentView != null) {
            ((EditText) currentView).setOnTouchListener(touch);
        }
        return this;
    }

    public Query text(CharSequence text) {
        if (currentView != null && currentView instanceof TextView) {
            ((TextView) currentView).setText(text);
        }
        return this;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, the same values that visible, invisible and
     * gone pass.
     */
    public Query visibility(int visibility) {
        if (currentView != null) {
            currentView.setVisibility(visibility);
        }
        return this;
    }

    public Query bringToFront() {
        if (currentView != null) {
            currentView.bringToFront();
        }
        return this;
    }
}
