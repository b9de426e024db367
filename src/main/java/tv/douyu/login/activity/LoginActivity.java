/*
 * Sends logged-out users to the login route and hosts a quick-login dialog that closes this
 * activity once the dialog is dismissed. The static jump methods check login state and ask the
 * router to open login only when no user is logged in. onCreate hides the navigation bar and then
 * posts a task to the window's decor view. That task reuses the dialog fragment or builds a new
 * one from the intent's entryName and login_title extras, then shows it. The dialog's dismiss
 * listener posts a second task that finishes the activity.
 */
package tv.douyu.login.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tv.douyu.login.QuickLoginDialog;
import tv.douyu.user.manager.UserInfoManager;

@Route(path = "/user/quick_login")
public class LoginActivity extends SoraActivity {

    /**
     * Same as the two-argument form with a null intent, so the result depends only on login state.
     */
    public static boolean jump(String entryName) {
        return jump(entryName , null) ;
    }

    /**
     * Returns exactly what jump(entryName) returns; title plays no part in the result.
     */
    public static boolean jumpf(String entryName, String title) {
        return jump(entryName);
    }

    /**
     * Returns true when no user is logged in, after asking the router to open login with
     * entryName, and false when a user is already logged in. The intent argument is never read.
     */
    public static boolean jump(String entryName , Intent intent) {
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            ARouterNavigationManager.Companion.getInstance().login(entryName);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stays null until the first posted task in onCreate runs, then holds the found or newly built
     * dialog.
     */
    private QuickLoginDialog quickLoginDialog ;
    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }
    @Override
    public void initView() {
        // Keeps the bar helper in the inherited field and makes the status bar transparent behind
        // this screen.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLogic() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏虚拟导航栏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // The block runs on the main thread about 100 ms after it is posted, after onCreate has
        // returned.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {

                String name = getIntent().getStringExtra("entryName");
                String title = getIntent().getStringExtra("login_title");
                // A dialog already registered under the "quick_login" tag, for example one
                // restored after the activity was recreated, is reused instead of being added a
                // second time. Arguments are set only on a newly built dialog.
                if (quickLoginDialog == null) {
                    quickLoginDialog = (QuickLoginDialog) getSupportFragmentManager().findFragmentByTag("quick_login");
                    if (quickLoginDialog == null) {
                        quickLoginDialog = new QuickLoginDialog() ;
                        Bundle bundle = new Bundle() ;
                        bundle.putString("entryName" , name);
                        bundle.putString("login_title" , title);
                        quickLoginDialog.setArguments(bundle);
                    }
                    // The listener is attached in both cases, so a reused dialog also closes this
                    // activity.
                    quickLoginDialog.setOnDismissListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips finish() when the activity is already finishing, so it
                                    // is not finished twice.
                                    if(!LoginActivity.this.isFinishing()){
                                        finish();
                                    }
                                }
                            }, 200);
                            // Function0<Unit> needs a return value, and Java code returns null
                            // here.
                            return null;
                        }
                    });
                }

                // Showing an already added fragment again under the same tag would fail, so show
                // is called only once.
                if (!quickLoginDialog.isAdded()) {
                    quickLoginDialog.show(getSupportFragmentManager(), "quick_login");
                }
            }
        } , 100);
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
