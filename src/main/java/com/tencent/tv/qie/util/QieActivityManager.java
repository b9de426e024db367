/*
 * Keeps a process-wide stack of activities, newest on top, filled through addActivity and emptied
 * through removeActivity and the finish methods. It answers queries about that stack: the current
 * activity, the nearest FragmentActivity or LifecycleOwner, and whether a class is present or on
 * top. It also finishes activities by object, by class, above a class or all at once, and starts
 * new activities from the top one. The stack is a static field created with the singleton in
 * getInstance, the only way to obtain an instance.
 */
package com.tencent.tv.qie.util;

import tv.douyu.misc.util.LogUtil;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class QieActivityManager {
    private static Stack<Activity> mActivityStack;
    private static QieActivityManager mInstance;
    public static String entry;
    private static final String TAG = "QieActivityManager";

    private QieActivityManager() {
    }

    /**
     * Double-checked creation inside a method that is already synchronized; the stack is made in
     * the same block, so any instance returned here sees a non-null stack.
     */
    public static synchronized QieActivityManager getInstance() {
        if (mInstance == null) {
            synchronized (QieActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new QieActivityManager();
                }
                if (mActivityStack == null) {
                    mActivityStack = new Stack<>();
                }
            }
        }
        return mInstance;
    }

    public static void startAct(Class cls) {
        startAct(null, cls);
    }

    /**
     * Starts cls from the top tracked activity, or from ApplicationUtil.context when none is
     * tracked. In that case FLAG_ACTIVITY_NEW_TASK is added, because Android requires it when an
     * activity is started from a non-activity context. With a given intent and a null cls, the
     * intent keeps its own target.
     */
    public static void startAct(Intent intent, Class cls) {
        Context context = getInstance().currentActivity();
        if (context == null) {
            context = ApplicationUtil.context;
        }
        if (intent == null) {
            intent = new Intent(context, cls);
        } else {
            if (cls != null)
                intent.setClass(context, cls);
        }
        if (context == ApplicationUtil.context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Appends to the top without checking for duplicates, so adding the same activity twice tracks
     * it twice.
     */
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * System.exit(0) runs only when isBackground is false; otherwise the activities are finished
     * and the process keeps running.
     */
    public void appExit(Context context, boolean isBackground) {
        try {
            finishAllActivity();
        } catch (Exception e) {
            // 关闭页面失败时仍继续退出
        } finally {
            LogUtil.i(TAG, "[appExit] isBackground:" + isBackground);
            if (!isBackground)
                System.exit(0);
        }
    }

    /**
     * The top of the stack is its last element; an empty or unset stack gives null.
     */
    public Activity currentActivity() {
        try {
            return mActivityStack != null && !mActivityStack.isEmpty() ? mActivityStack.lastElement() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finishes every activity above the lowest entry whose exact class is cls, e.g. [A, B, C, D]
     * with B finishes D, then C. If cls is absent, index stays 0 and every activity except the
     * bottom one is finished. Entries are only finished here, not removed from the stack.
     */
    public void dropTo(Class cls) {
        if ((mActivityStack != null) || !mActivityStack.isEmpty()) {
            int index = 0;
            for (int i = 0; i < getActivitySize(); i++) {
                if (mActivityStack.get(i).getClass() == cls) {
                    index = i;
                    break;
                }
            }
            for (int i = getActivitySize() - 1; i > index; i--) {
                mActivityStack.get(i).finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        try {
            // Matches are gathered first because finishActivity(Activity) removes from the stack,
            // which would break an iteration running directly over it.
            ArrayList<Activity> arrayList = new ArrayList<>();
            if (mActivityStack != null) {
                for (Activity activity : mActivityStack) {
                    if (activity != null) {
                        if (activity.getClass().equals(cls))
                            arrayList.add(activity);
                    }
                }
                for (Activity activity : arrayList) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes before finishing; remove drops only the first equal entry.
     */
    public void finishActivity(Activity activity) {
        if ((activity != null) && (mActivityStack != null)) {
            try {
                mActivityStack.remove(activity);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the top activity; lastElement throws NoSuchElementException on an empty stack, and it
     * is not caught here.
     */
    public void finishActivity() {
        if (mActivityStack != null) {
            finishActivity(mActivityStack.lastElement());
        }
    }

    /**
     * Finishes from bottom to top, then clears the stack in one step.
     */
    public void finishAllActivity() {
        if ((mActivityStack != null) && (mActivityStack.size() != 0)) {
            for (int i = 0; i < mActivityStack.size(); i++) {
                if (mActivityStack.get(i) != null) {
                    LogUtil.i(TAG, "[finishAllActivity]" + mActivityStack.get(i));
                    mActivityStack.get(i).finish();
                }
            }
            mActivityStack.clear();
        }
    }

    /**
     * The bottom, oldest entry; on an empty stack the exception is caught and null is returned.
     */
    public Activity firstActivity() {
        try {
            return mActivityStack.firstElement();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scans from the top down, so the most recent FragmentActivity is returned.
     */
    public FragmentActivity fragmentActivity() {
        if (!mActivityStack.isEmpty()) {
            for (int i = mActivityStack.size() - 1; i >= 0; i--) {
                try {
                    Activity activity = mActivityStack.get(i);
                    if (activity instanceof FragmentActivity) {
                        return (FragmentActivity) activity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When no FragmentActivity is tracked, this returns null.
        return null;
    }

    /**
     * An out-of-range index is caught and yields null.
     */
    public Activity getActivity(int index) {
        try {
            return mActivityStack.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getActivitySize() {
        return mActivityStack == null ? 0 : mActivityStack.size();
    }

    /**
     * Same top-down scan as fragmentActivity, accepting any LifecycleOwner.
     */
    public LifecycleOwner getLifecycleActivity() {
        if (!mActivityStack.isEmpty()) {
            for (int i = mActivityStack.size() - 1; i >= 0; i--) {
                try {
                    Activity activity = mActivityStack.get(i);
                    if (activity instanceof LifecycleOwner) {
                        return (LifecycleOwner) activity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Uses exact class equality, so a subclass of cls does not count.
     */
    public Boolean hasActivity(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls))
                return true;
        }
        return false;
    }

    /**
     * True only when there is a top tracked activity and a running process named after its package
     * has foreground importance.
     */
    public boolean isAppOnForeground() {
        Activity activity = currentActivity();
        if (activity == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = activity.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null cls or an empty stack throws inside the try and yields false; isCurrentClass below
     * behaves the same way.
     */
    public boolean isCurrent(Class cls) {
        try {
            if (TextUtils.equals(cls.getName(), this.currentActivity().getClass().getName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isCurrentClass(Class cls) {
        try {
            if (TextUtils.equals(cls.getName(), this.currentActivity().getClass().getName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Stops tracking the activity without finishing it.
     */
    public void removeActivity(Activity activity) {
        if ((activity != null) && (mActivityStack != null)) {
            mActivityStack.remove(activity);
        }
    }
}
