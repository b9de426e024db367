/*
 * Shows short text messages through one reused Toast with a custom layout, plus a static builder
 * for one-off styled toasts. Text entry points drop null or empty messages and post the work to a
 * main-looper handler. On the main thread, displayToast lazily inflates the view once, swaps its
 * text and duration, and shows it. The static tintColor, textSize and tintIcon fields are shared
 * settings that only custom reads. custom builds and returns a configured Toast but never shows
 * it.
 */
package tv.douyu.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.util.ApplicationUtil;

import logging.ErrorLogger;

public class ToastUtil {

    public Toast toast;
    public View toastView;
    public TextView textView;
    /**
     * Read once when the instance is built. If ApplicationUtil.context is still null then,
     * toastOnUiThread drops every message, and the int overloads call getString on null.
     */
    public final Context context = ApplicationUtil.context;
    public static ToastUtil instance;// 唯一ToastUtil实例
    public static int tintColor = Color.parseColor("#FFFFFF");
    public static int textSize = 16;
    public static boolean tintIcon = true;
    /**
     * Bound to the main looper, so the posted display always runs on the UI thread, whatever
     * thread the caller is on.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static Drawable loadDrawable(@NonNull Context context, @DrawableRes int res) {
        return context.getDrawable(res);
    }

    /**
     * Applies the filter to the given drawable object itself and returns that same object.
     */
    public static Drawable tintDrawable(@NonNull Drawable icon, @ColorInt int tintColor) {
        icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return icon;
    }

    public static void setViewBackground(@NonNull View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Returns null when shouldTint is true and icon is null. When shouldTint is false, the icon
     * view is hidden and icon is ignored. So (msg, null, c, LENGTH_SHORT, false, bg) gives a
     * text-only toast, while (msg, null, c, LENGTH_SHORT, true, bg) gives null.
     */
    public static Toast custom(Context context, CharSequence message, Drawable icon, int textColor, int duration, boolean shouldTint, int backgroundRes) {
        Toast currentToast = Toast.makeText(context, "", duration);
        View toastLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_layout, null);
        ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_text);
        Drawable backgroundColor = loadDrawable(context, backgroundRes);
        setViewBackground(toastLayout, backgroundColor);
        if (shouldTint) {
            if (icon != null) {
                // With tintIcon false, the icon is shown with its own colors and tintColor is
                // unused.
                Drawable currentIcon = tintIcon ? tintDrawable(icon, tintColor) : icon;
                setViewBackground(toastIcon, currentIcon);
            } else {
                ErrorLogger.log("Avoid passing 'icon' as null if 'withIcon' is set to true");
                return null;
            }
        } else {
            toastIcon.setVisibility(View.GONE);
        }
        toastTextView.setText(message);
        toastTextView.setTextColor(textColor);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        currentToast.setView(toastLayout);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        return currentToast;
    }

    /**
     * Builds the instance on first call. Its context field is captured at that moment.
     */
    public static ToastUtil getInstance() {
        if (null == instance) {
            synchronized (ToastUtil.class) {
                instance = new ToastUtil();
            }
        }
        return instance;
    }

    @SuppressLint("InflateParams")
    public final void initView(Context context) {
        toastView = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        textView = toastView.findViewById(R.id.toast_content);
        toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Expects to run on the main thread, which toastOnUiThread ensures. Because one Toast is
     * reused, a new message replaces the text of the current toast rather than building another.
     */
    public final void displayToast(String msg, int duration) {
        if (toast == null) {
            initView(this.context);
        }
        textView.setText(msg);
        toast.setDuration(duration);
        toast.show();
    }

    public void showNewToast(String msg) {
        toast(msg);
    }

    /**
     * A resource id of 0 is treated as no message and ignored.
     */
    public void showToast(int rid, int length) {
        if (rid != 0) {
            showToast(context.getString(rid), length);
        }
    }

    public void toast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Always posts, even from the main thread, so the toast appears only after the current
     * main-thread task ends.
     */
    public void toastOnUiThread(final String message, final int length) {
        if (context == null || message == null || message.isEmpty()){
            return;
        }
        handler.post(() -> displayToast(message, length));
    }

    public void toast(String message, int duration) {
        showToast(message, duration);
    }

    public void toast(int message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so empty text never reaches the handler.
     */
    public void showToast(String text, int length) {
        if (!TextUtils.isEmpty(text)) {
            toastOnUiThread(text, length);
        }
    }

    public void toastOnUiThread(String message) {
        toastOnUiThread(message, Toast.LENGTH_SHORT);
    }

    /**
     * The resource is resolved on the calling thread before the check in the two-argument
     * overload, so an id of 0 is not filtered here.
     */
    public void toastOnUiThread(int message) {
        toastOnUiThread(context.getString(message), Toast.LENGTH_SHORT);
    }
}
