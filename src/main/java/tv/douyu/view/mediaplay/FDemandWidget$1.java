/*
 * Holds the widget, its root view and the danmaku EditText. The whole sequence runs on every touch
 * event, whether down, move or up. Each time, the send and back handlers are registered again, the
 * send button's pressed state is cleared, and focus and the forced keyboard are requested again.
 */
package tv.douyu.view.mediaplay;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tv.qie.R;

/**
 * Touch on the danmaku entry: hides the controller, opens the editor with its send and cancel
 * buttons and brings up the soft keyboard.
 */
class FDemandWidget$1 implements View.OnTouchListener {
    final FDemandWidget widget;
    final View rootView;
    final EditText editText;

    FDemandWidget$1(FDemandWidget widget, View rootView, EditText editText) {
        this.widget = widget;
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        widget.hide();
        widget.query.id(R.id.editor_layout).visibility(View.VISIBLE);
        if (widget.danmakuSendListener != null) {
            widget.danmakuSendListener.onDankakuInputShow();
        }
        ((TextView) rootView.findViewById(R.id.editor_send)).setPressed(false);
        widget.query.id(R.id.editor_send).clicked(new FDemandWidget$1$1(this));
        widget.query.id(R.id.editor_back).clicked(new FDemandWidget$1$2(this));
        editText.requestFocus();
        widget.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // The touch is consumed, so the view's own click never fires. Calling performClick on
        // ACTION_UP keeps click and accessibility handling working.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            widget.performClick();
        }
        return true;
    }
}
