/*
 * A base activity that wraps each screen's content in an optional toolbar, runs a fixed set-up
 * sequence and routes back presses through a chain of handlers. All three setContentView overloads
 * go to init, which either wraps the layout with ToolBarHelper or sets it directly. It then reads
 * the intent extras, sets up system bars and inset padding, and finally calls initView, initData
 * and initLogic in that order. The mStateSaved flag is set in onStop and onSaveInstanceState and
 * cleared in onCreate, onStart and onResume. While it is set, the default back action is skipped
 * and key presses are swallowed. A fragment-lifecycle callback adds bottom inset padding to most
 * dialog fragments, and every activity result is posted to EventBus before reaching the optional
 * listener.
 */
package com.tencent.tv.qie.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.room.common.bean.ChinaPayEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.BaseFullBottomSheetFragment;
import tv.douyu.base.R;
import tv.douyu.base.android.BaseBottomDialogFragment;
import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.InheritableDialogFragment;
import tv.douyu.base.view.ToolBarHelper;

/**
 * Subclasses override the empty hooks and getToolbarShow; the rest of the set-up is driven by
 * setContentView and the lifecycle overrides below.
 */
public abstract class SoraActivity extends RxAppCompatActivity {

    /**
     * Replaced with a new ImmersionBar each time initSystemBarTintManager or setNavigationColor
     * runs.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * 添加一个对返回按键监听的类，先后顺序是倒序排放的,如果遇到返回true则跳过后续逻辑
     */
    protected List<Backable> backableList = new ArrayList<>();

    /**
     * Toolbar
     */
    public ImageView btnBack;
    /**
     * These toolbar view fields are filled only by setToolBarInfo. They stay null when
     * getToolbarShow() returns false or before setContentView has run.
     */
    public TextView txtTitle;
    public TextView txtTitleCenter;
    public TextView btnRight;
    public TextView btnRight1;
    public ImageView imageRight;
    public ImageView imageRight2;
    public ImageView imageRight3;
    public ImageView ivClose; //放到左侧的关闭按钮
    public CheckBox checkBoxRight;
    public View viewBottomBaseLine;
    public LinearLayout actionLayout;


    /**
     * Assigned only in init when the toolbar is shown; getWindowInsetsTargetView checks it for
     * null.
     */
    public ToolBarHelper toolBarHelper;
    public Toolbar toolbar;

    /**
     * Holds a single listener: setting a new one replaces the old one, and null clears it.
     */
    @Nullable
    private PreferenceManager.OnActivityResultListener onActivityResultListener;

    /**
     * 是否已保存实例状态（之后不再处理返回键）
     */
    private boolean mStateSaved;

    //是否需要显示标题
    public boolean getToolbarShow() {
        // Returning false makes init set the layout without the toolbar wrapper. It also turns off
        // top inset padding through shouldApplyTopWindowInsets.
        return true;
    }

    /**
     * Called from onPostCreate, so any setContentView call made in a subclass's onCreate has
     * already completed.
     */
    public void onInitialize(Bundle savedInstanceState) {
    }

    //初始化数据
    protected void getBundleExtras(Bundle extras) {
    }

    //加载布局init
    protected void initView() {
    }

    //初始化数据init
    protected void initData() {
    }

    //初始化逻辑init
    protected void initLogic() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is broadcast as a ChinaPayEvent whatever its request code, before the
        // registered listener sees it.
        EventBus.getDefault().post(new ChinaPayEvent(requestCode, resultCode, data));
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Duplicates, judged by equals, are ignored. Listeners added later are asked first in
     * onBackPressed.
     */
    public void addonBackPressedListener(Backable backable) {
        if (!backableList.contains(backable)) {
            backableList.add(backable);
        }
    }

    public Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Looks up the fragment whose tag equals the name of the top back-stack entry. It
            // returns null when the back stack is empty or no fragment carries that tag.
            return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1).getName());
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        // The top back-stack fragment gets the first chance to consume the press, ahead of every
        // registered listener.
        if (currentFragment != null && currentFragment instanceof Backable && ((Backable) currentFragment).onBackPressed()) {
            return;
        }
        // Walks the list from newest to oldest. With [A, B], B is asked first, and A is asked only
        // if B returns false.
        for (int i = backableList.size() - 1; i >= 0; i--) {
            if (backableList.get(i).onBackPressed()) return;
        }
        // After onStop or onSaveInstanceState, the default back action is skipped, since popping
        // fragments once state is saved would throw IllegalStateException.
        if (!mStateSaved) {
            super.onBackPressed();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Pins the system font scale to 1. For example, a user setting of 1.3 is reset so that sp
        // sizes render unscaled. updateConfiguration runs only when the value differs.
        if (config.fontScale != 1f) {//非默认值
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStateSaved = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        mStateSaved = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here until onStart or onResume, back presses and key events are not passed on to
        // the framework.
        mStateSaved = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that it applies to the window being
        // created.
        setTheme(R.style.Theme_Immersion);
        super.onCreate(savedInstanceState);
        mStateSaved = false;
        // The true flag makes the callback recursive, so dialogs shown by child fragment managers
        // are covered too. It is unregistered in onDestroy before super.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.dialogInsetsCallback, true);
    }
    @Override
    protected void onDestroy() {
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.dialogInsetsCallback);
        super.onDestroy();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mStateSaved = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While state is saved, the key is consumed by returning true and never reaches the
        // default handling.
        if (! mStateSaved) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onInitialize(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null == permissions || permissions.length == 0) {
            return;
        }
        for (String permission : permissions) {
            //判断权限是否允许
            if (ContextCompat.checkSelfPermission(this, permission) == -1) {
                if (Manifest.permission.CAMERA.equals(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ToastUtils.getInstance().toast("没有相机权限,请去手机设置应用中开启该权限");
                    // Returning after the first toast means at most one message is shown per
                    // callback, even when several of these permissions were denied.
                    return;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.getInstance().toast("没有储存权限,请去手机设置应用中开启该权限");
                    return;
                } else if (Manifest.permission.RECORD_AUDIO.equals(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    ToastUtils.getInstance().toast("没有录音权限,请去手机设置应用中开启该权限");
                    return;
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.getInstance().toast("没有储存读取权限,请去手机设置应用中开启该权限");
                    return;
                }
            }
        }
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 设置背景颜色
     *
     */
    public void setNavigationColor(final String color) {
        // Posted to the UI thread so it can be called from any thread. The color is hex without a
        // leading '#': "FF0000" becomes "#FF0000". actionLayout must already exist, which requires
        // the toolbar to be shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mImmersionBar = ImmersionBar.with(getActivity());
                mImmersionBar
                        .statusBarDarkFont(true, 0.2f)
                        .statusBarColor("#" + color)
                        .navigationBarColor("#" + color)
                        .init();
                actionLayout.setBackgroundColor(Color.parseColor("#" + color));
                // For the "jinli" channel the window's navigation bar color is also set directly,
                // in addition to the ImmersionBar setting.
                if ("jinli".equals(ChannelUtil.getChannel(SoraApplication.getInstance()))) {
                    getWindow().setNavigationBarColor(Color.parseColor("#" + color));
                }
            }
        });

    }

    public Context getContext() {
        return this;
    }

    //界面相关
    protected void initSystemBarTintManager() {
        // White bars with dark icons. fitsSystemWindows is false, so the window does not fit
        // itself; setupWindowInsets adds the padding afterwards instead. Subclasses may override
        // this to change the colors.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.color_white)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * A non-zero res takes precedence over view. For example, setContentView(R.layout.x) arrives
     * here as init(x, null, null).
     */
    private void init(int res, View view, ViewGroup.LayoutParams params) {
        if (getToolbarShow()) {
            if (res != 0) {
                toolBarHelper = new ToolBarHelper(this, res);
            } else {
                toolBarHelper = new ToolBarHelper(this, view);
            }
            toolbar = toolBarHelper.getToolBar();

            // The params are used only when both view and params were passed.
            if (view != null && params != null) {
                super.setContentView(toolBarHelper.getContentView(), params);
            } else {
                super.setContentView(toolBarHelper.getContentView());
            }

            setSupportActionBar(toolbar);
            // The action bar layout must be inflated into the toolbar before setToolBarInfo looks
            // up its views. Otherwise the lookups return null and setting the back button's
            // listener fails.
            onCreateCustomToolBar(toolbar);
            setToolBarInfo();
        } else {

            if (res != 0) {
                super.setContentView(res);
            } else {
                if (view != null && params != null) {
                    super.setContentView(view, params);
                } else {
                    super.setContentView(view);
                }
            }
        }

        // Extras are delivered after the content view exists, so getBundleExtras may touch views.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            getBundleExtras(bundle);
        }

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initSystemBarTintManager();
        // System bar colors are set first, then edge-to-edge drawing is enabled, and only then is
        // inset padding applied to the target view.
        initNavgationBar();
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(getWindow());
        setupWindowInsets(getWindowInsetsTargetView(), shouldApplyTopWindowInsets());

        // These hooks run last, so they can rely on the views, the extras and the toolbar fields
        // being ready.
        initView();
        initData();
        initLogic();
    }

    private void initNavgationBar() {
        if ("jinli".equals(ChannelUtil.getChannel(SoraApplication.getInstance()))) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
    }

    public void setupWindowInsets(@Nullable View target) {
        // This variant pads only the bottom; top padding needs the two-argument form.
        setupWindowInsets(target, false);
    }

    public boolean shouldApplyTopWindowInsets() {
        return getToolbarShow();
    }

    public void setupWindowInsets(@Nullable View target, boolean applyTop) {
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(target, applyTop, true);
    }

    @Nullable
    public View getWindowInsetsTargetView() {
        // With the toolbar shown, the wrapper view from ToolBarHelper receives the padding.
        if (getToolbarShow() && toolBarHelper != null) {
            return toolBarHelper.getContentView();
        }
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        if (contentView == null) {
            return null;
        }
        // When the only child already fits system windows, null is returned so the padding is not
        // applied twice.
        if (contentView.getChildCount() == 1) {
            View child = contentView.getChildAt(0);
            if (child.getFitsSystemWindows()) {
                return null;
            }
        }
        return contentView;
    }

    /**
     * Setup the ToolBar info
     */
    protected void setToolBarInfo() {
        btnBack = (ImageView) toolbar.findViewById(R.id.btn_back);
        txtTitle = (TextView) toolbar.findViewById(R.id.txt_title);
        txtTitleCenter = (TextView) toolbar.findViewById(R.id.txt_title_center);
        btnRight = (TextView) toolbar.findViewById(R.id.btn_right);
        btnRight1 = (TextView) toolbar.findViewById(R.id.tv_right1);
        imageRight = (ImageView) toolbar.findViewById(R.id.image_right);
        imageRight2 = (ImageView) toolbar.findViewById(R.id.image_right2);
        imageRight3 = (ImageView) toolbar.findViewById(R.id.image_right3);
        ivClose = (ImageView) toolbar.findViewById(R.id.iv_close);
        checkBoxRight = (CheckBox) toolbar.findViewById(R.id.checkBox_right);
        viewBottomBaseLine = toolbar.findViewById(R.id.view_bottom_base_line);
        actionLayout = (LinearLayout) toolbar.findViewById(R.id.action_layout);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The soft keyboard is hidden before navigating back.
                if (SoraActivity.this.isKeyboardShown(SoraActivity.this.getWindow().getDecorView().getRootView())) {
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                // Exceptions from the back handling are caught so that click tracking below still
                // runs.
                try {
                    SoraActivity.this.onBackPressed();
                }catch (Exception e){
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Shows the activity's own title, which subclasses can later change with setTxtTitle.
        txtTitle.setText(getTitle());

    }

    private final FragmentManager.FragmentLifecycleCallbacks dialogInsetsCallback =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(
                        @NonNull FragmentManager fm,
                        @NonNull Fragment f,
                        @NonNull View v,
                        @Nullable Bundle savedInstanceState
                ) {
                    // Only DialogFragment subclasses, which include bottom-sheet dialogs, are
                    // handled by this callback.
                    if (!(f instanceof DialogFragment)) return;  // 不是 Dialog（或 BottomSheetDialog）就跳过
                    // 跳过不应外边处理的
                    if (f instanceof tv.douyu.base.BaseDialogFragment || f instanceof InheritableDialogFragment || f instanceof BaseFullBottomSheetFragment ||f instanceof BaseBottomDialogFragment ) {
                        return;
                    }
                    // This unqualified BaseDialogFragment is the one in this package, separate
                    // from tv.douyu.base.BaseDialogFragment checked above.
                    if(f instanceof  BaseDialogFragment){
                        return;
                    }
                    // 仅给 Dialog 添加底部安全区 padding
                    SystemBarInsetsHelper.applySystemBarInsetsAsPadding(v, /*top*/ false, /*bottom*/ true);
                }
            };

    /**
     * Inflates the custom action bar layout into the toolbar.
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.view_action_bar, toolbar);
        // Zero content insets let the inflated layout span the full width of the toolbar.
        toolbar.setContentInsetsRelative(0, 0);
    }

    public void setTxtTitle(String title) {
        // Looks the view up lazily if setToolBarInfo has not run yet. This still needs toolbar to
        // be non-null.
        if (null == txtTitle) {
            txtTitle = (TextView) toolbar.findViewById(R.id.txt_title);
        }

        txtTitle.setText(title);
    }

    public boolean isKeyboardShown(View rootView) {
        /* The keyboard counts as shown when the visible frame is more than 100 dp above the root view's bottom. */
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // For example, at density 3 the threshold is 300 px. A root bottom of 2400 with a visible
        // frame bottom of 1500 gives 900, so the keyboard counts as shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home item takes the same path as the hardware back key.
        if (id == android.R.id.home) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean isConsume = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return isConsume;
    }



    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // All three overloads go through init, so the toolbar wrapping and init hooks always
        // apply.
        init(layoutResID, null, null);
    }

    @Override
    public void setContentView(View view) {
        init(0, view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        init(0, view, params);
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        // The current activity is finished right after the new one is started, so it leaves the
        // task stack.
        finish();
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        // No extras are attached; use the overload that takes a Bundle to pass data.
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    public void setOnActivityResultListener(@Nullable PreferenceManager.OnActivityResultListener listener) {
        // Called from onActivityResult after the EventBus post.
        this.onActivityResultListener = listener;
    }
}
