/*
 * Builds a non-cancelable result dialog for a red-envelope grab from an inflated envelope layout.
 * Builder setters only record values; create inflates the layout, looks up its widgets in
 * bindViews, fills texts first from the chosen style and then from any explicit strings, and
 * bindButtons attaches the click handlers. Explicit title, message and button texts therefore
 * override the style's preset texts.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.douyu.base.R;

/**
 * 红包结果显示的
 *
 */
public class EnvelopDialog extends Dialog {
    /**
     * Only this constructor applies a cancelable flag; the Builder uses the theme constructor
     * instead and forces cancelable off in create.
     */
    public EnvelopDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }

    public EnvelopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Style codes compared against style in bindViews: 1 shows the winning texts and award
         * row, 2 the losing texts; since these are private, callers pass the numbers directly, and
         * the default 0 selects neither preset.
         */
        private static int winStyle = 1;
        private static int loseStyle = 2;
        private Context context;
        private String title;
        private String message;
        private String positiveText, negativeText;
        private TextView titleView, contentView, commitView, laterView,awardView;
        private ImageView hintImage;
        private LinearLayout subTitleLayout;
        private View customView;
        private OnClickListener positiveListener, negativeListener;
        private int style;

        private String award;


        public EnvelopDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public EnvelopDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EnvelopDialog.Builder setContentView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * The text is read from resources immediately, not at create time.
         */
        public EnvelopDialog.Builder setPositiveButton(int textId, OnClickListener listener) {
            this.positiveText = (String) context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public EnvelopDialog.Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public EnvelopDialog.Builder setNegativeButton(int textId, OnClickListener listener) {
            this.negativeText = (String) context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public EnvelopDialog.Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setAward(String award) {
            this.award = award;
            return this;
        }

        /**
         * All setters must be called before this, because texts and listeners are applied here and
         * not when a setter runs later.
         */
        public EnvelopDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final EnvelopDialog dialog = new EnvelopDialog(context,
                    R.style.phone_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout;
            // Inflated with no parent, so the wrap_content parameters passed to addContentView
            // decide the layout size.
            layout = inflater.inflate(com.tencent.tv.qie.R.layout.dialog_envelope,null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // bindViews must come first because bindButtons uses the commit and later widgets it
            // looks up.
            bindViews(layout);
            bindButtons(dialog);

            // Overrides any cancelable setting, so back presses and outside taps never close this
            // dialog; only the later button, or a positive listener that calls dismiss, closes it.
            dialog.setCancelable(false);
            return dialog;
        }



        /**
         * With no positive listener the commit button is hidden rather than left inert. The
         * positive handler does not dismiss the dialog, so its listener must do so if needed,
         * while the later button always dismisses first and then calls any negative listener.
         */
        private void bindButtons(final EnvelopDialog dialog) {
            if (positiveListener != null) {
                commitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                commitView.setVisibility(View.GONE);
            }

            laterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
        }

        private void bindViews(View layout){
            titleView = (TextView) layout
                    .findViewById(com.tencent.tv.qie.R.id.custom_dialog_title);
            contentView = (TextView) layout
                    .findViewById(com.tencent.tv.qie.R.id.custom_dialog_content);
            commitView = (TextView) layout
                    .findViewById(com.tencent.tv.qie.R.id.custom_dialog_commit);
            laterView = (TextView) layout
                    .findViewById(com.tencent.tv.qie.R.id.custom_dialog_later);
            hintImage = (ImageView) layout.findViewById(com.tencent.tv.qie.R.id.dialog_hint);
            subTitleLayout = (LinearLayout) layout.findViewById(com.tencent.tv.qie.R.id.sub_title);
            awardView = (TextView) layout.findViewById(com.tencent.tv.qie.R.id.award);

            // The hint image is hidden for every style.
            hintImage.setVisibility(View.GONE);
            // Example: setStyle(1).setAward("50") shows the sub-title row and sets the award text
            // to 50!; without setAward the award view keeps the layout's own text.
            if(style == winStyle){
                subTitleLayout.setVisibility(View.VISIBLE);
                if (award != null) {
                    awardView.setText(award + "!");
                }
                titleView.setText("抢到红包啦！");
                contentView.setText("送压岁钱越多，抢的奖励越多～");

            }else if(style == loseStyle){
                subTitleLayout.setVisibility(View.GONE);
                titleView.setText("没有抢到红包～");
                contentView.setText("给心爱的主播送压岁钱，可以提高中奖率哦～");
            }

            // Explicit strings are applied after the preset texts so they replace them; a null
            // leaves the preset or layout text in place.
            if (title != null) {
                titleView.setText(title);
            }


            if (positiveText != null) {
                commitView.setText(positiveText);
            }
            if (negativeText != null) {
                laterView.setText(negativeText);
            }
            if (message != null) {
                contentView.setText(message);
            }
        }

    }

}
