/*
 * Tracks the app's live activities on a static stack, with the most recently added on top. This
 * lets code outside an Activity find the visible screen, finish screens by instance or class, or
 * close them all. Activities are expected to add themselves; finishActivity both removes and
 * finishes one, while removeActivity only drops the reference. startAct launches an activity from
 * whatever context is available. appExit finishes everything and, unless the app is going to the
 * background, ends the process.
 */
package tv.douyu.control.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Stack;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import tv.douyu.misc.util.UMengUtils;

/**
 * Activity管理<br/>
 */
public class QieActivityManager {

    private static final String TAG = "QieActivityManager";
    /**
     * Created on the first addActivity. Only getActivitySize, finishAllActivity and currentActivity
     * accept it while still null; the other methods assume an Activity has been added.
     */
    private static Stack<Activity> activityStack;
    private static QieActivityManager instance;
    public static String entry;

    private QieActivityManager() {

    }

    /**
     * 单一实例
     */
    public static synchronized QieActivityManager getInstance() {
        if (instance == null) {
            instance = new QieActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 判断class是否是栈顶
     */
    public boolean isCurrent(Class clazz) {
        // Compares class names with the top activity's. When the stack is empty, currentActivity
        // returns null; the exception this raises is caught, so the answer is false.
        try {
            return TextUtils.equals(clazz.getName(), currentActivity().getClass().getName());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前显示的Activity
     */
    public Activity currentActivity() {
        // Returns null on an empty or not yet created stack instead of throwing.
        Activity activity = null;
        try {
            if (activityStack != null)
                activity = activityStack.lastElement();
        } catch (NoSuchElementException ex) {
            ex.printStackTrace();
        }
        return activity;

    }

    /**
     * 当前显示的上一个Activity
     */
    public Activity lastActivity() {
        // Returns the activity just below the top, or null when fewer than two are tracked.
        Activity activity = null;
        if (activityStack.size() >= 2) {
            activity = activityStack.get(activityStack.size() - 2);
        }

        return activity;

    }

    /**
     * 结束当前的Activity
     */
    public void finishActivity() {
        finishActivity(activityStack.lastElement());
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so a later removeActivity for the same instance finds nothing
            // to remove.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除栈 activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);

        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免遍历时移除元素
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Uses exact class equality, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 当前activity栈的size
     */
    public int getActivitySize() {
        return activityStack == null ? 0 : activityStack.size();
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        // Finishes every entry from the bottom of the stack upward, then clears the stack in one
        // step instead of removing entries during the loop.
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i)) {
                LogUtil.i(TAG, "[finishAllActivity]" + activityStack.get(i));
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束所有Activity
     */
    public void appExit(Context context, boolean isBackground) {
        // The finally block runs even when finishAllActivity throws, so the log and the process
        // exit still happen on that path.
        try {
            finishAllActivity();
        } catch (Exception e) {
            return;
        } finally {
            LogUtil.i(TAG, "[appExit] isBackground:" + isBackground);
            if (!isBackground) {
                UMengUtils.onKillProcess(context);
                System.exit(0);
            }
        }
    }

    public static void startAct(Intent intent, Class cls) {
        // Prefers the top activity as the launching context and falls back to the application when
        // none is tracked.
        Context curtCtx = QieActivityManager.getInstance().currentActivity();
        if (curtCtx == null)
            curtCtx = SoraApplication.getInstance();

        // A passed intent keeps its extras and flags and only has its target class set.
        if (intent == null)
            intent = new Intent(curtCtx, cls);
        else
            intent.setClass(curtCtx, cls);

        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, because
        // that context has no task of its own.
        if (curtCtx == SoraApplication.getInstance())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        curtCtx.startActivity(intent);
    }

    public static void startAct(Class cls) {
        startAct(null, cls);
    }


}
