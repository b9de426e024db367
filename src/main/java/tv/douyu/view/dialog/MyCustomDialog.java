/*
 * Builds a simple alert in code, without a layout file: a centred title, a message and up to two
 * weighted buttons. Builder setters only store values. create() reads them into a new dialog on
 * every call, so one builder can produce several dialogs.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题、内容加左右两个按钮的提示框，由 Builder 设置后 create()
 */
public class MyCustomDialog extends Dialog {

    public MyCustomDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /**
         * Strings and listeners stay null until set. A null button text means that button is not
         * added.
         */
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public MyCustomDialog create() {
            MyCustomDialog dialog = new MyCustomDialog(context);
            // 16dp converted to pixels, for example 32px at density 2. Used for the outer padding
            // and for the gap above and below the message.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(padding, padding, padding, padding);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            content.addView(titleView);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setPadding(0, padding, 0, padding);
            content.addView(messageView);
            // Horizontal by default, so the buttons sit side by side. If neither button text is
            // set, the row stays empty.
            LinearLayout buttons = new LinearLayout(context);
            content.addView(buttons);
            // The negative button is added first, so it appears on the left. Width 0 with weight 1
            // splits the row equally between two buttons, or gives a lone button the full width.
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            dialog.setContentView(content);
            return dialog;
        }

        /**
         * With a listener, a click calls it with the dialog and which, and the dialog stays open
         * unless the listener dismisses it. Without a listener, a click only dismisses the dialog.
         */
        private Button button(MyCustomDialog dialog, String text, DialogInterface.OnClickListener listener, int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
