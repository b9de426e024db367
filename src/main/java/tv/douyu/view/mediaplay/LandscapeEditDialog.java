/*
 * Temporarily moves an externally owned UIPlayerBottomWidget into a bottom-anchored dialog while
 * it is being edited, then puts it back when the fragment detaches. The caller must assign
 * bottomWidget before the dialog is created; onCreateDialog pulls the widget out of its current
 * parent, remembers that parent in container and uses the widget as the dialog content.
 * onActivityCreated then sizes and positions the dialog window and installs back-key handling.
 * onDetach hides the system bars again, returns the widget to container anchored at the bottom,
 * hides it, and tells it the keyboard is gone after a short delay.
 */
package tv.douyu.view.mediaplay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevia.task.R;

public class LandscapeEditDialog extends DialogFragment {
    /**
     * Borrowed from the caller, not created here; if it is still null when onCreateDialog runs,
     * the fragment dismisses itself.
     */
    public UIPlayerBottomWidget bottomWidget;

    private Dialog dialog;
    /**
     * The parent the widget was detached from; onDetach adds the widget back to this same group,
     * so it must have been captured in onCreateDialog first.
     */
    private ViewGroup container;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is created once and kept, so a repeated onCreateDialog call reuses the same
        // instance instead of building a new one.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.PlayerInputDialog);
            dialog.setCanceledOnTouchOutside(true);
        }
        if (bottomWidget != null) {
            // Any running animation is stopped before the widget is moved between parents.
            bottomWidget.cancelAnimation();
            container = (ViewGroup) bottomWidget.getParent();
            // The width is read while the widget is still attached, so the dialog content keeps
            // the width the widget had on screen.
            int width = bottomWidget.getWidth();
            if (container != null) {
                container.removeView(bottomWidget);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(bottomWidget, layoutParams);
            // Tells the widget it is now in keyboard mode; onDetach sends the matching false.
            bottomWidget.onKeyboardShow(true);
        } else {
            dismiss();
        }
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateDialog, so dialog is already set here.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setSoftInputMode(16);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean shouldCloseOnTouchOutside = false;
                // Only the back key is consumed; it dismisses the dialog, while every other key
                // returns false and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    shouldCloseOnTouchOutside = true;
                }
                return shouldCloseOnTouchOutside;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Re-applies hidden system bars for the activity once the input dialog is gone.
        ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_HIDE_BAR).init();

        if (bottomWidget != null) {
            // The widget's parent at this point is the dialog content, so it must be removed there
            // before it can be added to container.
            ViewGroup parent = (ViewGroup) bottomWidget.getParent();
            if (parent != null) {
                parent.removeView(bottomWidget);
            }
            // These params fill the width and align to the parent's bottom, the layout used when
            // the widget sits in a RelativeLayout container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(bottomWidget, layoutParams);
            bottomWidget.setVisibility(View.GONE);
            // The keyboard-hidden callback waits 50 ms after the widget is back in its original
            // parent.
            bottomWidget.postDelayed(() -> bottomWidget.onKeyboardShow(false), 50);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

}
