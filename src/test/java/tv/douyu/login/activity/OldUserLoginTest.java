/*
 * Exercises OldUserLoginActivity. Its register row starts a page for a result, and the keyboard's
 * Go action on the password field submits the form. A one-letter account is refused before any
 * request, while a valid account logs in, keeps the token and finishes the screen. The second test
 * renders natively, lays out the agreement line, touches the middle of its privacy-policy words
 * where they are drawn, and expects the privacy web page to open with that title.
 */
package tv.douyu.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.user.R;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** The "old user" login screen checks the account, then logs in with the password. */
@RunWith(RobolectricTestRunner.class)
public class OldUserLoginTest {

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void aShortAccountIsRefusedThenTheLoginKeepsTheTokenAndCloses() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        // The reply is set before the screen is built.
        TestApi.reply("v3/account/login", "{\"uid\":\"504\",\"token\":\"tk-4\","
                + "\"expInfo\":{\"current\":{\"lv\":1},\"next\":{\"lv\":2}}}");
        OldUserLoginActivity activity = Robolectric.buildActivity(OldUserLoginActivity.class).setup().get();
        // Kept in a local because Go is sent from this field twice.
        EditText password = activity.findViewById(R.id.password_txt);

        // the register row opens the register page, waiting for its result
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        // The row is found by its visible text, and the first match is tapped.
        activity.getWindow().getDecorView().findViewsWithText(rows, "注册账号", android.view.View.FIND_VIEWS_WITH_TEXT);
        TestApi.tap(rows.get(0));
        // The register page is started for a result, so it is read with
        // getNextStartedActivityForResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult register = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(register.intent.getStringExtra("url").contains("/member/register"));

        TestApi.assertOnScreen(activity.findViewById(R.id.user_txt), password);
        ((EditText) activity.findViewById(R.id.user_txt)).setText("a");
        password.setText("secret");
        // Go submits without a button tap. With account "a" the short-account toast shows and no
        // login request is made.
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(activity.getString(R.string.account_short), TestToasts.latest());
        assertNull(TestApi.request("v3/account/login"));

        ((EditText) activity.findViewById(R.id.user_txt)).setText("ann");
        // The password stays the same, and the account is now three letters, so this second Go
        // reaches the server.
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        TestApi.await(() -> UserInfoManager.Companion.getInstance().hasLogin() && activity.isFinishing());
        String login = TestApi.request("/api/v3/account/login");
        assertTrue(login, login.startsWith("POST") && login.contains("ann") && login.contains("secret"));
        assertEquals("tk-4", UserInfoManager.Companion.getInstance().getToken());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the words lie where a phone draws them
    public void tappingThePrivacyLinkOfTheAgreementLineOpensThePrivacyPolicy() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        OldUserLoginActivity activity = Robolectric.buildActivity(OldUserLoginActivity.class).setup().get();
        android.widget.TextView line = activity.findViewById(R.id.tv_user_login_html);
        android.view.View root = activity.getWindow().getDecorView();
        TestApi.layOut(root);
        TestApi.assertOnScreen(line);

        // a finger on the middle of the words 隐私政策 in "登录即代表同意 隐私政策 和 软件许可及服务协议"
        int at = line.getText().toString().indexOf("隐私政策") + 2;
        android.text.Layout layout = line.getLayout();
        // The text line holding that character. Its top and bottom give the vertical middle of the
        // touch.
        int row = layout.getLineForOffset(at);
        int[] corner = new int[2];
        // The TextView's position in the window, because the touch is dispatched to the decor
        // view.
        line.getLocationInWindow(corner);
        // Waits until at least 800 ms have passed since CommonUtils.lastClickTime, so the touch
        // does not fall within 800 ms of the last recorded click.
        TestApi.await(() -> System.currentTimeMillis() - tv.douyu.misc.util.CommonUtils.lastClickTime >= 800);
        // x adds the left padding and the character's horizontal offset to the view's corner. y
        // adds the top padding and the middle of the character's line.
        TestApi.touch(root, corner[0] + line.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at),
                corner[1] + line.getTotalPaddingTop() + (layout.getLineTop(row) + layout.getLineBottom(row)) / 2f);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(tv.douyu.view.activity.PrivacyAgreementWebActivity.class.getName(), opened.getComponent().getClassName());
        // The title extra names the page that opened.
        assertEquals("隐私政策", opened.getExtras().getString("title"));
    }
}
