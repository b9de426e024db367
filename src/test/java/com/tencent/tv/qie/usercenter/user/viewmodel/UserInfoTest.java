/*
 * Checks profile edits at two levels. UserInfoViewModel calls are matched against the requests
 * TestApi records and the LiveData each call fills. UserInfoActivity is opened to check its rows,
 * the nickname editor, the birthday picker, the sex dialog and the change-password address. setUp
 * gives each test a new model on a fresh TestApi, and tearDown clears the stored user info and the
 * privacy agreement so no login carries into the next test. Tests that open screens first call
 * agreeAndInit and store the uid, token or nickname the screen reads.
 */
package com.tencent.tv.qie.usercenter.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.usercenter.user.activity.ModifyNickNameActivity;
import com.tencent.tv.qie.usercenter.user.activity.UserInfoActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tv.douyu.misc.util.CommonUtils;
import tv.douyu.user.manager.UserInfoManager;

/** Editing the profile (sex, area, birthday). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Built anew in setUp after TestApi.use, so its requests go to that test's replies.
     */
    private UserInfoViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new UserInfoViewModel();
    }

    @Test
    public void sexAndAreaAreSavedAndShown() throws Exception {
        model.modifySex(2);
        model.modifyAddress("Hubei", "Wuhan");
        // Both calls are in flight at once; the wait ends only when each result LiveData holds a
        // value.
        TestApi.await(() -> model.getModifySexResult().getValue() != null && model.getModifyAddressResult().getValue() != null);

        String sex = TestApi.request("/api/v1/account/update/sex");
        // Sex 2 goes out as the word female in a PUT, while the result LiveData keeps the string
        // 2.
        assertTrue(sex, sex.startsWith("PUT") && sex.contains("female"));
        String area = TestApi.request("/api/v1/account/update/area");
        assertTrue(area, area.startsWith("PUT") && area.contains("Hubei") && area.contains("Wuhan"));
        assertEquals("2", model.getModifySexResult().getValue());
        // Province and city come back joined by one space.
        assertEquals("Hubei Wuhan", model.getModifyAddressResult().getValue());
    }

    @Test
    public void theBirthdayGoesInSecondsAndARefusalShowsTheServersMessage() throws Exception {
        // error 4 with a message is a refusal, which must land in getError rather than in a
        // result.
        TestApi.reply("app_api/member/modify_birthday", "{\"error\":4,\"msg\":\"once a year\",\"data\":null}");
        model.modifyBirthDay(86_400_500L);
        TestApi.await(() -> model.getError().getValue() != null);

        // 86,400,500 ms over 1000 is 86,400.5 s; the request must carry 86400, with the half
        // second dropped.
        assertTrue(TestApi.request("/app_api/member/modify_birthday").contains("birthday=86400"));
        assertEquals(4, model.getError().getValue().getErrorCode());
        assertEquals("once a year", model.getError().getValue().getErrorMessage());
    }

    @Test
    public void theChangePasswordAddressCarriesAModelWithSpacesWhole() throws Exception {
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        // ShadowBuild sets Build.MODEL, which the change-password address includes; the spaces in
        // it are what the check below is about.
        org.robolectric.shadows.ShadowBuild.setModel("Redmi Note 9");
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String query = new java.net.URI(screen.getChangePasswordWebUrl()).getQuery();
        // getQuery decodes the query, and the & on both sides make the check pass only when the
        // whole model, spaces included, sits as one value between two other parameters.
        assertTrue(query, query.contains("&model=Redmi Note 9&"));
    }

    @After
    public void tearDown() {
        // Both are shared stores that outlive a single test, so they are reset here.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theProfileScreenOpensTheNicknameEditorAndTheBirthdayPicker() throws Exception {
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("nickname", "Ann");
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestApi.layOut(screen.getWindow().getDecorView());
        assertTrue(TestApi.texts(screen.getWindow().getDecorView()).containsAll(List.of("昵称", "Ann", "性别", "生日", "地区", "注销账号")));
        int bottom = 0;
        // Checks the rows top to bottom: bottom holds where the previous row ended, so each row
        // must start at or below it, have a height and end within 1920 px. For example, a row at
        // 300 with height 120 sets bottom to 420 for the next row.
        for (int id : new int[]{R.id.user_txt, R.id.rl_level, R.id.rl_sex, R.id.rl_birthday, R.id.rl_province, R.id.rl_delete_user}) {
            View row = screen.findViewById(id);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue("rows stacked at " + at[1], at[1] >= bottom && row.getHeight() > 0 && at[1] + row.getHeight() <= 1920);
            bottom = at[1] + row.getHeight();
        }

        TestApi.tap(screen.findViewById(R.id.user_txt));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModifyNickNameActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the current nickname as old_name.
        assertEquals("Ann", editor.getStringExtra("old_name"));
        ModifyNickNameActivity nickname = Robolectric.buildActivity(ModifyNickNameActivity.class, editor).setup().get();
        TestApi.layOut(nickname.getWindow().getDecorView());
        TestApi.assertOnScreen(nickname.findViewById(R.id.et_nick_name), nickname.findViewById(R.id.tv_save));
        assertEquals("保存", ((TextView) nickname.findViewById(R.id.tv_save)).getText().toString());

        // Waits until 800 ms have passed since the last recorded click, so the birthday tap is not
        // dropped as a double tap.
        TestApi.await(() -> System.currentTimeMillis() - CommonUtils.lastClickTime >= 800);
        TestApi.tap(screen.findViewById(R.id.rl_birthday));
        View confirm = screen.findViewById(R.id.tv_confirm);
        TestApi.layOut(confirm.getRootView());
        TestApi.assertOnScreen(confirm, screen.findViewById(R.id.tv_cancel));
        // Confirming without moving the picker sends its preset date; only the leading digits of
        // the seconds value are checked.
        TestApi.tap(confirm);
        TestApi.await(() -> TestApi.request("modify_birthday") != null);
        assertTrue(TestApi.request("modify_birthday"), TestApi.request("modify_birthday").contains("birthday=946"));

        // a refused sex change says so (tapped once the double-tap time is over)
        TestApi.await(() -> System.currentTimeMillis() - CommonUtils.lastClickTime >= 800);
        TestApi.replyStatus("v1/account/update/sex", 400, "{\"code\":4001,\"message\":\"一年只能修改一次\"}");
        TestApi.tap(screen.findViewById(R.id.rl_sex));
        // The sex dialog is looked up by its tag, and position 1 in its list is the choice sent as
        // female.
        TestApi.await(() -> screen.getSupportFragmentManager().findFragmentByTag("sex_dialog") != null);
        View sexes = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sex_dialog")).requireDialog().getWindow().getDecorView();
        TestApi.layOut(sexes);
        TestApi.tap(((RecyclerView) sexes.findViewById(R.id.rv_function)).findViewHolderForAdapterPosition(1).itemView);
        // Waits for the app's own modify_error text, not the server's message.
        TestApi.await(() -> screen.getString(R.string.modify_error).equals(TestToasts.latest()));
        assertTrue(TestApi.request("update/sex").contains("female"));
        assertEquals(screen.getString(R.string.modify_error), TestToasts.latest());
    }
}
