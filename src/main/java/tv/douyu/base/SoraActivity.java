/*
 * Shared base for the app's activities. Every setContentView form goes through init. Unless
 * getToolbarShow returns false, init wraps the content with a ToolBarHelper toolbar. It then binds
 * views, passes intent extras to getBundleExtras, sets up the system bars, and runs initView,
 * initData and initLogic in that order. Static state counts started activities across all
 * subclasses, so a foreground or background flag is pushed to TencentWdkUtils from onStart and
 * onStop. A back press goes to an open share window or the top back-stack fragment first.
 */
package tv.douyu.base;

import com.tencent.tv.qie.base.SoraApplication;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renrilix.xxhander.BaseHandlerOperate;
import com.renrilix.xxhander.BaseHandlerUpDate;
import com.tencent.tv.qie.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Properties;

import tv.douyu.control.api.APIHelper;
import tv.douyu.base.util.ChannelUtil;
import tv.douyu.misc.util.TencentWdkUtils;
import tv.douyu.news.event.BackPressedEvent;
import tv.douyu.news.widght.video.Backable;
import tv.douyu.view.dialog.ShareWindow;
import tv.douyu.view.view.ToolBarHelper;

/**
 * @Description: 基类
 */
public abstract class SoraActivity extends RxAppCompatActivity
        implements PullToRefreshBase.OnRefreshListener2, BaseHandlerUpDate{

    /**
     * Obtained from BaseHandlerOperate.getBaseHandlerOperate in onCreate and null before it.
     */
    public BaseHandlerOperate handle = null;

    /**
     * These toolbar views are found by id in setToolBarInfo. They stay null when getToolbarShow
     * returns false or the inflated bar has no view with that id.
     */
    public TextView btn_right;
    public ImageView btn_back;
    public TextView txt_title;
    public ImageView image_right;
    public ImageView image_right2;
    public ImageView iv_close;
    public CheckBox checkBox_right;
    /**
     * Set only in initSystemBarTintManager, so onDestroy null-checks it for activities that never
     * set a content view.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Both stay null when getToolbarShow returns false.
     */
    public Toolbar mToolbar;
    public ToolBarHelper mToolBarHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handle = BaseHandlerOperate.getBaseHandlerOperate();
    }

    /**
     * Static, so it is shared by every SoraActivity in the process: raised in onStart and lowered
     * in onStop, it counts activities currently started.
     */
    private static int compatStartCount = 0;
    /**
     * Last foreground state pushed to TencentWdkUtils. onStart sets it to true and onStop sets it
     * to false.
     */
    private static boolean isCompatForeground = true;
    private static Properties mEvent = new Properties();

    @Override
    protected void onStart() {
        super.onStart();
        // The count rises before the foreground check, so the delivered callback below sees this
        // activity as started.
        compatStartCount++;
        if (isAppOnForeground()) {
          // The foreground flag is set and pushed on the main thread while an activity is still
          // started, but only when this process is foreground at start.
          Observable.create(new ObservableOnSubscribe<Object>() {
            @Override public void subscribe(ObservableEmitter<Object> e) throws Exception {
              e.onNext(Boolean.TRUE);
              e.onComplete();
            }
          }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
              // Checked again on delivery because the push arrives asynchronously, and onStop may
              // have lowered the count to zero in the meantime.
              if (compatStartCount > 0) {
                isCompatForeground = true;
                TencentWdkUtils.getInstance(SoraApplication.getInstance()).pushTencentData(isCompatForeground);
              }
            }
          });
        }
    }

    @Override
    public void handleMessage(Message message) {

    }

    /**
     * 初始化状态栏管理器
     */
    protected void initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true, 0.2f);

        // init applies the configured status bar color and font settings, so it must follow the
        // builder calls.
        mImmersionBar.init();

    }
    private void initNavgationBar() {
        // setNavigationBarColor exists only from Lollipop on, and the color is applied only when
        // ChannelUtil reports the "jinli" channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && "jinli".equals(ChannelUtil.getChannel(SoraApplication.getInstance()))) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_navgation_bar));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three setContentView overloads end in init. A resID of 0 means a View was passed
        // instead of a layout id.
        init(layoutResID, null, null);
    }

    private void init(int resID, View view, ViewGroup.LayoutParams params) {
        if (getToolbarShow()) {
            if (resID != 0) {
                mToolBarHelper = new ToolBarHelper(this, resID);
            } else {
                mToolBarHelper = new ToolBarHelper(this, view);
            }

            mToolbar = mToolBarHelper.getToolBar();
            // Layout params are used only when both a view and params were given. A layout id
            // always takes the one-argument call.
            if (view != null && params != null) {
                super.setContentView(mToolBarHelper.getContentView(), params);
            } else {
                super.setContentView(mToolBarHelper.getContentView());
            }
            setSupportActionBar(mToolbar);
            // onCreateCustomToolBar inflates view_action_bar into the toolbar, so it must run
            // before setToolBarInfo looks up btn_back and the rest by id. An override that skips
            // the inflation leaves btn_back null when its listener is set.
            onCreateCustomToolBar(mToolbar);

            setToolBarInfo();
        } else {
            if (resID != 0) {
                super.setContentView(resID);
            } else if (view != null && params != null) {
                super.setContentView(view, params);
            } else {
                super.setContentView(view);
            }
        }

        // Binding comes after the content and toolbar are in place and before the hooks, so
        // subclasses see bound fields. getBundleExtras runs only when the intent carries extras.
        ButterKnife.bind(getActivity());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getBundleExtras(bundle);
        }
        initSystemBarTintManager();
        initNavgationBar();
        // Each setContentView call repeats this whole sequence, including the three subclass
        // hooks.
        initView();
        initData();
        initLogic();

    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.view_action_bar, toolbar);

        // Zeroing the relative content insets removes the toolbar's start and end gaps around the
        // inflated bar.
        toolbar.setContentInsetsRelative(0, 0);
    }

    /**
     * 是否显示 Toolbar，子类可重载此方法
     */
    public boolean getToolbarShow() {
        return true;
    }

    @Override
    public void setContentView(View view) {
        init(0, view, null);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        init(0, view, params);
    }

    /**
     * 判断 App 进程是否处于前台
     */
    public boolean isAppOnForeground() {
        // Looks for a running process named exactly like the package with IMPORTANCE_FOREGROUND.
        // App processes with any other name are ignored.
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // A null process list from the system counts as background.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在 onPostCreate 中回调，子类可重载此方法
     */
    protected void onInitialize(Bundle bundle) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Subclasses receive savedInstanceState here, which is null on a fresh start.
        onInitialize(savedInstanceState);

    }

    /**
     * 初始化 Toolbar 中的控件，可重载
     */
    protected void setToolBarInfo() {

        btn_back = (ImageView) mToolbar.findViewById(R.id.btn_back);
        txt_title = (TextView) mToolbar.findViewById(R.id.txt_title);
        btn_right = (TextView) mToolbar.findViewById(R.id.btn_right);
        image_right = (ImageView) mToolbar.findViewById(R.id.image_right);
        image_right2 = (ImageView) mToolbar.findViewById(R.id.image_right2);
        iv_close = (ImageView) mToolbar.findViewById(R.id.iv_close);
        checkBox_right = (CheckBox) mToolbar.findViewById(R.id.checkBox_right);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden only when isKeyboardShown estimates it is open.
                // peekDecorView can return null, and then nothing is hidden.
                if (isKeyboardShown(getWindow().getDecorView().getRootView())) {
                    // 先隐藏键盘
                    View vs = getWindow().peekDecorView();
                    if (vs != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(vs.getWindowToken(), 0);
                    }
                }
                // Exceptions thrown by back handling are printed and do not propagate out of the
                // click listener.
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Starts with the activity's title, which setTxt_title can replace later.
        txt_title.setText(getTitle());
    }

    protected void setTxt_title(String tintle) {
        // Finds the title view lazily when setToolBarInfo has not filled it. This needs mToolbar
        // to be non-null.
        if (txt_title == null)
            txt_title = (TextView) mToolbar.findViewById(R.id.txt_title);
        txt_title.setText(tintle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean focus;
        switch (item.getItemId()) {
            // The toolbar's home button takes the same path as the system back key.
            case android.R.id.home:
                onBackPressed();
                focus = true;
                break;
            default:
                focus = super.onOptionsItemSelected(item);
                break;
        }
        return focus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so analytics sees each resume and pause of
        // this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unlike onStart, the background push here depends only on the process importance check,
        // not on the remaining count.
        compatStartCount--;
        if (!isAppOnForeground()) {
            isCompatForeground = false;
            TencentWdkUtils.getInstance(this).pushTencentData(isCompatForeground);
        }
    }

    @Override
    protected void onDestroy() {
        // Requests registered for this activity with APIHelper are cancelled before the superclass
        // teardown.
        APIHelper.cancelAll(this);
        super.onDestroy();
        // Runs on every activity destroy, although getInstance is called with this activity each
        // time.
        TencentWdkUtils.getInstance(this).realease();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initLogic();

    protected Context getContext() {
        return this;
    }

    protected Activity getActivity() {
        return this;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    public boolean isKeyboardShown(View rootView) {
        // Worked example: at density 3 the threshold is 300 px. With the root bottom at 2000 and
        // the visible frame bottom at 1200, the difference is 800, so this returns true. At 1950
        // the difference is 50, so it returns false.
        final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        return heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT * dm.density;
    }

    protected void readyGo(Class<?> clazz) {
        this.readyGo(clazz, null);
    }

    /**
     * Extras are copied into the intent only when a bundle is given. A null bundle starts the
     * target with no extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        this.readyGoThenKill(clazz, null);
    }

    /**
     * The new activity is started before this one finishes.
     */
    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    /**
     * Unlike the three-argument form, this passes no extras.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only one listener is kept. Setting another replaces it, and null stops forwarding.
     */
    private PreferenceManager.OnActivityResultListener onActivityResultListener = null;

    public void setOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        onActivityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener gets the result after the superclass has handled it.
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While ShareWindow.isShowingSingle is set, back only posts a BackPressedEvent on EventBus
        // and the activity stays open.
        if (ShareWindow.isShowingSingle) {
            de.greenrobot.event.EventBus.getDefault().post(new BackPressedEvent());
        } else {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = getCurrentFragment();
            // A top fragment that implements Backable gets the press first, and returning true
            // consumes it. Otherwise the default back handling runs.
            if (fragment != null
                    && (fragment instanceof Backable && ((Backable) fragment).onBackPressed())) {
                // fragment no need handler
            } else {
                super.onBackPressed();
            }
        }
    }

    public Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Looks the fragment up by the name of the newest back-stack entry, so it is found only if
        // it was added with a tag equal to that name. An empty back stack gives null.
        return fm.getBackStackEntryCount() > 0 ? fm.findFragmentByTag(fm.getBackStackEntryAt(
                fm.getBackStackEntryCount() - 1).getName()) : null;
    }

}
