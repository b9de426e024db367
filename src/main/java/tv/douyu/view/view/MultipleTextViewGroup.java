/*
 * A FlowLayout of clickable TextViews built from a list of strings. setTextViews discards the
 * previous views and rebuilds them, keeping textViews in the same order as the strings, so the
 * list index, the position and the index passed to both listeners match. The click listener is
 * looked up at click time, while the init callback is read during the build and so must be set
 * before setTextViews.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.view.view.flowlayout.FlowLayout;

/**
 * 一组可点选的文字，按行排列，放不下时换行
 */
public class MultipleTextViewGroup extends FlowLayout {

    /**
     * The same list object for the view's lifetime; every setTextViews clears and refills it.
     */
    private final List<TextView> textViews = new ArrayList<>();
    private OnMultipleTVItemClickListener onMultipleTVItemClickListener;
    private TextViewsInitCallback textViewsInitCallback;

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View view, int position);
    }

    public interface TextViewsInitCallback {
        void onTextViewsInit(View view, int position);
    }

    public MultipleTextViewGroup(Context context) {
        super(context);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        onMultipleTVItemClickListener = listener;
    }

    public void setTextViewsInitCallback(TextViewsInitCallback callback) {
        textViewsInitCallback = callback;
    }

    public List<TextView> getTextViews() {
        return textViews;
    }

    public void setTextViews(List<String> texts) {
        removeAllViews();
        textViews.clear();
        // 8dp in pixels; at density 2 this is 16px, giving 16px side padding, 8px top and bottom
        // padding and 8px margins.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < texts.size(); i++) {
            // Copied per iteration so each click lambda reports its own index.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
            tv.setOnClickListener(v -> {
                if (onMultipleTVItemClickListener != null) {
                    onMultipleTVItemClickListener.onMultipleTVItemClick(v, position);
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            addView(tv, lp);
            textViews.add(tv);
            // Runs after the view is added, so the callback gets a view that already has its
            // layout params.
            if (textViewsInitCallback != null) {
                textViewsInitCallback.onTextViewsInit(tv, position);
            }
        }
    }
}
