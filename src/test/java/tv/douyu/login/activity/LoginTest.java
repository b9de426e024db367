/*
 * Drives BaseLoginPresenter and the routed login dialog under Robolectric, with canned server
 * replies from TestApi, and checks the requests sent, the toasts shown and what UserInfoManager
 * keeps afterwards. setUp builds a presenter over a bare FragmentActivity whose view model records
 * toasts in a list, so the first two tests read messages from that list, while the dialog test
 * reads them from TestToasts. Each test sets its replies before the call that needs them and then
 * waits with TestApi.await, because the logins finish asynchronously. Login state and the
 * privacy-agreement flag are cleared after every test, so later tests start as a guest.
 */
package tv.douyu.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.welvebex.qq.QqManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import tv.douyu.login.QuickLoginDialog;
import tv.douyu.user.manager.UserInfoManager;

/** Logging in with an SMS code (the sign-in services themselves are stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Messages the presenter passes to toastMsg, in order. JUnit makes a new test instance per
     * test, so each equality check sees only the current test's toasts.
     */
    private final List<String> toasts = new ArrayList<>();
    private BaseLoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        // Start as a guest, so hasLogin turns true only through the login under test.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        // setup() takes the activity through create, start and resume, so the lifecycle handed to
        // the presenter is active.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view model gives the presenter this activity and its lifecycle and captures toasts
        // rather than showing them. onLoginFinished does nothing, so no screen is closed in these
        // tests.
        presenter = new BaseLoginPresenter(new BaseLoginViewModel() {
            public FragmentActivity getLoginActivity() { return activity; }
            public Lifecycle getLoginLifecycle() { return activity.getLifecycle(); }
            public void toastMsg(String msg) { toasts.add(msg); }
            public void onLoginFinished() { }
        }, 0);
    }

    @After
    public void tearDown() {
        // Logs out and withdraws privacy consent so the next test starts from a guest who has not
        // agreed.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void anSmsCodeIsSentThenTheLoginKeepsTheUserAndToken() throws Exception {
        TestApi.reply("v3/sms/message_code", "ok");
        // A one-element array lets the lambda set a flag, since a lambda may capture only
        // effectively final locals.
        boolean[] codeSent = {false};
        // The callback is a Kotlin function type returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        presenter.getVerifyCode("13800000000", () -> {
            codeSent[0] = true;
            return Unit.INSTANCE;
        });
        // Blocks until the callback has run, because the request and toast checks below depend on
        // it.
        TestApi.await(() -> codeSent[0]);
        // The code request goes out as a GET with its payload in the data query parameter.
        assertNotNull(TestApi.request("GET /api/v3/sms/message_code?data="));
        // Exactly one toast, the success message, and nothing else.
        assertEquals(List.of("验证码发送成功"), toasts);

        TestApi.reply("v3/account/new_api/sms_code_login", "{\"uid\":\"501\",\"nickName\":\"Ann\",\"token\":\"tk-1\","
                + "\"expInfo\":{\"current\":{\"lv\":3,\"score\":\"10\"},\"next\":{\"lv\":4,\"score\":\"20\"}}}");
        // screens left open by earlier tests refresh the user after a login; the server knows them
        TestApi.reply("v1/account/info", "{\"error\":0,\"data\":{\"uid\":\"501\",\"nickName\":\"Ann\"}}");
        presenter.phoneNumberLogin("13800000000", "4321");
        // Waits for both the saved login and the online-tracking request, so the user is stored
        // and the follow-up request has gone out before the asserts run.
        TestApi.await(() -> UserInfoManager.Companion.getInstance().hasLogin() && TestApi.request("online-tracking") != null);

        String login = TestApi.request("/api/v3/account/new_api/sms_code_login");
        // The login must be a POST whose body has a data field; on failure the message shows the
        // whole request.
        assertTrue(login, login.startsWith("POST") && login.contains("\"data\""));
        // The failure message carries the toasts and every recorded request to explain why uid 501
        // from the reply was not stored.
        assertEquals(toasts + " " + TestApi.requests, "501", UserInfoManager.Companion.getInstance().getUid());
        assertEquals("tk-1", UserInfoManager.Companion.getInstance().getToken());
        // The reply's nickName field is read back under the key nickname.
        assertEquals("Ann", UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname"));
    }

    @Test
    public void aPasswordLoginSendsTheCredentialsAndKeepsTheToken() throws Exception {
        TestApi.reply("v3/account/login", "{\"uid\":\"502\",\"token\":\"tk-2\","
                + "\"expInfo\":{\"current\":{\"lv\":1},\"next\":{\"lv\":2}}}");
        // TAG_PASSWORD selects the password path, and the presenter must keep it as its login tag,
        // which is checked below.
        presenter.login("ann", "secret", "密码", BaseLoginPresenter.TAG_PASSWORD);
        TestApi.await(() -> UserInfoManager.Companion.getInstance().hasLogin());

        String login = TestApi.request("/api/v3/account/login");
        // Both the account and the password must appear in the POST.
        assertTrue(login, login.startsWith("POST") && login.contains("\"data\"") && login.contains("ann") && login.contains("secret"));
        assertEquals(BaseLoginPresenter.TAG_PASSWORD, presenter.getMLoginTag());
        assertEquals("tk-2", UserInfoManager.Companion.getInstance().getToken());
    }

    /** The login dialog that a guest gets (route /user/quick_login), in its account and password mode. */
    @Test
    public void theLoginDialogShowsTheRefusalsThenLogsInAndClosesItsScreen() throws Exception {
        TestApi.agreeAndInit();
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        // Routing a login starts LoginActivity. The test catches it as the next started intent
        // instead of launching it.
        ARouterNavigationManager.Companion.getInstance().login("我的");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the caught intent so it gets the same extras.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Runs 200 ms of posted main-looper work so the dialog fragment tagged quick_login is
        // attached and has a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View dialog = ((QuickLoginDialog) screen.getSupportFragmentManager().findFragmentByTag("quick_login")).requireView();
        // The agreement is ticked before any login button is tapped.
        TestApi.tap(dialog.findViewById(R.id.view_agreement));

        TestApi.tap(dialog.findViewById(R.id.btn_login_weixin));
        assertEquals("您还未安装微信客户端！", TestToasts.latest());
        // The QQ button is tapped only after QqManager has a Tencent instance, so the tap reaches
        // a login attempt, which ends in the failure toast.
        TestApi.await(() -> QqManager.Companion.getInstance().getTencent() != null);
        TestApi.tap(dialog.findViewById(R.id.btn_login_qq));
        assertEquals("登录失败，请稍后重试", TestToasts.latest());

        // Switches the dialog to account and password mode. Idling for 600 ms lets the switch
        // finish before layout.
        TestApi.tap(dialog.findViewById(R.id.btn_change_login_type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestApi.layOut(dialog.getRootView());
        // All three inputs must be laid out within the screen.
        TestApi.assertOnScreen(dialog.findViewById(R.id.nickname_input), dialog.findViewById(R.id.password_input), dialog.findViewById(R.id.login_btn));
        ((EditText) dialog.findViewById(R.id.nickname_input)).setText("ann");
        ((EditText) dialog.findViewById(R.id.password_input)).setText("wrong1");
        // A 400 reply whose message the dialog shows unchanged as its toast.
        TestApi.replyStatus("v3/account/login", 400, "{\"code\":101,\"message\":\"密码错误\"}");
        TestApi.tap(dialog.findViewById(R.id.login_btn));
        TestApi.await(() -> "密码错误".equals(TestToasts.latest()));
        assertEquals("密码错误", TestToasts.latest());
        // The wrong password was sent in the request.
        assertTrue(TestApi.request("/api/v3/account/login").contains("wrong1"));

        // TestApi.use() is called again before the successful reply, as at the start of a test.
        TestApi.use();
        TestApi.reply("v3/account/login", "{\"uid\":\"505\",\"token\":\"tk-5\","
                + "\"expInfo\":{\"current\":{\"lv\":1},\"next\":{\"lv\":2}}}");
        ((EditText) dialog.findViewById(R.id.password_input)).setText("secret");
        TestApi.tap(dialog.findViewById(R.id.login_btn));
        TestApi.await(() -> "登录成功".equals(TestToasts.latest()));
        // A further 300 ms of idling lets the dialog close its screen after the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("登录成功", TestToasts.latest());
        assertEquals("tk-5", UserInfoManager.Companion.getInstance().getToken());
        assertTrue(screen.isFinishing());
    }
}
