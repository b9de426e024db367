/*
 * Robolectric tests that open the live room screens through RoomScreen and check what each screen
 * asks the server for and what it then shows and plays. Each test sets the server's answers with
 * TestApi.reply, holding some with hold and release to control their order, then opens a route
 * with a show style and polls with TestApi.await until the screen catches up. The static screen
 * field and PlayerActivity.roomBean carry state between the test and the screen, and tearDown
 * closes the screen and sets the privacy agreement back so every test starts alike. The private
 * helpers walk the view tree depth-first to find views, rows and texts.
 */
package com.tencent.tv.qie.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.room.portrait.view.PortraitRoomCloseView;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvolix.videoplayer.QSVideoView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The live room screens as the room cards open them (ARouterNavigationManager.goToPlayerActivity's
 * routes and extras): its loading words and playing the stream, the closed room's anchor and recommendations and
 * the live tab's rooms of the same category, and the room's banner ads.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomScreenTest {

    /**
     * The screen the current test opened, kept static so tearDown can close it; when a test opens
     * two screens, only the one stored here is closed there, and the test must end the other
     * itself.
     */
    private static RoomScreen screen;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        // Stays null when a test fails before its screen is opened, so there is nothing to close.
        if (screen != null) {
            screen.close();
            screen = null;
        }
        // Sets the stored privacy agreement flag back to false so the next test's setUp does not
        // start from an agreed state.
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    private static void room(String showStatus) {
        TestApi.reply("v1/room/88", "{\"room_info\":{\"room_id\":\"88\",\"cate_id\":\"3\",\"room_name\":\"Night match\","
                + "\"nickname\":\"Anchor\",\"fans\":\"10\",\"show_status\":\"" + showStatus + "\"}}");
        TestApi.reply("get_rtmp/88", "{\"error\":0,\"data\":{\"rtmp_url\":\"rtmp://live.example/app\","
                + "\"rtmp_live\":\"88.flv\",\"show_status\":\"1\"}}");
    }

    /** Opens a route with the extras that goToPlayerActivity gives it. */
    private static Activity open(String path, String showStyle) {
        // Stored in the static field so tearDown closes it even if the test fails afterwards.
        screen = RoomScreen.open(path, showStyle);
        return screen.activity;
    }

    /**
     * Pre-order depth-first search that returns the first view of the type that isShown, meaning
     * it and all its ancestors are visible and attached; a hidden match is skipped but its
     * children are still searched, and null means no shown match.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The most rooms that a closed-room panel on the screen shows. */
    private static int recommended(View view) {
        // Counts the children of each ll_live_recommend panel and keeps the largest count in the
        // tree, 0 when there is none; with three rooms served, the closed room test expects 2.
        int most = view.getId() == R.id.ll_live_recommend ? ((ViewGroup) view).getChildCount() : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                most = Math.max(most, recommended(((ViewGroup) view).getChildAt(i)));
            }
        }
        return most;
    }

    private static boolean shows(View view, int id, String text) {
        // A view with this id is cast to TextView, so the id must belong to a TextView;
        // contentEquals compares the characters, so a styled text still matches.
        if (view.getId() == id && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), id, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theLandscapeRoomLoadsTheRoomItWasOpenedFor() throws Exception {
        room("1");
        // an https stream on Wi-Fi, which the player plays (PlayerVideoView.clickPlay)
        TestApi.reply("get_rtmp/88", "{\"error\":0,\"data\":{\"rtmp_url\":\"https://live.example/app\",\"rtmp_live\":\"88.flv\",\"show_status\":\"1\"}}");
        // Makes the active network a connected Wi-Fi one, which the comment above needs for the
        // https stream to play.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Activity activity = open("/app/player", "1");
        assertTrue(activity instanceof PlayerActivity);
        // roomBean is static on PlayerActivity, so the test polls it until the room's info has
        // been read.
        TestApi.await(() -> PlayerActivity.roomBean != null);
        assertNotNull(PlayerActivity.roomBean);
        assertNotNull(TestApi.request("GET /api/v1/room/88"));
        assertEquals("Night match", PlayerActivity.roomBean.getRoomInfo().getName());
        // the room's own player (in the video widget on the screen) plays the stream it got
        QSVideoView player = activity.findViewById(R.id.uplayer_surface_frame).findViewById(R.id.video_view);
        // The test waits for state 2 before checking the player's URL.
        TestApi.await(() -> player.getCurrentState() == 2);
        assertEquals("https://live.example/app/88.flv", player.getUrl());
        assertEquals(2, player.getCurrentState());
        // Views have no size until laid out, and assertOnScreen needs their positions.
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(player);
    }

    @Test
    public void aRoomOpenedWhileTheFirstStillLoadsIsTheRoomShown() throws Exception {
        room("1");
        TestApi.reply("v1/room/99", "{\"room_info\":{\"room_id\":\"99\",\"cate_id\":\"3\",\"room_name\":\"Day match\","
                + "\"nickname\":\"Other\",\"show_status\":\"1\"}}");
        // room 88's info is still on its way when a card opens room 99 on the same screen
        TestApi.hold("v1/room/88");
        open("/app/player", "1");
        // A copy of the screen's own intent keeps all its other extras and only changes roomId to
        // 99.
        screen.controller.newIntent(new Intent(screen.activity.getIntent()).putExtra("roomId", "99"));
        // Released after the switch, so the late answer for room 88 must not replace room 99's
        // name.
        TestApi.release("v1/room/88");
        TestApi.await(() -> PlayerActivity.roomBean != null);
        assertNotNull(TestApi.request("GET /api/v1/room/99"));
        assertEquals("Day match", PlayerActivity.roomBean.getRoomInfo().getName());
    }

    @Test
    public void theRoomShowsItsLoadingWordsOverItsVideoWhenOpened() throws Exception {
        room("1");
        // the stream's address is still on its way
        TestApi.hold("get_rtmp/88");
        Activity activity = open("/app/player", "1");
        TestApi.await(() -> PlayerActivity.roomBean != null);
        View video = activity.findViewById(R.id.uplayer_surface_frame);
        TestApi.layOut(activity.getWindow().getDecorView());
        View words = RoomScreen.text(video, "视频正在加载中...");
        // If the loading text is missing, the failure message lists every text under the video.
        assertNotNull(TestApi.texts(video).toString(), words);
        TestApi.assertOnScreen(video, words);
        int[] at = new int[2];
        int[] videoAt = new int[2];
        words.getLocationInWindow(at);
        video.getLocationInWindow(videoAt);
        // The text must lie wholly inside the video vertically; with the video at y 100 and 600
        // tall, the text must stay between 100 and 700.
        assertTrue(at[1] >= videoAt[1] && at[1] + words.getHeight() <= videoAt[1] + video.getHeight());
        // Releases the held answer so it does not stay pending after the test.
        TestApi.release("get_rtmp/88");
    }

    @Test
    public void aTapOnTheVideoBringsBackTheHiddenBarAndItsShare() throws Exception {
        TestApi.reply("v1/room/88", "{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"Night match\",\"room_hotv\":\"10\",\"room_src\":\"https://img.example/88.jpg\",\"show_status\":\"1\"}}");
        Activity activity = open("/app/player", "1");
        TestApi.await(() -> PlayerActivity.roomBean != null);
        View bar = activity.findViewById(R.id.window_info_view);
        // After six idle seconds the info bar is expected to have hidden itself.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, bar.getVisibility());
        TestApi.tap(activity.findViewById(R.id.uplayer_surface_frame));
        // One second after the tap on the video, the bar must be visible again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, bar.getVisibility());
        TestApi.tap(activity.findViewById(R.id.btn_share));
        // The share button opens a fragment under the tag "share_window".
        assertNotNull(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("share_window"));
    }

    @Test
    public void aVolumeSlideBroughtBackToWhereItBeganLeavesTheVolumeAsItWas() throws Exception {
        room("1");
        Activity activity = open("/app/player", "1");
        TestApi.await(() -> PlayerActivity.roomBean != null);
        TestApi.tap(activity.findViewById(R.id.btn_full));
        // Robolectric gives later resources the landscape qualifier, and the controller is told of
        // the change after the full-screen tap.
        RuntimeEnvironment.setQualifiers("+land");
        screen.controller.configurationChange();
        AudioManager audio = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Starts from a known volume of 5 so the slide's effect can be compared.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View video = activity.findViewById(R.id.uplayer_surface_frame);
        // Lays the window out at a landscape 1920 by 1080 size to match the qualifier.
        TestApi.layOut(screen.decor(), 1920, 1080);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        // Three quarters of the width puts the finger on the right half; for a 1920-wide video at
        // x 0, x is 1440.
        float x = at[0] + video.getWidth() * 0.75f;
        float y = at[1] + video.getHeight() / 2f;
        // a finger on the video's right half slides up, then back down to where it began
        float[][] moves = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - video.getHeight() * 0.4f},
                {MotionEvent.ACTION_MOVE, y}, {MotionEvent.ACTION_UP, y}};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < moves.length; i++) {
            // The action code is the first number of each row, cast back to int; events are 50 ms
            // apart and carry no meta state.
            MotionEvent event = MotionEvent.obtain(down, down + 50 * i, (int) moves[i][0], x, moves[i][1], 0);
            screen.decor().dispatchTouchEvent(event);
            event.recycle();
            // After the upward move the volume must have risen above 5.
            if (i == 1) {
                assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
            }
        }
        // Back at its starting height, the finger must leave the volume at exactly 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aRoomOpenedOverAnotherKeepsItsDanmuWhenTheOtherIsGone() throws Exception {
        room("1");
        RoomScreen first = RoomScreen.open("/app/player", "1");
        screen = RoomScreen.open("/app/player", "1");
        // Finishes the first screen and runs its lifecycle to destroy while the second stays open.
        first.activity.finish();
        first.controller.pause().stop().destroy();
        // Takes the first DanmakuView under the second screen's video frame; the test fails with
        // an index error if there is none.
        View danmu = RoomScreen.all(screen.activity.findViewById(R.id.uplayer_surface_frame), master.flame.danmaku.ui.widget.DanmakuView.class).get(0);
        assertEquals(View.VISIBLE, danmu.getVisibility());
    }

    @Test
    public void aPortraitRoomPlaysTheStreamTheServerGives() throws Exception {
        room("1");
        // The screen is created but not yet shown, so the room's answer can arrive before the top
        // bar exists.
        screen = RoomScreen.create("/app/portrait_player", "2");
        // the room's info answers before the screen, and its top bar, is shown
        TestApi.await(() -> QieBaseEventBus.getData("PLAYER_CONTROL_29") != null);
        Activity activity = screen.show().activity;
        assertTrue(activity instanceof PortraitPlayerActivity);
        TestApi.await(() -> PlayerActivity.roomBean != null);
        View decor = activity.getWindow().getDecorView();
        // Waits for a shown player that has taken the stream URL built from room()'s rtmp answer.
        TestApi.await(() -> find(decor, QSVideoView.class) != null
                && "rtmp://live.example/app/88.flv".equals(find(decor, QSVideoView.class).getUrl()));
        assertEquals("rtmp://live.example/app/88.flv", find(decor, QSVideoView.class).getUrl());
        assertNotNull(TestApi.request("GET /api/v1/room/88"));
        TestApi.layOut(decor);
        List<String> top = TestApi.texts(decor.findViewById(R.id.top_widget));
        // The anchor's nickname from the room answer must appear among the top widget's texts.
        assertTrue(top.toString(), top.contains("Anchor"));
    }

    @Test
    public void aPortraitRoomShowsNoGamesButtonBesideItsGift() throws Exception {
        room("1");
        Activity activity = open("/app/portrait_player", "2");
        TestApi.await(() -> PlayerActivity.roomBean != null);
        // Lays out at a portrait 1080 by 1920 size before the on-screen check.
        TestApi.layOut(activity.getWindow().getDecorView(), 1080, 1920);
        TestApi.assertOnScreen(activity.findViewById(R.id.btn_gift));
        // the games button is the voice room's, for a seated guest (VoiceRoomChatFragment shows it)
        assertFalse(activity.findViewById(R.id.btn_game).isShown());
    }

    @Test
    public void aClosedRoomShowsItsAnchorAndTwoRoomsOfItsCategory() throws Exception {
        room("0");
        TestApi.reply("v1/close_recommends", "{\"list\":[{\"room_id\":\"5\",\"room_name\":\"A\",\"nickname\":\"a\"},"
                + "{\"room_id\":\"6\",\"room_name\":\"B\",\"nickname\":\"b\"},{\"room_id\":\"7\",\"room_name\":\"C\"}]}");
        Activity activity = open("/app/portrait_player", "2");
        TestApi.await(() -> TestApi.request("v1/close_recommends") != null);
        String sent = TestApi.request("v1/close_recommends");
        // The request must carry the room's category, 3, and its id, 88, from room()'s answer.
        assertTrue(sent, sent.contains("cate_id=3") && sent.contains("room_id=88"));
        View decor = activity.getWindow().getDecorView();
        // Three rooms are served, but the panel is expected to show two.
        TestApi.await(() -> recommended(decor) == 2);
        assertEquals(2, recommended(decor));
        assertTrue(shows(decor, R.id.tv_nick_name, "Anchor"));
        TestApi.layOut(decor);
        TestApi.assertOnScreen(find(decor, PortraitRoomCloseView.class), decor.findViewById(R.id.iv_close_live));
        // A closed room must not ask for its stream at all.
        assertNull(TestApi.request("get_rtmp/88"));
    }

    @Test
    public void theLiveTabListsRoomsOfTheRoomsCategory() throws Exception {
        RoomScreen.serve(",\"tab_config\":[{\"type\":\"chat\"},{\"type\":\"anchor\"},{\"type\":\"live\"}]");
        TestApi.reply("v13/live", "{\"error\":0,\"data\":[{\"room_id\":\"5\",\"room_name\":\"A room\",\"nickname\":\"a\"},"
                + "{\"room_id\":\"6\",\"room_name\":\"B room\",\"nickname\":\"b\"}]}");
        Activity activity = open("/app/player", "1");
        View tabs = activity.findViewById(R.id.room_info_widget);
        // Waits until the live tab's title appears among the room's tabs.
        TestApi.await(() -> RoomScreen.text(tabs, "直播") != null);
        TestApi.tap(RoomScreen.text(tabs, "直播"));
        TestApi.await(() -> TestApi.request("v13/live") != null);
        // The live list must be asked for with the room's category.
        assertTrue(TestApi.request("v13/live").contains("cate_id=3"));
        // Lays the window out on each poll so the list can place its rows before their texts are
        // read.
        TestApi.await(() -> { TestApi.layOut(activity.getWindow().getDecorView()); return TestApi.texts(tabs).contains("B room"); });
        assertTrue(TestApi.texts(tabs).containsAll(java.util.Arrays.asList("A room", "B room")));
        TestApi.assertOnScreen(activity.findViewById(R.id.uplayer_surface_frame), tabs, RoomScreen.text(tabs, "B room"));
    }

    @Test
    public void aTabAfterTheNewBalanceTabOpensItsOwnPage() throws Exception {
        // Same as the test above, but with the new_balance tab in second place, so the live tab
        // comes after it.
        RoomScreen.serve(",\"tab_config\":[{\"type\":\"chat\"},{\"type\":\"new_balance\"},{\"type\":\"live\"}]");
        TestApi.reply("v13/live", "{\"error\":0,\"data\":[{\"room_id\":\"5\",\"room_name\":\"A room\",\"nickname\":\"a\"},"
                + "{\"room_id\":\"6\",\"room_name\":\"B room\",\"nickname\":\"b\"}]}");
        Activity activity = open("/app/player", "1");
        View tabs = activity.findViewById(R.id.room_info_widget);
        TestApi.await(() -> RoomScreen.text(tabs, "直播") != null);
        TestApi.tap(RoomScreen.text(tabs, "直播"));
        // Tapping the live tab must still show that tab's own list of rooms.
        TestApi.await(() -> { TestApi.layOut(activity.getWindow().getDecorView()); return TestApi.texts(tabs).contains("B room"); });
        TestApi.assertOnScreen(activity.findViewById(R.id.uplayer_surface_frame), tabs, RoomScreen.text(tabs, "B room"));
    }

    @Test
    public void aRoomShowsTheBannerAdsTheServerHasForIt() throws Exception {
        room("1");
        // The ad answer holds one looping banner for the room.
        TestApi.reply("app_room/ad_info", "{\"loop\":[{\"ap_id\":\"1\",\"title\":\"Cup\",\"linktype\":\"1\",\"icon\":\"https://img.example/cup.png\"}]}");
        Activity activity = open("/app/portrait_player", "2");
        TestApi.await(() -> TestApi.request("app_room/ad_info") != null);
        // The ads must be asked for with the room's id, 88.
        assertTrue(TestApi.request("app_room/ad_info").contains("room_id=88"));
        View ads = activity.findViewById(R.id.view_float_ad);
        // The ad view turns visible only once the ad answer has arrived.
        TestApi.await(() -> ads.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ads.getVisibility());
    }
}
