package tv.douyu.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.tencent.tv.qie.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import tv.douyu.user.manager.UserInfoManager;

/** Job 47: logging in with an SMS code (the sign-in services themselves are stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final List<String> toasts = new ArrayList<>();
    private BaseLoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        presenter = new BaseLoginPresenter(new BaseLoginViewModel() {
            public FragmentActivity getLoginActivity() { return activity; }
            public Lifecycle getLoginLifecycle() { return activity.getLifecycle(); }
            public void toastMsg(String msg) { toasts.add(msg); }
            public void onLoginFinished() { }
        }, 0);
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void anSmsCodeIsSentThenTheLoginKeepsTheUserAndToken() throws Exception {
        TestApi.reply("v3/sms/message_code", "ok");
        boolean[] codeSent = {false};
        presenter.getVerifyCode("13800000000", () -> {
            codeSent[0] = true;
            return Unit.INSTANCE;
        });
        TestApi.await(() -> codeSent[0]);
        assertNotNull(TestApi.request("GET /api/v3/sms/message_code?data="));
        assertEquals(List.of("验证码发送成功"), toasts);

        TestApi.reply("v3/account/new_api/sms_code_login", "{\"uid\":\"501\",\"nickName\":\"Ann\",\"token\":\"tk-1\","
                + "\"expInfo\":{\"current\":{\"lv\":3,\"score\":\"10\"},\"next\":{\"lv\":4,\"score\":\"20\"}}}");
        presenter.phoneNumberLogin("13800000000", "4321");
        TestApi.await(() -> UserInfoManager.Companion.getInstance().hasLogin() && TestApi.request("online-tracking") != null);

        String login = TestApi.request("/api/v3/account/new_api/sms_code_login");
        assertTrue(login, login.startsWith("POST") && login.contains("\"data\""));
        assertEquals("501", UserInfoManager.Companion.getInstance().getUid());
        assertEquals("tk-1", UserInfoManager.Companion.getInstance().getToken());
        assertEquals("Ann", UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname"));
    }

    @Test
    public void aPasswordLoginSendsTheCredentialsAndKeepsTheToken() throws Exception {
        TestApi.reply("v3/account/login", "{\"uid\":\"502\",\"token\":\"tk-2\","
                + "\"expInfo\":{\"current\":{\"lv\":1},\"next\":{\"lv\":2}}}");
        presenter.login("ann", "secret", "密码", BaseLoginPresenter.TAG_PASSWORD);
        TestApi.await(() -> UserInfoManager.Companion.getInstance().hasLogin());

        String login = TestApi.request("/api/v3/account/login");
        assertTrue(login, login.startsWith("POST") && login.contains("\"data\"") && login.contains("ann") && login.contains("secret"));
        assertEquals(BaseLoginPresenter.TAG_PASSWORD, presenter.getMLoginTag());
        assertEquals("tk-2", UserInfoManager.Companion.getInstance().getToken());
    }
}
