package com.tencent.tv.qie.usercenter.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.usercenter.collection.activity.VideoCollectActivity;
import com.tencent.tv.qie.web.RecoWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 50: the user centre's "more" page, whose rows come from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserMoreTest {

    @Test
    public void theServersRowsAreShownAndEachOpensItsPage() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v1/account/more-page-list", "[{\"title\":\"Help\",\"type\":1,\"url\":\"https://help.example/\"},"
                + "{\"title\":\"Saved\",\"type\":2}]");
        UserOtherActivity activity = Robolectric.buildActivity(UserOtherActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rcv_list);
        TestApi.await(() -> rows.getChildCount() == 2);

        assertNotNull(TestApi.request("GET /api/v1/account/more-page-list"));
        assertEquals("Help", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Saved", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecoWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://help.example/", web.getStringExtra("url"));

        rows.getChildAt(1).performClick();
        assertEquals(VideoCollectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
