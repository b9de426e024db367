/*
 * Drives the real-name step of becoming an anchor: setUp opens the auth activity through its
 * ARouter route, taps past the first screen and keeps the form page, and fill enters a code, a
 * name and an ID number, ticks the agreement and commits. Tests then check either the request
 * posted to v2/face or the toast shown when a number or the daily count stops the commit. Other
 * tests cover the questions dialog, the result page, and a server timestamp that decides an ID on
 * its eighteenth birthday.
 */
package com.tencent.tv.qie.live.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.live.info.fragment.RecorderMainlandIdentityAuthFragment;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.douyu.user.manager.UserInfoManager;

/** Becoming an anchor: the real-name check asks the server for a face-check sign. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {

    /**
     * Set in setUp; one test replaces both with a freshly opened activity.
     */
    private IdentityAuthAcitvity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        // Zero tries so far today, so the commit is not stopped by the daily limit unless a test
        // raises the count.
        MmkvManager.Companion.getInstance().setFaceVerifyCount("0");
        ARouter.getInstance().build("/recorder/id_auth").navigation(RuntimeEnvironment.getApplication());
        // The route only starts an activity through the application; the recorded intent is built
        // into a Robolectric activity so it gets the same intent the route produced.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(IdentityAuthAcitvity.class, started).setup().get();
        // The form inside vp_auth is used only after this confirm tap; idle runs the work the tap
        // posted.
        TestApi.tap(activity.findViewById(R.id.btn_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        page = activity.findViewById(R.id.vp_auth);
    }

    private void fill(String id) {
        ((EditText) page.findViewById(R.id.code_layout).findViewById(R.id.et_content)).setText("1234");
        ((EditText) page.findViewById(R.id.name_layout).findViewById(R.id.et_content)).setText("Li Lei");
        ((EditText) page.findViewById(R.id.id_card_layout).findViewById(R.id.et_content)).setText(id);
        // Laying the window out first makes the on-screen check of the name and ID fields
        // meaningful; the agreement is ticked before commit is tapped.
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(page.findViewById(R.id.name_layout), page.findViewById(R.id.id_card_layout));
        TestApi.tap(page.findViewById(R.id.tv_qie_agreement));
        TestApi.tap(page.findViewById(R.id.bt_commit));
    }

    @Test
    public void anAdultsDetailsGoToTheServerAndARefusalIsShown() throws Exception {
        // The server refuses with 400 and message code wrong; the toast must show that message
        // once the reply is handled.
        TestApi.replyStatus("v2/face", 400, "{\"code\":1,\"message\":\"code wrong\"}");
        fill("110105199003071239");
        TestApi.await(() -> "code wrong".equals(TestToasts.latest()));
        String request = TestApi.request("POST /api/v2/face");
        // The body is JSON carrying the ID number as ident and the typed code as code.
        assertTrue(request, request.contains("\"ident\":\"110105199003071239\"") && request.contains("\"code\":\"1234\""));
        assertEquals("code wrong", TestToasts.latest());
    }

    @Test
    public void aMinorOrABadIdNumberIsNotSent() throws Exception {
        // Two numbers are committed in turn, each with its queued work run; the last toast must be
        // 用户证件号错误, ID number wrong, and no v2/face request may exist for either.
        fill("110105201503071235");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.id_card_layout).findViewById(R.id.et_content)).setText("110105199003071230");
        TestApi.tap(page.findViewById(R.id.bt_commit));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户证件号错误", TestToasts.latest());
        assertNull(TestApi.request("v2/face"));
    }

    @Test
    public void theFourthTryOfADayIsRefused() {
        // Three tries already counted today: the fourth commit shows the daily-limit toast and
        // sends nothing, matching the questions page's at most 3 a day.
        MmkvManager.Companion.getInstance().setFaceVerifyCount("3");
        fill("110105199003071239");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今日认证次数已达上限，请联系客服或明日再试", TestToasts.latest());
        assertNull(TestApi.request("v2/face"));
    }

    @Test
    public void theQuestionsLinkOpensTheAnswers() {
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(page.findViewById(R.id.tv_qa), page.findViewById(R.id.bt_commit));
        TestApi.tap(page.findViewById(R.id.tv_qa));
        shadowOf(Looper.getMainLooper()).idle();
        // The questions dialog is a child of the form fragment, so the form is found among the
        // activity's fragments first.
        Fragment form = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecorderMainlandIdentityAuthFragment).findFirst().get();
        DialogFragment qa = (DialogFragment) form.getChildFragmentManager().getFragments().get(0);
        View window = qa.getDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        List<String> texts = TestApi.texts(window);
        assertTrue(texts.toString(), texts.containsAll(List.of("实名认证常见问题", "关闭", "我知道了")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("每天最多可认证3次")));
        // Tapping the dialog's confirm button closes it and leaves the form with no child
        // fragments.
        TestApi.tap(window.findViewById(R.id.btn_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.getChildFragmentManager().getFragments().isEmpty());
    }

    /** The open-live check sends a user under review, or refused, to the result page with these extras. */
    @Test
    public void theResultPageTellsOfTheReviewOrTheRefusalWithARetry() {
        // Status 1 with an empty message is the review case: 资料审核中, under review, and no retry.
        Intent review = new Intent(RuntimeEnvironment.getApplication(), AuthResultActivity.class)
                .putExtra("ident_view_errmsg", "").putExtra("status", 1);
        AuthResultActivity waiting = Robolectric.buildActivity(AuthResultActivity.class, review).setup().get();
        View screen = waiting.getWindow().getDecorView();
        TestApi.layOut(screen);
        assertTrue(TestApi.texts(screen).toString(), TestApi.texts(screen).contains("资料审核中"));
        assertFalse(TestApi.texts(screen).contains("重新认证"));

        // Status -1 shows 认证未通过, not passed, the server's message, and a retry that opens the auth
        // activity again.
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), AuthResultActivity.class)
                .putExtra("ident_view_errmsg", "photo unclear").putExtra("status", -1);
        AuthResultActivity failed = Robolectric.buildActivity(AuthResultActivity.class, refused).setup().get();
        screen = failed.getWindow().getDecorView();
        TestApi.layOut(screen);
        assertTrue(TestApi.texts(screen).toString(), TestApi.texts(screen).containsAll(List.of("认证未通过", "photo unclear", "重新认证")));
        TestApi.tap(failed.findViewById(R.id.tv_retry));
        assertEquals(IdentityAuthAcitvity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdultWhoTurnedEighteenOnTheServersDayIsSent() throws Exception {
        // the server's clock reads 2024-03-07 12:00 UTC, the 18th birthday of the ID number below
        TestApi.reply("v1/timestamp", "{\"error\":0,\"data\":\"1709812800\"}");
        // setUp's activity may already have asked for the timestamp, so the count taken now lets
        // the wait below see a new request from this activity.
        long asked = TestApi.requests.stream().filter(r -> r.contains("v1/timestamp")).count();
        ARouter.getInstance().build("/recorder/id_auth").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A second activity is opened after the stub so that it reads the stubbed server time.
        activity = Robolectric.buildActivity(IdentityAuthAcitvity.class, started).setup().get();
        TestApi.tap(activity.findViewById(R.id.btn_confirm));
        page = activity.findViewById(R.id.vp_auth);
        TestApi.await(() -> TestApi.requests.stream().filter(r -> r.contains("v1/timestamp")).count() > asked);
        shadowOf(Looper.getMainLooper()).idle();

        TestApi.replyStatus("v2/face", 400, "{\"code\":1,\"message\":\"code wrong\"}");
        // This number passes the age check on the server's day and reaches v2/face; the 400 stub
        // only gives a toast to wait on.
        fill("110105200603071238");
        TestApi.await(() -> "code wrong".equals(TestToasts.latest()));
        String request = TestApi.request("POST /api/v2/face");
        assertTrue(String.valueOf(request), request != null && request.contains("\"ident\":\"110105200603071238\""));
    }
}
