package com.tencent.tv.qie.live.info.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 49: binding a phone number with an SMS code, as the bind-phone screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {

    @Test
    public void aCodeIsSentToTheNumberThenThePhoneIsBoundWithIt() throws Exception {
        TestApi.use();
        TestApi.reply("v3/sms/message_code", "{}");
        TestApi.reply("v3/account/bind/mobile_sms_code", "{}");
        PhoneBindViewModel model = new PhoneBindViewModel();

        model.messageCode(PhoneBindViewModel.Companion.getSms_code_bind_phone(), "13800000000");
        TestApi.await(() -> model.getCommon().getValue() != null);
        String code = TestApi.request("GET /api/v3/sms/message_code?data=");
        assertTrue(code, code.contains("13800000000"));
        assertEquals(PhoneBindViewModel.DATA_TYPE_ENUM.MESSAGE_CODE, model.dataType);
        assertEquals(0, model.getCommon().getValue().getError());

        model.getCommon().setValue(null);
        model.bindMobileSmsCode("4321", "13800000000");
        TestApi.await(() -> model.getCommon().getValue() != null);
        String bind = TestApi.request("/api/v3/account/bind/mobile_sms_code");
        assertTrue(bind, bind.startsWith("POST") && bind.contains("4321") && bind.contains("13800000000"));
        assertEquals(PhoneBindViewModel.DATA_TYPE_ENUM.SMS_CODE, model.dataType);
        assertEquals(0, model.getCommon().getValue().getError());
    }
}
