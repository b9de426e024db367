/*
 * Shows user messages in three ways: a reused Toast with a custom layout and optional icon, a
 * reused plain system Toast, and a bar view that slides up from the bottom of an activity's
 * content area. Text overloads funnel into showToastImpl, and anchor overloads into
 * showToast(View, String). Both drop empty text and go through runOnMainThread, so all view work
 * happens on the main looper. showToastInternal picks the plain system toast when there is no
 * icon, when the app is in the background on API 30+, or when the custom views can't be built.
 * appContext resolves lazily to the application context. hideRunnable and currentView keep at most
 * one bar on screen. custom, warning and uploadSuccess return new Toasts without showing them.
 */
package tv.douyu.base.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.util.ApplicationUtil;

import logging.ErrorLogger;

import java.util.List;

public class ToastUtils {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ToastUtils instance;

    public static final int TINT_COLOR = Color.parseColor("#FFFFFF");
    public static final int DEFAULT_TEXT_SIZE = 16;
    public static final boolean useIconTint = true;
    /**
     * Serves both for posting work to the main thread and for the delayed hide of the bar.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * toast, toastLayout, messageView and iconView are filled together by initViews, and
     * ensureViews checks all four.
     */
    public Toast toast;
    public View toastLayout;
    public TextView messageView;
    public ImageView iconView;
    /**
     * Null if ApplicationUtil.context is null at construction; getContext retries later.
     */
    public Context appContext = getApplicationContext(ApplicationUtil.context);
    /**
     * Reused for every plain toast so that consecutive messages update one toast instead of
     * queuing several.
     */
    public Toast systemToast;
    /**
     * The pending delayed hide of the current bar. It is cancelled when a new bar is shown, so
     * only the newest bar's timer stays queued.
     */
    public Runnable hideRunnable;
    /**
     * The bar view currently attached, if any. It is cleared only by removeFromParent, and only
     * when it still points at that view.
     */
    public View currentView;

    public ToastUtils() {
    }

    /**
     * Toasts through the application context of the given context.
     */
    public ToastUtils(Context context) {
        // Stores the application context of the argument, or the argument itself if it has none,
        // or null if the argument is null.
        appContext = getApplicationContext(context);
    }

    /**
     * 从外部获取 ToastUtils 实例
     *
     * @return instance
     */
    public static ToastUtils getInstance() {
        // Checked again inside the lock so two threads racing past the first check still create
        // just one instance.
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public Drawable loadDrawable(@NonNull Context context, @DrawableRes int res) {
        return context.getDrawable(res);
    }

    /**
     * mutate() first, so the color filter applies to this drawable rather than to state shared
     * with other drawables loaded from the same resource.
     */
    public Drawable tintDrawable(@NonNull Drawable icon, @ColorInt int color) {
        icon = icon.mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return icon;
    }

    /**
     * 设置View的背景
     *
     * @param view     View
     * @param drawable Drawable
     */
    public void setBackgroundCompat(@NonNull View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * 展示 Toast
     * <br>默认显示 2.0s
     *
     * @param message         要显示的文本
     * @param icon            图标
     * @param textColor       文字颜色
     * @param backgroundResId 背景资源
     * @return Toast 返回生成的 Toast 对象, 显示位置为居中
     */
    public Toast custom(@NonNull Context context, @NonNull CharSequence message,
                        Drawable icon, @ColorInt int textColor, @DrawableRes int backgroundResId) {
        // Always LENGTH_SHORT, uses the success layout, and always tints the icon with TINT_COLOR.
        // A null icon is logged and yields null instead of a Toast.
        Toast currentToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View toastLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_success_layout, null);
        ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_text);
        Drawable backgroundDrawable = loadDrawable(context, backgroundResId);
        setBackgroundCompat(toastLayout, backgroundDrawable);
        if (icon != null) {
            Drawable currentIcon = tintDrawable(icon, TINT_COLOR);
            setBackgroundCompat(toastIcon, currentIcon);
        } else {
            ErrorLogger.log("Avoid passing 'icon' as null if 'withIcon' is set to true");
            return null;
        }
        toastTextView.setText(message);
        toastTextView.setTextColor(textColor);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        currentToast.setView(toastLayout);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        return currentToast;
    }

    /**
     * 上传成功 Toast
     * <br>默认显示 2.0s
     *
     * @param text 要显示的文本
     * @return Toast 返回生成的 Toast 对象
     */
    public Toast uploadSuccess(String text, @DrawableRes int resId) {
        // TINT_COLOR is passed as the text color too, so the text and the tinted icon share one
        // color.
        return custom(ApplicationUtil.context,
                text,
                loadDrawable(ApplicationUtil.context, resId),
                TINT_COLOR,
                R.drawable.toast_frame_80_bg);
    }

    /**
     * 警告 Toast
     * <br>默认居中显示
     *
     * @param message  显示的信息
     * @param duration 显示的时长, Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @param withIcon 是否显示带有的图标
     * @return Toast 返回生成的 toast 对象
     */
    public Toast warning(String message, int duration, boolean withIcon) {
        // The warning icon is loaded even when withIcon is false, but custom then hides the icon
        // view and ignores it.
        return custom(ApplicationUtil.context,
                message,
                loadDrawable(ApplicationUtil.context, R.drawable.icon_login_warning_toast),
                TINT_COLOR,
                duration,
                withIcon,
                R.drawable.toast_frame);
    }

    /**
     * 警告 Toast
     * <br>默认居中显示
     *
     * @param message  显示的信息
     * @param duration 显示的时长, Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @param withIcon 是否显示带有的图标
     * @return Toast 返回生成的 toast 对象
     */
    public Toast warning(int message, int duration, boolean withIcon) {
        return custom(ApplicationUtil.context,
                ApplicationUtil.context.getString(message),
                loadDrawable(ApplicationUtil.context, R.drawable.icon_login_warning_toast),
                TINT_COLOR,
                duration,
                withIcon,
                R.drawable.toast_frame);
    }

    /**
     * 展示 Toast
     * <br>默认居中显示
     *
     * @param message   显示的信息
     * @param duration  显示的时长, Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @param textColor 文字颜色
     * @param withIcon  是否显示带有的图标
     * @return Toast 返回生成的 toast 对象
     */
    public Toast custom(Context context, CharSequence message, Drawable icon, int textColor, int duration, boolean withIcon, int backgroundResId) {
        // withIcon false hides the icon view whatever icon is passed. withIcon true with a null
        // icon logs and returns null.
        Toast currentToast = Toast.makeText(context, "", duration);
        View toastLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_layout, null);

        ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_text);
        Drawable backgroundColor = loadDrawable(context, backgroundResId);

        setBackgroundCompat(toastLayout, backgroundColor);

        if (withIcon) {
            if (icon != null) {
                Drawable currentIcon = useIconTint ? tintDrawable(icon, TINT_COLOR) : icon;
                setBackgroundCompat(toastIcon, currentIcon);
            } else {
                ErrorLogger.log("Avoid passing 'icon' as null if 'withIcon' is set to true");
                return null;
            }
        } else {
            toastIcon.setVisibility(View.GONE);
        }

        toastTextView.setText(message);
        toastTextView.setTextColor(textColor);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        currentToast.setView(toastLayout);
        currentToast.setGravity(Gravity.CENTER, 0, 0);

        return currentToast;
    }

    @SuppressLint("InflateParams")
    public final void initViews(Context context) {
        // Inflated with no parent, hence the lint suppression. Only iconView's visibility is
        // changed later; its image comes from the layout.
        toastLayout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        messageView = toastLayout.findViewById(R.id.toast_content);
        iconView = toastLayout.findViewById(R.id.iv_toast);
        toast = new Toast(context);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Examples: withIcon false gives true. withIcon true on API 29 gives false. withIcon true on
     * API 30 with the app in the background gives true, because from API 30 the platform does not
     * show custom-view toasts posted from the background.
     */
    public final boolean shouldUseSystemToast(final boolean withIcon, final Context context) {
        if (!withIcon) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // 应用不在前台时使用系统 Toast
            if (!isAppForeground(context)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats the app as foreground when the process list is unavailable or no entry matches, so
     * the custom view is tried. It matches only the process whose name equals the package name,
     * and counts both FOREGROUND and VISIBLE importance.
     */
    public final boolean isAppForeground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes =
                am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                        process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            }
        }
        return true;
    }

    /**
     * Builds the views only if one of them is missing. It returns false if the layout lacks the
     * expected ids, which makes the caller fall back to the plain toast.
     */
    public final boolean ensureViews(Context context) {
        if (toast == null || toastLayout == null || messageView == null || iconView == null) {
            initViews(context);
        }
        return toast != null &&
                toastLayout != null &&
                messageView != null &&
                iconView != null;
    }

    /**
     * Returns null only for a null argument. Otherwise it prefers the application context so that
     * a long-lived singleton does not hold an Activity.
     */
    public final Context getApplicationContext(final Context context) {
        if (context == null) {
            return null;
        }
        final Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return context;
        }
        return appContext;
    }

    /**
     * Retries resolution on each call while appContext is null, so the instance recovers once
     * ApplicationUtil.context is set.
     */
    public final Context getContext() {
        if (appContext == null) {
            appContext = getApplicationContext(ApplicationUtil.context);
        }
        return appContext;
    }

    public void showNewToast(String msg) {
        toast(msg);
    }

    /**
     * An id of 0 is ignored. getText keeps any styling in the string resource, which getString
     * would drop.
     */
    public void showToast(int rid, int length) {
        Context context = getContext();
        if (rid != 0 && context != null) {
            showToast(context.getText(rid), length);
        }
    }

    /**
     * Any value other than LENGTH_LONG becomes LENGTH_SHORT; for example, 5000 maps to
     * LENGTH_SHORT.
     */
    public final int toDuration(final int duration) {
        return duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public void toast(final String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Despite the name, this shows the in-window bar built by showSnackbar.
     */
    public void toastBySnackbar(View anchor, String text) {
        showToast(anchor, text);
    }

    public void toastOnUiThread(int message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        toastOnUiThread(context.getString(message));
    }

    public void toastSuccess(String message) {
        showToastImpl(message, Toast.LENGTH_SHORT, true);
    }

    /**
     * Runs inline on the main thread, so the toast is shown before the call returns there. From
     * other threads the runnable is queued.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void showToast(CharSequence text, int duration) {
        showToastImpl(text, duration, false);
    }

    /**
     * The context is resolved once on the caller's thread and captured by the lambda.
     */
    public final void showToastImpl(final CharSequence text, final int duration, final boolean withIcon) {
        Context context = getContext();
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        runOnMainThread(() -> showToastInternal(duration, withIcon, context, text));
    }

    public void toast(final String message, final int duration) {
        showToast(message, duration);
    }

    public void toast(final int message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * The duration is normalized before either branch, so the system and custom paths both get
     * LENGTH_SHORT or LENGTH_LONG.
     */
    public final void showToastInternal(int duration, boolean withIcon, Context context, CharSequence text) {
        final int dur = toDuration(duration);
        if (shouldUseSystemToast(withIcon, context)) {
            showSystemToast(context, text, dur);
            return;
        }
        if (!ensureViews(context)) {
            showSystemToast(context, text, dur);
            return;
        }
        // Set on every show because the same view is reused for calls with and without an icon.
        iconView.setVisibility(withIcon ? View.VISIBLE : View.GONE);
        messageView.setText(text);
        toast.setDuration(dur);
        toast.show();
    }

    /**
     * The first call fixes which context the system toast uses. Later calls only change its text
     * and duration.
     */
    public final void showSystemToast(Context context, CharSequence text, int duration) {
        if (systemToast == null) {
            systemToast = Toast.makeText(context, text, duration);
        } else {
            systemToast.setText(text);
            systemToast.setDuration(duration);
        }
        systemToast.show();
    }

    public void toastOnUiThread(final String message) {
        toast(message);
    }

    /**
     * A null anchor or empty text is ignored. Otherwise the bar is built on the main thread.
     */
    public void showToast(final View view, String text) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMainThread(() -> showSnackbarInternal(view, text));
    }

    public final void showSnackbarInternal(View view, String text) {
        showSnackbar(view, text);
    }

    /**
     * Walks up the parents and keeps the last FrameLayout seen. It stops early at the FrameLayout
     * whose id is android.R.id.content. Example: an anchor inside a LinearLayout inside the
     * content FrameLayout returns the content frame. An anchor with no FrameLayout ancestor
     * returns null, which makes showSnackbar fall back to a toast.
     */
    public final ViewGroup findRootGroup(View anchor) {
        ViewGroup contentLayout = null;
        while (true) {
            if (anchor instanceof FrameLayout) {
                if (anchor.getId() == android.R.id.content) {
                    contentLayout = (ViewGroup) anchor;
                    break;
                } else {
                    contentLayout = (ViewGroup) anchor;
                }
            }
            // The walk ends at the top of the hierarchy, where the parent is not a View.
            if (anchor != null) {
                final ViewParent parent = anchor.getParent();
                if (parent instanceof View) {
                    anchor = (View) parent;
                } else {
                    anchor = null;
                }
            }
            if (anchor == null) {
                break;
            }
        }
        return contentLayout;
    }

    /**
     * Builds a dark bar with white 14sp text and a minimum height of 48dp. Its padding is 16dp
     * horizontally and 14dp vertically, and its elevation of 6dp lifts it above sibling views.
     */
    public final TextView createSnackView(Context context, CharSequence text) {
        TextView snackView = new TextView(context);
        snackView.setText(text);
        snackView.setTextColor(0xFFFFFFFF);
        snackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        snackView.setGravity(Gravity.CENTER_VERTICAL);
        snackView.setMinHeight(dpToPx(context, 48));
        snackView.setPadding(
                dpToPx(context, 16),
                dpToPx(context, 14),
                dpToPx(context, 16),
                dpToPx(context, 14)
        );
        snackView.setBackgroundColor(0xFF323232);
        snackView.setElevation(dpToPx(context, 6));
        return snackView;
    }

    /**
     * The float result is truncated; for example, 14dp at density 2.625 gives 36.75, which becomes
     * 36px.
     */
    public final int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Falls back to a short toast when no container is found. Otherwise it cancels the previous
     * hide timer and detaches the previous bar, so a new bar replaces the old one at once.
     */
    public final void showSnackbar(View anchor, CharSequence text) {
        ViewGroup contentLayout = findRootGroup(anchor);
        if (contentLayout == null) {
            showToast(text, Toast.LENGTH_SHORT);
            return;
        }
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (currentView != null) {
            ViewGroup parentView = (ViewGroup) currentView.getParent();
            if (parentView != null) {
                parentView.removeView(currentView);
            }
        }
        TextView snackView = createSnackView(contentLayout.getContext(), text);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        // 底部导航栏margin
        params.bottomMargin = ImmersionBar.getNavigationBarHeight(contentLayout.getContext());
        // Added as the last child, so it draws above the activity's other content.
        contentLayout.addView(snackView, params);
        currentView = snackView;
        // 动画：从底部弹入
        snackView.post(() -> {
            // Runs after layout, because getHeight() is 0 before then. The bar starts one view
            // height below its resting spot and slides up over 250 ms.
            snackView.setTranslationY(snackView.getHeight());
            snackView.animate()
                    .translationY(0)
                    .setDuration(250)
                    .start();
        });
        // 1.5秒后关闭并向下移动消失
        hideRunnable = () -> hideView(snackView);
        // Hide starts 1500 ms after showing and the slide-out takes 500 ms, so the bar is removed
        // about 2 s after it appears.
        handler.postDelayed(hideRunnable, 1500);
    }

    /**
     * 隐藏视图
     */
    public final void hideView(TextView snackView) {
        animateOut(snackView);
    }

    /**
     * 动画：向下移出并移除
     */
    public final void animateOut(View view) {
        // A bar already detached, for example by a newer bar, is skipped.
        if (view.getParent() == null) {
            return;
        }
        view.animate()
                .translationY(view.getHeight())
                .setDuration(500)
                .withEndAction(() -> removeFromParent(view))
                .start();
    }

    /**
     * 从父布局移除, 并清除当前视图引用
     */
    public final void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // A newer bar may already have replaced currentView while this one was animating out, so
        // the reference is cleared only if it still points here.
        if (currentView == view) {
            currentView = null;
        }
    }
}
