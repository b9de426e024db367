/*
 * Builds and shows a full-height, non-cancelable dialog offering a guess-coin reward. A Builder
 * measures the screen when constructed, then create() inflates the layout, wires the claim and
 * close buttons, and returns the dialog. Claiming posts a user-refresh event and closes the dialog
 * only when the award request succeeds. The static isShowing flag mirrors the visibility of
 * whichever instance was last shown or dismissed.
 */
package tv.douyu.guess.mvc.dialog;

import android.content.Context;
import androidx.appcompat.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.R;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Constants;

/**
 * 竞猜乐币领取弹框
 */
public class GetGuessCoinDialog extends AppCompatDialog {

    /**
     * Shared across all instances, so a second dialog being dismissed clears it even if another is
     * still visible.
     */
    public static boolean isShowing = false;

    /**
     * Sets the flag after super.show(), so it is true only once the show call returns.
     */
    public void show() {
        super.show();

        isShowing = true;
    }

    public GetGuessCoinDialog(Context context, int theme) {
        super(context, theme);
    }

    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    public static class Builder {
        private Context context;
        private ImageButton getButton;
        private ImageView closeImage;
        private ToastUtils toastUtils;
        private WindowManager windowManager;
        private int screenWidth;
        private int screenHeight;

        /**
         * Screen size is captured here once; create() uses it for the content size, so a rotation
         * after construction is not reflected.
         */
        public Builder(Context context) {
            this.context = context;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();

        }

        /**
         * Null until create() runs; the click handlers dismiss this instance.
         */
        private GetGuessCoinDialog dialog;

        /**
         * bindViews must run before setClickListeners, because the listeners are attached to the
         * views it looks up.
         */
        public GetGuessCoinDialog create() {
            toastUtils = ToastUtils.getInstance();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new GetGuessCoinDialog(context, R.style.phone_dialog);
            View rootView = inflater.inflate(com.tencent.tv.qie.R.layout.dialog_get_coin, null);
            // Width is 85% of the screen truncated to int, e.g. 1080 px gives 918 px; height is
            // the full screen.
            dialog.addContentView(rootView, new ViewGroup.LayoutParams((int) (screenWidth * 0.85), screenHeight));

            // Back press and outside taps do not close it, leaving the close image and a
            // successful claim as the dismiss paths.
            dialog.setCancelable(false);
            bindViews(rootView);
            setClickListeners();
            return dialog;
        }

        private void bindViews(View rootView) {
            getButton = (ImageButton) rootView.findViewById(com.tencent.tv.qie.R.id.ib_get);
            closeImage = (ImageView) rootView.findViewById(com.tencent.tv.qie.nbpk.R.id.iv_cancel);
        }

        /**
         * The null check lets this be called before create() without failing.
         */
        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private void setClickListeners() {
            getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "guessingcoin_reward_receivebtn_click");
                    // The award request is sent only when LoginActivity.jump returns false.
                    if (!LoginActivity.jump("乐币领取")) {
                        APIHelper.getSingleton().guessCoinAward(context, new InfoCallback() {
                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                LiveEventBus.get("event_refresh_user").post(null);
                                toastUtils.toast("获得200乐币");
                                // Only success dismisses; on failure the dialog stays open so the
                                // user can retry.
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                toastUtils.toast("领取失败");
                            }
                        });

                    }
                }
            });

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "guessingcoin_reward_closebtn_click");
                    dialog.dismiss();
                    // The flag is cleared on this close path only, not after a successful claim.
                    Constants.SHOW_GUESS_COIN_AWARD=false;
                }
            });
        }
    }

}
