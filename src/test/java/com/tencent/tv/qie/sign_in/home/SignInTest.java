/*
 * Tests the daily sign-in prompt and the signed-in state through SignInViewModel and SignInUtil.
 * login writes the uid and token into UserInfoManager. The first test reads the prompt type from
 * the server and shows the dialog for that type. It checks that showing the dialog uses up the
 * day's showing, then closes it. The second test shows that the signed-in state is requested only
 * once a uid and token are set.
 */
package com.tencent.tv.qie.sign_in.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.main.viewmodel.SignInViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/** The daily sign-in prompt, once a day, and the user's sign-in state. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    private static void login(String uid, String token) {
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", uid);
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", token);
    }

    @Test
    public void thePromptComesFromTheServerAndShowsOncePerDay() throws Exception {
        login("61", "tk61");
        // Before any dialog is shown today, the prompt is allowed to show.
        assertTrue(SignInUtil.canShow());
        SignInViewModel model = new SignInViewModel();
        TestApi.reply("v2/sign_in/prompt", "{\"t\":2}");
        model.signInStatus();
        TestApi.await(() -> model.getSignInStatusResult().getValue() != null);
        assertNotNull(TestApi.request("GET /api/v2/sign_in/prompt"));
        // The reply {"t":2} gives prompt type 2, which is then passed as the dialog's type.
        assertEquals(Integer.valueOf(2), model.getSignInStatusResult().getValue());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignInHomeDialog dialog = (SignInHomeDialog) ARouter.getInstance().build("/signin/home/signindialog")
                .withInt("type", 2).navigation(host);
        dialog.show(host.getSupportFragmentManager(), "sign");
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the dialog marks today's prompt as shown, so canShow turns false.
        assertFalse(SignInUtil.canShow());
        View window = dialog.getDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).containsAll(List.of("今天还没有签到，去签到领鹅蛋", "关闭")));
        TestApi.tap(window.findViewById(R.id.close));
        shadowOf(Looper.getMainLooper()).idle();
        // After the close tap, the dialog's fragment is gone from the manager.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("sign"));
    }

    @Test
    public void theSignedInStateIsReadOnlyForALoggedInUser() throws Exception {
        // An empty uid and token count as logged out.
        login("", "");
        SignInViewModel model = new SignInViewModel();
        model.signInUser();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle gives signInUser time to post a request, and none is expected.
        assertNull(TestApi.request("sign_in/user"));

        login("62", "tk62");
        TestApi.reply("v2/sign_in/user", "{\"status\":1}");
        model.signInUser();
        TestApi.await(() -> model.getSignInUserResult().getValue() != null);
        // The reply's status 1 is expected to read as SignInUser.STATUS_SIGN.
        assertEquals(SignInUser.STATUS_SIGN, model.getSignInUserResult().getValue().getData().status);
    }
}
