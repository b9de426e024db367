/*
 * Each test drives the rating feature through the shared TestApi fake server, which canned `reply`
 * calls answer, `request` reads back and `await` polls. The first test uses the widgets from the
 * `/pingfen/provider` route, the second a full room screen, and the last two a bare
 * `UIPlayerRightWidget`. The room id reaches the widgets only through `RoomViewModel.getRoomInfo`
 * or an opened room, and the rating request follows from it. Every test calls `TestApi.use()` and
 * `agreeAndInit()` before anything else; `tearDown` then clears the privacy flag those calls leave
 * in MMKV.
 */
package com.tencent.tv.qie.pingfen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.DefaultDanmuListener;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.normal.widget.UIPlayerRightWidget;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Rating in a room: entering a room asks for its rating round, and the rating widget shows its phase;
 * in the landscape room's side panel the rating icon opens the panel that shows the rounds the room's socket delivers. */
@RunWith(RobolectricTestRunner.class)
public class PingFenTest {

    @After
    public void tearDown() {
        // Clears the privacy-agreement flag kept in MMKV, which outlives the test, so the next
        // test starts from a fresh agreement state.
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void aRoomsRatingRoundIsLoadedAndItsResultPhaseShown() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // A round whose `grade_status` is 3 and whose player list is empty; the assertions below
        // expect this status to produce the result-phase title and subtitle.
        TestApi.reply("app_api/grade_system/getGradeByRoom", "{\"error\":0,\"data\":{\"grade_id\":\"4\",\"grade_name\":\"最佳球员\","
                + "\"grade_status\":3,\"grade_type\":1,\"player_list\":[]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseObjectProvider provider = (BaseObjectProvider) ARouter.getInstance().build("/pingfen/provider").navigation();
        assertNotNull(provider);
        // Provider code 1 and code 2 each build their own `FrameLayout`. Both must sit in the
        // content view before the room id is announced, or they would miss it.
        FrameLayout root = (FrameLayout) provider.setData(1, activity);
        FrameLayout landscape = (FrameLayout) provider.setData(2, activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(root);
        content.addView(landscape);
        // Before any room id arrives the widget is hidden.
        assertEquals(View.GONE, root.getVisibility());

        // entering room 88: the room's view model announces the room's id to its widgets
        new androidx.lifecycle.ViewModelProvider(activity).get(RoomViewModel.class).getRoomInfo(activity, "88", false);
        RecyclerView list = root.findViewById(R.id.rv_ping_fen);
        // The adapter appearing on the rating list is the sign this test uses that the room's
        // rating reply was handled.
        TestApi.await(() -> list.getAdapter() != null);
        String request = TestApi.request("app_api/grade_system/getGradeByRoom");
        assertNotNull(request);
        // The request must carry `room_id=88`, the id handed to `getRoomInfo` above.
        assertTrue(request, request.contains("room_id=88"));
        // Filling the list hides the panel again; the rating icon opens it.
        LiveEventBus.get("PING_FEN_WIDGET", Integer.class).post(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(activity.getString(R.string.pingfen_title_time_result),
                ((TextView) root.findViewById(R.id.tv_ping_fen_title)).getText().toString());
        assertEquals(activity.getString(R.string.pingfen_where_it),
                ((TextView) root.findViewById(R.id.tv_ping_fen_subtitle)).getText().toString());
    }

    @Test
    public void enteringARoomAsksForItsRatingRound() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // a room the viewer was in before
        QieBaseEventBus.postActivity(Robolectric.buildActivity(FragmentActivity.class).get(), "PLAYER_ROOM_ID", "61");
        RoomScreen.serve("");
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            TestApi.await(() -> TestApi.request("app_api/grade_system/getGradeByRoom") != null);
            String request = TestApi.request("app_api/grade_system/getGradeByRoom");
            assertNotNull(request);
            assertTrue(request, request.contains("room_id=88"));
        } finally {
            // Closing in `finally` shuts the room screen even when the wait or an assertion fails,
            // so it cannot leak into later tests.
            room.close();
        }
    }

    @Test
    public void aScoringRoundFromTheSocketShowsInThePanelTheRatingIconOpens() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the landscape room's side panel
        UIPlayerRightWidget side = new UIPlayerRightWidget(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(side);
        // a finished round of two players, as the room's socket delivers it
        com.evmeto.lib.xdanmuku.bean.PingFenSocBean round = new com.evmeto.lib.xdanmuku.bean.PingFenSocBean();
        round.mData = new HashMap<>();
        round.grade_id = "4";
        round.grade_status = 3;
        round.player_list = new ArrayList<>();
        // Two players, Ann and Bob, each scored 8. Bob is added last, and the wait below keys on
        // him.
        for (String name : new String[]{"Ann", "Bob"}) {
            com.evmeto.lib.xdanmuku.bean.PingFenMemberScore player = new com.evmeto.lib.xdanmuku.bean.PingFenMemberScore();
            player.nickname = name;
            player.player_uid = name;
            player.score = 8;
            round.player_list.add(player);
        }
        // The round goes straight into the danmu listener, as a socket frame would be dispatched,
        // so no socket is needed.
        new DefaultDanmuListener(DanmuManager.getInstance(activity)).onPingFenBean(round);
        // what a tap on the rating icon (UIPlayerInfoWidget) asks of the side panel
        side.showPingFenView();
        // The panel is laid out on every poll so that its newly shown list has rows whose texts
        // can be read. The wait ends once Bob's row is among them.
        TestApi.await(() -> {
            TestApi.layOut(side);
            return side.mCurrentShowView != null && TestApi.texts(side.mCurrentShowView).contains("Bob");
        });
        List<String> texts = TestApi.texts(side.mCurrentShowView);
        // Ann's row and the result title confirm that the whole round and its phase reached the
        // panel, not just the last row.
        assertTrue(texts.toString(), texts.contains("Ann") && texts.contains(activity.getString(R.string.pingfen_title_time_result)));
    }

    @Test
    public void theRatingPanelOpenedOverTheSettingsPanelHidesIt() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UIPlayerRightWidget side = new UIPlayerRightWidget(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(side);
        // The settings panel is shown first, so the rating panel has to replace it.
        side.showSettingsView();
        // a tap on the rating icon while the settings panel is still shown
        side.showPingFenView();
        // Opening the rating panel must hide the settings widget, not just stack over it, and
        // leave the rating view as the current, visible one.
        assertEquals(View.GONE, side.mUiPlaySettingsWidget.getVisibility());
        assertEquals(View.VISIBLE, side.mCurrentShowView.getVisibility());
    }
}
