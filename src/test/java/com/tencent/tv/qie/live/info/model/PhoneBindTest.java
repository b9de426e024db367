/*
 * Robolectric tests for phone binding and account security. One test calls PhoneBindViewModel
 * directly, reading each result from its common LiveData and the kind of the last call from
 * dataType. The others go through screens: account security to the number page to the old-phone
 * check, the bind screen's number check, and the identity row of a certified user. User fields go
 * into the UserInfoManager singleton before agreeAndInit, and two tests clear them when they end.
 */
package com.tencent.tv.qie.live.info.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.usercenter.user.activity.AccountSecourityActivity;
import com.tencent.tv.qie.usercenter.user.activity.BindMobileActivity;
import com.tencent.tv.qie.usercenter.user.activity.CheckOldTelActivity;
import com.tencent.tv.qie.usercenter.user.activity.TelNumberActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** Binding a phone number with an SMS code, as the bind-phone screen asks for it; the phone check page sends one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {

    @Test
    public void aCodeIsSentToTheNumberThenThePhoneIsBoundWithIt() throws Exception {
        TestApi.use();
        TestApi.reply("v3/sms/message_code", "{}");
        TestApi.reply("v3/account/bind/mobile_sms_code", "{}");
        // The model runs without any activity. Each call's answer lands in getCommon(), and
        // dataType records which call answered.
        PhoneBindViewModel model = new PhoneBindViewModel();

        model.messageCode(PhoneBindViewModel.Companion.getSms_code_bind_phone(), "13800000000");
        TestApi.await(() -> model.getCommon().getValue() != null);
        // The GET carries its parameters in a data query parameter, and the phone number must
        // appear in it.
        String code = TestApi.request("GET /api/v3/sms/message_code?data=");
        assertTrue(code, code.contains("13800000000"));
        assertEquals(PhoneBindViewModel.DATA_TYPE_ENUM.MESSAGE_CODE, model.dataType);
        assertEquals(0, model.getCommon().getValue().getError());

        // Clearing the LiveData makes the next wait stop on the bind reply, not on the earlier
        // code reply.
        model.getCommon().setValue(null);
        model.bindMobileSmsCode("4321", "13800000000");
        TestApi.await(() -> model.getCommon().getValue() != null);
        String bind = TestApi.request("/api/v3/account/bind/mobile_sms_code");
        // The bind must be a POST that carries both the code 4321 and the number.
        assertTrue(bind, bind.startsWith("POST") && bind.contains("4321") && bind.contains("13800000000"));
        assertEquals(PhoneBindViewModel.DATA_TYPE_ENUM.SMS_CODE, model.dataType);
        assertEquals(0, model.getCommon().getValue().getError());
    }

    @Test
    public void onThePhoneCheckPageAFingerOnGetCodeSendsACode() throws Exception {
        TestApi.use();
        // Here the user fields are set before agreeAndInit, so the screens start as a logged-in
        // user with a bound number.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("mobilePhone", "13899999999");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_bind_status", "1");
        TestApi.agreeAndInit();
        TestApi.reply("v3/sms/user/message_code", "{}");
        // 账号与安全 → the bound number → 更换手机号
        Activity account = Robolectric.buildActivity(AccountSecourityActivity.class).setup().get();
        TestApi.tap(account.findViewById(R.id.mobile_txt));
        // Each screen is built from the intent the previous tap started, so every step gets the
        // extras the real flow passes on.
        Activity tel = Robolectric.buildActivity(TelNumberActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        TestApi.tap(tel.findViewById(R.id.tv_check));
        Activity check = Robolectric.buildActivity(CheckOldTelActivity.class, shadowOf(tel).getNextStartedActivity()).setup().get();

        ArrayList<View> getCode = new ArrayList<>();
        // The button is found by its text. Exactly one match proves the page shows a single
        // get-code control.
        check.getWindow().getDecorView().findViewsWithText(getCode, "获取验证码", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, getCode.size());
        TestApi.tap(getCode.get(0));
        TestApi.await(() -> TestApi.request("GET /api/v3/sms/user/message_code") != null);
        // The query holds URL-encoded JSON, so it is decoded before checking for token tk7 and
        // type "4".
        String code = URLDecoder.decode(TestApi.request("GET /api/v3/sms/user/message_code"), "UTF-8");
        assertTrue(code, code.contains("\"token\":\"tk7\"") && code.contains("\"type\":\"4\""));
        // The user fields set above are cleared so later tests do not start with them.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void aNumberWithADigitMissingIsNotSentToBeBound() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v3/account/bind/mobile_sms_code", "{}");
        Activity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("1380000000");
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText("4321");
        TestApi.tap(bind.findViewById(R.id.tv_confirm_bind));

        // The format toast shows, and the null below proves the bind request was never sent.
        assertEquals(bind.getString(R.string.phoe_format_error), TestToasts.latest());
        assertNull(TestApi.request("mobile_sms_code"));
    }

    @Test
    public void aCertifiedUsersIdentityRowStartsNoNewVerification() throws Exception {
        TestApi.use();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_bind_status", "1");
        // With ident_status "2", tapping the identity row below must start no activity.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("ident_status", "2");
        TestApi.agreeAndInit();
        Activity account = Robolectric.buildActivity(AccountSecourityActivity.class).setup().get();
        TestApi.tap(account.findViewById(R.id.rl_goto_auth));
        assertNull(shadowOf(account).getNextStartedActivity());
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }
}
