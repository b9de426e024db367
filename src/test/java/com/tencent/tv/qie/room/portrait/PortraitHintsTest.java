/*
 * Checks that a first visit to the portrait room shows a popup bubble with the super danmu hint.
 * setUp prepares the test API and clears the stored bubble flag. The test sets the room and stream
 * answers, routes to the portrait player through ARouter and builds the activity from the captured
 * intent. tearDown ends the activity and resets the static and stored state that later tests would
 * otherwise see.
 */
package com.tencent.tv.qie.room.portrait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvolix.videoplayer.QSVideoView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The portrait room's first-visit bubble that points at the super danmu. */
@RunWith(RobolectricTestRunner.class)
public class PortraitHintsTest {

    private ActivityController<PortraitPlayerActivity> screen;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // a fresh install: the bubble hasn't shown yet
        MmkvManager.Companion.getInstance().getMMKV().remove("isDanmuBubbleShow");
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle before the static player and room fields below are
        // cleared.
        screen.pause().stop().destroy();
        // roomBean is static on PlayerActivity, so it is cleared here or the next test would start
        // with this test's room.
        PlayerActivity.roomBean = null;
        QSVideoView.releaseCurrentPlayer();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    private static List<String> popupTexts() {
        // Robolectric reports the most recently shown popup on the application, or null when none
        // was shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // When no popup was shown this returns an empty list, so the assertion fails with a
        // readable mismatch instead of a null pointer.
        return popup == null ? List.of() : TestApi.texts(popup.getContentView());
    }

    @Test
    public void theRoomShowsTheSuperDanmuBubble() throws Exception {
        TestApi.reply("v1/room/88", "{\"room_info\":{\"room_id\":\"88\",\"cate_id\":\"3\",\"room_name\":\"Night match\","
                + "\"nickname\":\"Anchor\",\"owner_uid\":\"9\",\"fans\":\"10\",\"show_status\":\"1\"}}");
        TestApi.reply("get_rtmp/88", "{\"error\":0,\"data\":{\"rtmp_url\":\"rtmp://live.example/app\",\"rtmp_live\":\"88.flv\",\"show_status\":\"1\"}}");
        // Navigating with the application context only records the start. The next line takes that
        // intent, which carries the room id "88" and the style extras ARouter put in it.
        ARouter.getInstance().build("/app/portrait_player").withString("entranceSource", "直播列表").withInt("entrancePosition", 0)
                .withString("roomId", "88").withString("show_style", "2").withString("cate_type", "0")
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building from the captured intent gives the activity the same extras a real launch
        // would.
        screen = Robolectric.buildActivity(PortraitPlayerActivity.class, intent);
        screen.setup();
        // Advances the main looper's clock by one second, running any tasks posted with a delay up
        // to then, before the popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bubble is expected to hold exactly one text.
        assertEquals(List.of("点这里发送超级弹幕"), popupTexts());
    }
}
