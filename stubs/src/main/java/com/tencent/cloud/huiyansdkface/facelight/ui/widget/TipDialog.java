// Stand-in for the face verification SDK's tip dialog (facelight.ui.widget): a plain alert with a
// title, a message and a positive and a negative button.
package com.tencent.cloud.huiyansdkface.facelight.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class TipDialog extends AlertDialog {
    private OnButtonClickListener listener;

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public TipDialog setContent(String content) {
        setMessage(content);
        return this;
    }

    public TipDialog setPositiveText(String text) {
        setButton(BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onPositiveClick();
            }
        });
        return this;
    }

    public TipDialog setNegativeText(String text) {
        setButton(BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onNegativeClick();
            }
        });
        return this;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
