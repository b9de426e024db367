package com.tencent.tv.qie.usercenter.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 48: editing the profile (sex, area, birthday). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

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
        TestApi.await(() -> model.getModifySexResult().getValue() != null && model.getModifyAddressResult().getValue() != null);

        String sex = TestApi.request("/api/v1/account/update/sex");
        assertTrue(sex, sex.startsWith("PUT") && sex.contains("female"));
        String area = TestApi.request("/api/v1/account/update/area");
        assertTrue(area, area.startsWith("PUT") && area.contains("Hubei") && area.contains("Wuhan"));
        assertEquals("2", model.getModifySexResult().getValue());
        assertEquals("Hubei Wuhan", model.getModifyAddressResult().getValue());
    }

    @Test
    public void theBirthdayGoesInSecondsAndARefusalShowsTheServersMessage() throws Exception {
        TestApi.reply("app_api/member/modify_birthday", "{\"error\":4,\"msg\":\"once a year\",\"data\":null}");
        model.modifyBirthDay(86_400_500L);
        TestApi.await(() -> model.getError().getValue() != null);

        assertTrue(TestApi.request("/app_api/member/modify_birthday").contains("birthday=86400"));
        assertEquals(4, model.getError().getValue().getErrorCode());
        assertEquals("once a year", model.getError().getValue().getErrorMessage());
    }
}
