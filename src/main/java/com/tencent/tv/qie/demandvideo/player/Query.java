/*
 * Chained helper for changing views inside one content view. id selects a view by resource id, and
 * each later call acts on that selection and returns the same Query. If the lookup found nothing,
 * every later call is skipped silently, and the selection stays until the next id call.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class Query {
    private final Activity activity;
    /**
     * Root view that id searches.
     */
    private View contentView;
    /**
     * Current selection. It is null before the first id call or after a lookup that found nothing.
     */
    private View view;

    public Query(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public Query bringToFront() {
        if (view != null) {
            view.bringToFront();
        }
        return this;
    }

    public Query clickable(boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
        return this;
    }

    public Query clicked(View.OnClickListener handler) {
        if (view != null) {
            view.setOnClickListener(handler);
        }
        return this;
    }

    /**
     * The cast assumes the selected view is an EditText.
     */
    public Query editor(TextView.OnEditorActionListener listener) {
        if (view != null) {
            ((EditText) view).setOnEditorActionListener(listener);
        }
        return this;
    }

    public Query gone() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Replaces the selection even when the lookup returns null, so a failed lookup never leaves an
     * older view selected.
     */
    public Query id(int id) {
        view = contentView.findViewById(id);
        return this;
    }

    /**
     * Views that are not ImageViews are left unchanged.
     */
    public Query image(int resId) {
        if (view instanceof ImageView) {
            ((ImageView)view).setImageResource(resId);
        }
        return this;
    }

    public Query invisible() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public Query selected(boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public Query text(CharSequence text) {
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
        }
        return this;
    }

    public Query touch(View.OnTouchListener handler) {
        if (view != null) {
            ((EditText) view).setOnTouchListener(handler);
        }
        return this;
    }

    public Query visibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public Query visible() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
