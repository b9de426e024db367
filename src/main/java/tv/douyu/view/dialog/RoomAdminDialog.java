/*
 * Shows a confirmation dialog with a title, a username, and confirm and cancel buttons. create()
 * inflates the layout, looks up the four TextViews, sets a fixed width from Util.dip2px(200) with
 * wrapped height, fills in both texts and wires both buttons. Confirm dismisses and then calls the
 * listener with BUTTON_POSITIVE, while cancel only dismisses. Each click is also passed to Sensors
 * Data auto-tracking.
 */
package tv.douyu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.Util;

public class RoomAdminDialog extends AppCompatDialog {

    public RoomAdminDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * This is the callback for the dialog's buttons. Only onPositiveClicked is invoked by the code
     * here, from the confirm button.
     */
    public interface RoomAdminDialogListener {
        void onNegativeClicker(DialogInterface dialogInterface, int i);

        void onPositiveClicked(DialogInterface dialogInterface, int i);
    }

    public static class Builder {
        public RoomAdminDialog dialog;
        /**
         * This must be set through setAdminDialogListener before confirm is tapped, because the
         * confirm handler calls it with no null check.
         */
        public RoomAdminDialogListener listener;
        public Context context;
        public TextView usernameView,commitView,cancelView,titleView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This must run before create() calls setText, because the views are null until this fills
         * them.
         */
        public final void initViews(View layout) {
            this.titleView = (TextView) layout.findViewById(R.id.admin_dialog_title);
            this.usernameView = (TextView) layout.findViewById(R.id.admin_username);
            this.commitView = (TextView) layout.findViewById(R.id.admin_commit);
            this.cancelView = (TextView) layout.findViewById(R.id.admin_cancel);
        }

        public RoomAdminDialog create(String username, String dialogTitle) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final RoomAdminDialog dialog = new RoomAdminDialog(this.context, R.style.phone_dialog);
            View layout = inflater.inflate(R.layout.dialog_room_admin, null);
            initViews(layout);
            dialog.addContentView(layout, new ViewGroup.LayoutParams( (int) Util.dip2px(context,200f), ViewGroup.LayoutParams.WRAP_CONTENT));
            this.dialog = dialog;
            titleView.setText(dialogTitle);
            usernameView.setText(username);
            commitView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is already dismissed when the listener runs, and it is passed in
                    // as the DialogInterface together with BUTTON_POSITIVE.
                    Builder.this.listener.onPositiveClicked(dialog, DialogInterface.BUTTON_POSITIVE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return  this.dialog;
        }

        /**
         * Returns the builder so calls can chain, for example new
         * Builder(ctx).setAdminDialogListener(l).create(name, title).
         */
        public Builder setAdminDialogListener(RoomAdminDialogListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
