/*
 * Opens NewLoginActicity through ARouter and directly, then drives its password form. A password
 * that is too short is refused before any request, a server refusal keeps the screen open with no
 * user logged in, and a good password logs in and finishes the screen. The second test holds the
 * login request to show that back closes both the loading dialog and the screen, and that the late
 * reply is still handled. tearDown releases any held login request before clearing the user, so a
 * held request does not outlive its test.
 */
package tv.douyu.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.douyu.user.manager.UserInfoManager;

/** The login screen on /user/new_login (opened when a guest starts a live). */
@RunWith(RobolectricTestRunner.class)
public class NewLoginTest {

    @After
    public void tearDown() {
        // Runs even when a test fails before its own release, so a held request never carries
        // over.
        TestApi.release("v3/account/login");
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theRoutedScreenChecksThePasswordThenLogsInAndCloses() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Cleared after init so the screen opens for a guest.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        // The route carries intent_flag 1 and is started from a resumed FragmentActivity. The next
        // started intent catches the result.
        ARouter.getInstance().build("/user/new_login").withInt("intent_flag", 1)
                .navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(NewLoginActicity.class.getName(), intent.getComponent().getClassName());
        NewLoginActicity activity = Robolectric.buildActivity(NewLoginActicity.class, intent).setup().get();
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.nickname_input), activity.findViewById(R.id.password_input), activity.findViewById(R.id.login_btn));

        ((EditText) activity.findViewById(R.id.nickname_input)).setText("ann");
        ((EditText) activity.findViewById(R.id.password_input)).setText("1234");
        // A four-character password is refused on the client with the short-password toast.
        TestApi.tap(activity.findViewById(R.id.login_btn));
        assertEquals(activity.getString(R.string.password_short), TestToasts.latest());
        // null means no login request reached TestApi.
        assertNull(TestApi.request("v3/account/login"));

        TestApi.replyStatus("v3/account/login", 400, "{\"code\":101,\"message\":\"密码错误\"}");
        ((EditText) activity.findViewById(R.id.password_input)).setText("wrong1");
        TestApi.tap(activity.findViewById(R.id.login_btn));
        TestApi.await(() -> "密码错误".equals(TestToasts.latest()));
        assertEquals("密码错误", TestToasts.latest());
        // After a refusal the screen stays open and no user is logged in.
        assertTrue(!activity.isFinishing() && !UserInfoManager.Companion.getInstance().hasLogin());

        TestApi.use();
        TestApi.reply("v3/account/login", "{\"uid\":\"503\",\"token\":\"tk-3\","
                + "\"expInfo\":{\"current\":{\"lv\":1},\"next\":{\"lv\":2}}}");
        ((EditText) activity.findViewById(R.id.password_input)).setText("secret");
        TestApi.tap(activity.findViewById(R.id.login_btn));
        // Waits for both the saved login and the finishing screen, since either may come last.
        TestApi.await(() -> UserInfoManager.Companion.getInstance().hasLogin() && activity.isFinishing());
        String login = TestApi.request("/api/v3/account/login");
        assertTrue(login, login.startsWith("POST") && login.contains("ann") && login.contains("secret"));
        assertEquals("tk-3", UserInfoManager.Companion.getInstance().getToken());
        assertEquals("登录成功", TestToasts.latest());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAHangingLoginsLoadingViewAndTheScreen() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Built without an intent, unlike the routed test.
        NewLoginActicity activity = Robolectric.buildActivity(NewLoginActicity.class).setup().get();
        // The login request is held, so the loading dialog is still showing when back is pressed.
        TestApi.hold("v3/account/login");
        ((EditText) activity.findViewById(R.id.nickname_input)).setText("ann");
        ((EditText) activity.findViewById(R.id.password_input)).setText("secret");
        TestApi.tap(activity.findViewById(R.id.login_btn));
        // The loading dialog is the most recent dialog shown after the tap.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // A full down-and-up back press on the dialog must dismiss it and also finish the
        // activity.
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(loading.isShowing());
        assertTrue(activity.isFinishing());
        // the late reply is still taken, as a refusal
        TestApi.replyStatus("v3/account/login", 400, "{\"code\":101,\"message\":\"密码错误\"}");
        // Releasing lets the held request complete with the 400 reply set just before.
        TestApi.release("v3/account/login");
        TestApi.await(() -> "密码错误".equals(TestToasts.latest()));
        assertEquals("密码错误", TestToasts.latest());
    }
}
