// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the "watch a little longer" dialog of a reward video.
package com.kc.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class CountdownDialog extends Dialog {
    public String message;
    public TextView messageView;
    public Listener listener;

    public CountdownDialog(Context context) {
        super(context);
        messageView = new TextView(context);
        setContentView(messageView);
    }

    @Override
    public void show() {
        messageView.setText(message);
        super.show();
    }

    public interface Listener {
    }
}
