/*
 * Shows one irregularity notice at a time across two containers. Callers pass a message code
 * through setGiftHandlerInfo, and the handler clears both containers. For codes 4 to 7 it then
 * adds a view that inflateIrregularityView inflates once and caches. Codes 4, 6 and 7 fill the
 * primary container, and code 5 fills the secondary one with a button wired to the supplied click
 * listener. Any other code, such as CLEAR_IRREGULARITIES, only empties both containers.
 */
package tv.douyu.view.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DeviceUtils;

public class IrregularitiesViewHelper {

    private Context context;
    private View.OnClickListener clickListener;
    private LinearLayout secondaryContainer;
    private LinearLayout primaryContainer;
    /**
     * These values match the literal case labels in messageHandler, which compares against 4 to 7
     * directly, so changing a constant here does not change the dispatch.
     */
    public static int ANCHOR_IRREGULARITIES = 4;
    public static int ANCHOR_IRREGULARITIES_PASS = 5;
    public static int VIEWER_IRREGULARITIES = 6;
    public static int SUPERTUBE_IRREGULARITIES = 7;
    /**
     * No case handles 8, so sending it only clears both containers.
     */
    public static int CLEAR_IRREGULARITIES = 8;
    /**
     * inflateIrregularityView fills anchorIrregularitiesView, anchorPassView,
     * visitorIrregularitiesView and supertubeIrregularitiesView on first use and reuses the same
     * instances afterwards.
     */
    View anchorIrregularitiesView;
    View anchorIrregularitiesAltView;
    View anchorPassView;
    View anchorPassAltView;
    View visitorIrregularitiesView;
    View visitorIrregularitiesAltView;
    View supertubeIrregularitiesView;
    View supertubeIrregularitiesAltView;

    public IrregularitiesViewHelper(Context context, LinearLayout primaryContainer, LinearLayout secondaryContainer, View.OnClickListener clickListener) {
        this.context = context;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.clickListener = clickListener;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the helper, so the
     * helper must be built on a thread with a Looper, and all view changes run on that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Clearing both containers first also detaches any cached view from its old parent, so
            // adding the same instance again does not fail because the child already has a parent.
            primaryContainer.removeAllViews();
            secondaryContainer.removeAllViews();
            switch (msg.what) {
                case 4:
                    if (DeviceUtils.isScreenLandscape()) {
                        // Code 4 needs msg.obj to hold the description text; an empty string keeps
                        // the layout's own text with its highlighted ranges.
                        primaryContainer.addView(inflateIrregularityView(1, msg.obj.toString()));
                    } else {
                        primaryContainer.addView(inflateIrregularityView(1, msg.obj.toString()));
                    }
                    break;

                case 5:
                    if (DeviceUtils.isScreenLandscape()) {
                        // The pass view is the only notice that goes into the secondary container,
                        // and the only one carrying the click listener.
                        secondaryContainer.addView(inflateIrregularityView(2, ""));
                    } else {
                        secondaryContainer.addView(inflateIrregularityView(2, ""));
                    }
                    break;

                case 6:
                    if (DeviceUtils.isScreenLandscape()) {
                        primaryContainer.addView(inflateIrregularityView(3, ""));
                    } else {
                        primaryContainer.addView(inflateIrregularityView(3, ""));
                    }
                    break;

                case 7:
                    if (DeviceUtils.isScreenLandscape()) {
                        primaryContainer.addView(inflateIrregularityView(4, ""));
                    } else {
                        primaryContainer.addView(inflateIrregularityView(4, ""));
                    }
                    break;
            }
        }
    };

    /**
     * When msg is null, only type is sent, as an empty message; otherwise type is ignored and
     * msg.what picks the case. For example, setGiftHandlerInfo(8, null) clears both containers,
     * while code 4 must arrive as a Message whose obj holds the text.
     */
    public void setGiftHandlerInfo(int type, Message msg) {
        if (msg == null) {
            messageHandler.sendEmptyMessage(type);
        } else {
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Returns the cached view for types 1 to 4 and null for any other type; only type 1 uses desc.
     */
    private View inflateIrregularityView(int type, String desc) {
        View view = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        // MATCH_PARENT in both directions makes a notice fill its container; type 2 sets no
        // params, so the container's defaults apply when it is added.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView description;

        switch (type) {
            case 1:
                if (anchorIrregularitiesView == null) {
                    anchorIrregularitiesView = inflater.inflate(R.layout.layout_anchor_irregularities_portrait, null);
                }
                view = anchorIrregularitiesView;
                description = (TextView) view.findViewById(R.id.tv_title_irregularities);
                // With an empty desc, the layout text is kept and characters 5 to 17 and 43 to 51
                // are tinted #ff3600; that text must be at least 52 characters long, or setSpan
                // throws IndexOutOfBoundsException.
                if (TextUtils.isEmpty(desc)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(description.getText().toString());
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3600")), 5, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3600")), 43, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    description.setText(builder);
                } else {
                    // A non-empty desc replaces the text and tints all of it through the text
                    // colour rather than through a span.
                    description.setText(desc);
                    description.setTextColor(Color.parseColor("#ff3600"));
                }
                view.setLayoutParams(params);
                break;

            case 2:
                if (anchorPassView == null) {
                    anchorPassView = inflater.inflate(R.layout.layout_anchor_irregularities_pass_portrait, null);
                }
                view = anchorPassView;
                ImageButton button = (ImageButton) view.findViewById(R.id.ib_anchor_irregularities_pass);
                // Clicks on the pass button go to the constructor's listener; the notice stays
                // shown until another message clears the containers.
                button.setOnClickListener(clickListener);
                break;

            case 3:
                if (visitorIrregularitiesView == null) {
                    visitorIrregularitiesView = inflater.inflate(R.layout.layout_visitor_irregularities_portrait, null);
                }
                view = visitorIrregularitiesView;
                view.setLayoutParams(params);
                break;

            case 4:
                if (supertubeIrregularitiesView == null) {
                    supertubeIrregularitiesView = inflater.inflate(R.layout.layout_supertube_irregularities_portrait, null);
                }
                view = supertubeIrregularitiesView;
                view.setLayoutParams(params);
                break;
        }
        return view;
    }
}
