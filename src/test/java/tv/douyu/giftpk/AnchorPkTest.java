/*
 * Robolectric tests that drive the anchor PK screens against staged HTTP replies and, where chat
 * is involved, a local ChatServer. setUp signs in uid 7, builds a FragmentActivity, takes its
 * AnchorPKViewModule and shows PKEntryDialog, so every test starts from that dialog. Replies are
 * staged with TestApi.reply or replyStatus before the tap or message that triggers them, and
 * recorded requests are then matched by substring. The chat tests open the recorder, wait until
 * the server has received key 7, answer on key 8 with status 0, then push key 2020 PK messages
 * whose micpk_type selects the step. Each chat test disconnects the danmu manager and closes the
 * server in finally.
 */
package tv.douyu.giftpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity;
import com.tencent.tv.qie.qiedanmu.ChatServer;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import tv.douyu.giftpk.bean.AnchorPkDetailBean;
import tv.douyu.giftpk.dialog.GiftPkListDialog;
import tv.douyu.giftpk.dialog.PKEntryDialog;
import tv.douyu.user.manager.UserInfoManager;

/** The anchor's PK entry: the PK invitation switch, the way to the PK list, accepting an invitation, the PK's start, and a viewer's bar of a room in a PK. */
@RunWith(RobolectricTestRunner.class)
public class AnchorPkTest {

    /**
     * Activity that hosts every dialog; its fragment manager is where the tests look up dialogs by
     * tag.
     */
    private FragmentActivity host;
    private PKEntryDialog dialog;
    /**
     * Taken from the host's ViewModelProvider, so it is the activity-scoped instance; the switch
     * tests read the PK open state and the PK detail through it.
     */
    private AnchorPKViewModule model;

    /**
     * Order matters: the user fields are set before the dialog is shown, and show() only commits a
     * fragment transaction, so idling the main looper runs it and makes dialog.requireView()
     * usable in the tests.
     */
    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        model = new ViewModelProvider(host).get(AnchorPKViewModule.class);
        dialog = PKEntryDialog.Companion.newInstance();
        dialog.show(host.getSupportFragmentManager(), PKEntryDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The switch starts checked. Unchecking it must post set_pk_change, and the test expects the
     * body to carry "switch":"1" and the model's status to read false once the call returns.
     */
    @Test
    public void switchingInvitationsOffTellsTheServer() throws Exception {
        Switch invitations = dialog.requireView().findViewById(R.id.switch_notify);
        assertTrue(invitations.isChecked());
        invitations.setChecked(false);
        TestApi.await(() -> !model.getPkOpenStatus());
        String request = TestApi.request("POST /api/v1/mic_pk/set_pk_change");
        assertNotNull(request);
        assertTrue(request, request.contains("\"switch\":\"1\""));
        assertFalse(model.getPkOpenStatus());
    }

    /**
     * With a 400 reply whose message is "busy", the model's pkOpen value receives that message
     * while getPkOpenStatus stays true, so a refused change does not flip the stored state.
     */
    @Test
    public void aRefusedSwitchKeepsTheLastState() throws Exception {
        TestApi.replyStatus("v1/mic_pk/set_pk_change", 400, "{\"code\":1,\"message\":\"busy\"}");
        ((Switch) dialog.requireView().findViewById(R.id.switch_notify)).setChecked(false);
        TestApi.await(() -> model.getPkOpen().getValue() != null);
        assertEquals("busy", model.getPkOpen().getValue().getMsg());
        assertTrue(model.getPkOpenStatus());
    }

    /**
     * The decor view is laid out first so assertOnScreen has real bounds to check.
     */
    @Test
    public void choosingPkOpensTheAnchorList() throws Exception {
        View entry = dialog.getDialog().getWindow().getDecorView();
        TestApi.layOut(entry);
        TestApi.assertOnScreen(entry.findViewById(R.id.start_pk), entry.findViewById(R.id.start_lianmai), entry.findViewById(R.id.switch_notify));
        // The anchor-PK flag lives on the controller's companion and so outlives a single test;
        // resetting it to false makes the later isAnchorPK() check prove that the tap set it.
        AnchorPKController.Companion.setAnchorPK(false);
        TestApi.tap(dialog.requireView().findViewById(R.id.layout_pk));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AnchorPKController.Companion.isAnchorPK());
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(GiftPkListDialog.TAG));
    }

    /**
     * The tab reply must be staged before the tap, because the list asks for its tabs as it opens;
     * the pager's adapter appearing shows the tabs arrived.
     */
    @Test
    public void aNameTypedInThePkSearchAndTheKeyboardsSearchKeyAskTheServerForIt() throws Exception {
        TestApi.reply("v1/mic_pk/get_pk_tab", "[{\"type\":\"1\",\"desc\":\"推荐\"}]");
        AnchorPKController.Companion.setAnchorPK(false);
        TestApi.tap(dialog.requireView().findViewById(R.id.layout_pk));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(GiftPkListDialog.TAG);
        View window = list.getDialog().getWindow().getDecorView();
        TestApi.await(() -> ((ViewPager) window.findViewById(R.id.mVpPKSearch)).getAdapter() != null);
        TestApi.tap(window.findViewById(R.id.iv_search));
        // The search dialog is nested two fragment managers deep: PkRtcDialogFragment in the
        // list's child manager, and PkSearchDialogFragment in that fragment's child manager.
        DialogFragment search = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("PkRtcDialogFragment")
                .getChildFragmentManager().findFragmentByTag("PkSearchDialogFragment");
        EditText field = search.getDialog().getWindow().getDecorView().findViewById(R.id.mEtSearch);
        TestApi.tap(field);
        TestApi.typeAndSend(field, "Ann");
        // The first wait matches any search_anchor request; the exact GET line is fetched
        // afterwards to check its keyword=Ann query.
        TestApi.await(() -> TestApi.request("search_anchor") != null);
        String request = TestApi.request("GET /api/v1/mic_pk/search_anchor");
        assertNotNull(request);
        assertTrue(request, request.contains("keyword=Ann"));
    }

    /**
     * Ann's room 201 is shown as "ID:201" after the first search. The empty reply is staged before
     * the second search, and the test waits for the keyword=Zed request before waiting for the row
     * to vanish, so an old layout is not taken for the new result.
     */
    @Test
    public void aSecondSearchThatFindsNobodyNoLongerListsTheFirstSearchsAnchors() throws Exception {
        TestApi.reply("v1/mic_pk/get_pk_tab", "[{\"type\":\"1\",\"desc\":\"推荐\"}]");
        TestApi.reply("v1/mic_pk/search_anchor", "[{\"uid\":\"21\",\"room_id\":\"201\",\"nickname\":\"Ann\",\"pk_status\":\"3\",\"device_type\":\"android\"}]");
        AnchorPKController.Companion.setAnchorPK(false);
        TestApi.tap(dialog.requireView().findViewById(R.id.layout_pk));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(GiftPkListDialog.TAG);
        View window = list.getDialog().getWindow().getDecorView();
        TestApi.await(() -> ((ViewPager) window.findViewById(R.id.mVpPKSearch)).getAdapter() != null);
        TestApi.tap(window.findViewById(R.id.iv_search));
        DialogFragment search = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("PkRtcDialogFragment")
                .getChildFragmentManager().findFragmentByTag("PkSearchDialogFragment");
        View searchWindow = search.getDialog().getWindow().getDecorView();
        EditText field = searchWindow.findViewById(R.id.mEtSearch);
        TestApi.typeAndSend(field, "Ann");
        // The window is laid out inside each poll because the rows are only bound, and their texts
        // only readable, after a layout pass.
        TestApi.await(() -> {
            TestApi.layOut(searchWindow);
            return TestApi.texts(searchWindow).contains("ID:201");
        });
        assertTrue(TestApi.texts(searchWindow).toString(), TestApi.texts(searchWindow).contains("ID:201"));
        TestApi.reply("v1/mic_pk/search_anchor", "[]");
        field.getText().clear();
        TestApi.typeAndSend(field, "Zed");
        TestApi.await(() -> TestApi.request("keyword=Zed") != null);
        TestApi.await(() -> {
            TestApi.layOut(searchWindow);
            return !TestApi.texts(searchWindow).contains("ID:201");
        });
        assertFalse(TestApi.texts(searchWindow).toString(), TestApi.texts(searchWindow).contains("ID:201"));
    }

    /**
     * Two anchors are listed: Ann (room 201, pk_status 3) and Bob (room 202, pk_status 1).
     * Invite_notify answers with invalid_time 15, which the waiting dialog shows as "15S".
     */
    @Test
    public void invitingAnAnchorFromTheListWaitsForTheirAnswer() throws Exception {
        TestApi.reply("v1/mic_pk/get_pk_tab", "[{\"type\":\"1\",\"desc\":\"推荐\"}]");
        TestApi.reply("v1/mic_pk/get_anchors_by_type", "[{\"uid\":\"21\",\"room_id\":\"201\",\"nickname\":\"Ann\",\"pk_status\":\"3\",\"device_type\":\"android\"},"
                + "{\"uid\":\"22\",\"room_id\":\"202\",\"nickname\":\"Bob\",\"pk_status\":\"1\",\"device_type\":\"android\"}]");
        TestApi.reply("v1/mic_pk/send_invite_notify", "{\"invalid_time\":\"15\"}");
        AnchorPKController.Companion.setAnchorPK(false);
        TestApi.tap(dialog.requireView().findViewById(R.id.layout_pk));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(GiftPkListDialog.TAG);
        View window = list.getDialog().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(window);
            return TestApi.texts(window).contains("Bob");
        });
        // The label checked here must appear among the rows before the tap; findText then takes
        // the first view, depth first, whose text equals the tapped label.
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).contains("挑战中"));
        TestApi.tap(findText(window, "挑战"));
        TestApi.await(() -> host.getSupportFragmentManager().findFragmentByTag("lianmai_waitting_dialog") != null);
        // The invite body must name room 201, so the tapped label belongs to Ann's row.
        assertTrue(TestApi.request("POST /api/v1/mic_pk/send_invite_notify").contains("\"room_id\":\"201\""));
        View waiting = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("lianmai_waitting_dialog")).requireView();
        assertEquals("15S", ((TextView) waiting.findViewById(R.id.tv_timer)).getText().toString());
        TestApi.layOut(waiting.getRootView());
        TestApi.assertOnScreen(waiting.findViewById(R.id.tv_timer), waiting.findViewById(R.id.tv_wait_hint));
    }

    /**
     * A micpk_type 1 message addressed to rec_uid 7 (the signed-in user) in room 88 opens the
     * invitation dialog naming Ann. Accepting posts handle_invite_notify with link_pk_id 55 and
     * handle_type 1, and the preview parent then holds two panes, the first ending at or before
     * the second's left edge.
     */
    @Test
    public void anAnchorAcceptsAnInvitationFromTheChatAndTheRemotePaneLiesBesideTheirOwn() throws Exception {
        ChatServer server = new ChatServer();
        RecorderActivity recorder = openRecorder();
        try {
            ChatServer.await(() -> server.received.containsKey(7));
            server.send(8, "{\"status\":0}");
            server.send(2020, "{\"micpk_type\":\"1\",\"link_pk_id\":\"55\",\"send_room\":\"201\",\"rec_room\":\"88\",\"uid\":\"21\","
                    + "\"nickname\":\"Ann\",\"rec_uid\":\"7\",\"invalid_time\":\"15\",\"device_type\":\"android\"}");
            ChatServer.await(() -> recorder.getSupportFragmentManager().findFragmentByTag("PK_inviated_dialog") != null);
            View invite = ((DialogFragment) recorder.getSupportFragmentManager().findFragmentByTag("PK_inviated_dialog")).requireView();
            TestApi.layOut(invite.getRootView());
            assertTrue(TestApi.texts(invite).toString(), TestApi.texts(invite).contains("Ann"));
            TestApi.assertOnScreen(invite.findViewById(R.id.btn_accept), invite.findViewById(R.id.btn_refused));
            TestApi.tap(invite.findViewById(R.id.btn_accept));
            TestApi.await(() -> TestApi.request("handle_invite_notify") != null);
            String accept = TestApi.request("POST /api/v1/mic_pk/handle_invite_notify");
            assertTrue(accept, accept.contains("\"link_pk_id\":\"55\"") && accept.contains("\"handle_type\":\"1\""));
            assertEquals(2, ((ViewGroup) recorder.findViewById(R.id.ll_preview_parent)).getChildCount());
            View screen = recorder.getWindow().getDecorView();
            TestApi.layOut(screen);
            ViewGroup panes = recorder.findViewById(R.id.ll_preview_parent);
            TestApi.assertOnScreen(panes.getChildAt(0), panes.getChildAt(1));
            assertTrue(panes.getChildAt(0).getRight() <= panes.getChildAt(1).getLeft());

            // The PK starts and the gifts score 30 for this room (red, left) against 90: one bar, red then blue.
            server.send(2020, "{\"micpk_type\":\"3\",\"link_pk_id\":\"55\",\"send_room\":\"201\",\"rec_room\":\"88\",\"uid\":\"21\","
                    + "\"nickname\":\"Ann\",\"rec_uid\":\"7\",\"rec_nickname\":\"Me\",\"pk_sup_time\":\"300\"}");
            // This room is rec_room 88, so its score is rec_score 30 against 90: left progress is
            // 30 / (30 + 90) = 0.25, the value the wait below looks for.
            server.send(2020, "{\"micpk_type\":\"5\",\"link_pk_id\":\"55\",\"send_room\":\"201\",\"rec_room\":\"88\",\"send_score\":\"90\",\"rec_score\":\"30\"}");
            ChatServer.await(() -> recorder.findViewById(R.id.mProgressParent) != null
                    && ((ProgressParent) recorder.findViewById(R.id.mProgressParent)).getLeftProgress() == 0.25f);
            // The looper clock is moved on one second so that posts due in that time run before
            // the two halves are laid out and measured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestApi.layOut(screen);
            View left = recorder.findViewById(R.id.progress_left);
            View right = recorder.findViewById(R.id.progress_right);
            TestApi.assertOnScreen(left, right);
            assertEquals(left.getTop(), right.getTop());
            assertTrue(left.getRight() <= right.getLeft());
            // The measured widths must split near the model value: left / (left + right) within
            // 0.01 of 0.25.
            assertEquals(0.25, left.getWidth() / (double) (left.getWidth() + right.getWidth()), 0.01);
        } finally {
            // Disconnecting before closing the server ends the client's session first; both run
            // even when an assertion fails.
            QieDanmuManager.getInstance(recorder).disconnect();
            server.close();
        }
    }

    /**
     * Here room 88 is send_room, the inviter. A micpk_type 2 message with micpk_res 1 alone must
     * bring the second preview pane, with no invitation dialog shown first.
     */
    @Test
    public void anAnchorWhoseRoomHasNoPkViewSeesTheRemotePaneWhenTheInvitedAnchorAccepts() throws Exception {
        ChatServer server = new ChatServer();
        RecorderActivity recorder = openRecorder();
        try {
            ChatServer.await(() -> server.received.containsKey(7));
            server.send(8, "{\"status\":0}");
            server.send(2020, "{\"micpk_type\":\"2\",\"micpk_res\":\"1\",\"link_pk_id\":\"58\",\"send_room\":\"88\",\"rec_room\":\"202\","
                    + "\"uid\":\"7\",\"nickname\":\"Me\",\"rec_uid\":\"22\",\"rec_nickname\":\"Bob\"}");
            ChatServer.await(() -> ((ViewGroup) recorder.findViewById(R.id.ll_preview_parent)).getChildCount() == 2);
            assertEquals(2, ((ViewGroup) recorder.findViewById(R.id.ll_preview_parent)).getChildCount());
        } finally {
            QieDanmuManager.getInstance(recorder).disconnect();
            server.close();
        }
    }

    /**
     * Room 88 is send_room this time, so the red score is send_score and the blue is rec_score.
     * pk_sup_time 300 seconds starts the clock at 05:00, and the pattern also accepts 04:xx once
     * it has ticked down.
     */
    @Test
    public void theAnchorsPkStartCountsDownNamesTheOtherAnchorAndScoresFromNoughtToNought() throws Exception {
        ChatServer server = new ChatServer();
        RecorderActivity recorder = openRecorder();
        try {
            ChatServer.await(() -> server.received.containsKey(7));
            server.send(8, "{\"status\":0}");
            server.send(2020, "{\"micpk_type\":\"3\",\"link_pk_id\":\"56\",\"send_room\":\"88\",\"rec_room\":\"202\",\"uid\":\"7\","
                    + "\"nickname\":\"Me\",\"rec_uid\":\"22\",\"rec_nickname\":\"Bob\",\"pk_sup_time\":\"300\"}");
            ChatServer.await(() -> recorder.findViewById(R.id.right_anchor_name) != null
                    && "Bob".contentEquals(((TextView) recorder.findViewById(R.id.right_anchor_name)).getText()));
            TextView name = recorder.findViewById(R.id.right_anchor_name);
            View screen = recorder.getWindow().getDecorView();
            TestApi.layOut(screen);
            TextView time = recorder.findViewById(R.id.pk_time);
            TextView mine = recorder.findViewById(R.id.mRedScore);
            TextView theirs = recorder.findViewById(R.id.mBlueScore);
            assertTrue(time.getText().toString(), time.getText().toString().matches("0[45]:\\d\\d"));
            assertEquals("Bob", name.getText().toString());
            assertEquals("0", mine.getText().toString());
            assertEquals("0", theirs.getText().toString());
            TestApi.assertOnScreen(time, name, mine, theirs);

            // After the update the scores read 30 and 90, and the left progress is 30 / (30 + 90)
            // = 0.25.
            server.send(2020, "{\"micpk_type\":\"5\",\"link_pk_id\":\"56\",\"send_room\":\"88\",\"rec_room\":\"202\",\"send_score\":\"30\",\"rec_score\":\"90\"}");
            ChatServer.await(() -> "90".contentEquals(theirs.getText()));
            assertEquals("30", mine.getText().toString());
            assertEquals("90", theirs.getText().toString());
            assertEquals(0.25f, ((ProgressParent) recorder.findViewById(R.id.mProgressParent)).getLeftProgress(), 0.001f);
        } finally {
            QieDanmuManager.getInstance(recorder).disconnect();
            server.close();
        }
    }

    /**
     * The qualifiers fix a 360 by 640 dp screen at xxhdpi, so the laid-out widths and positions
     * below come from a real phone-sized window.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aViewerWhoOpensARoomInAPkSeesTheBarSplitAtAQuarter() throws Exception {
        RoomScreen room = openRoomInPk();
        try {
            View screen = room.decor();
            TestApi.await(() -> room.activity.findViewById(R.id.right_anchor_name) != null
                    && "Ann".contentEquals(((TextView) room.activity.findViewById(R.id.right_anchor_name)).getText()));
            TextView name = room.activity.findViewById(R.id.right_anchor_name);
            // the room's bar hides itself after a while, and the widget shows again with it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            TestApi.layOut(screen);
            View left = room.activity.findViewById(R.id.progress_left);
            View right = room.activity.findViewById(R.id.progress_right);
            TestApi.assertOnScreen(name, room.activity.findViewById(R.id.support_balance), left, right);
            assertTrue(name.isShown() && left.isShown() && right.isShown());
            assertEquals(left.getTop(), right.getTop());
            // The room's detail scores 30 for room 88 against 90, so the bar again splits at 30 /
            // 120 = 0.25.
            assertEquals(0.25, left.getWidth() / (double) (left.getWidth() + right.getWidth()), 0.01);
            // the bar lies over the room's video
            View video = room.activity.findViewById(R.id.uplayer_surface_frame);
            // getLocationInWindow fills x into index 0 and y into index 1; only the y values are
            // compared, and the bar's bottom must not pass below the video's bottom.
            int[] bar = new int[2];
            int[] under = new int[2];
            left.getLocationInWindow(bar);
            video.getLocationInWindow(under);
            assertTrue(bar[1] + " in " + under[1] + "+" + video.getHeight(), bar[1] + left.getHeight() <= under[1] + video.getHeight());
        } finally {
            room.close();
        }
    }

    /**
     * The PK detail is set on the activity's model before the controller and widget exist. The
     * test has no assertion, so it passes when constructing them and running the main looper throw
     * nothing.
     */
    @Test
    public void aPkBarMadeAfterTheRoomsPkDetailCameWaitsForItsRoom() throws Exception {
        model.getAnchorPKDetail().setValue(JSON.parseObject("{\"link_type\":\"0\",\"link_pk_id\":\"57\","
                + "\"send_room_id\":\"88\",\"rec_room_id\":\"201\"}", AnchorPkDetailBean.class));
        // a player's PK bar, made while the detail is held and before the room is known
        new PlayerAnchorPkController(new PlayerAnchorPKWidget(host));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room 88 of anchor "Anchor" in a PK against Ann's room 201: 30 to 90, two minutes left. */
    static RoomScreen openRoomInPk() {
        TestApi.reply("v1/room/88", "{\"room_info\":{\"room_id\":\"88\",\"cate_id\":\"3\",\"room_name\":\"Night match\","
                + "\"nickname\":\"Anchor\",\"fans\":\"10\",\"show_status\":\"1\",\"micpk_status\":\"1\",\"link_type\":\"0\"}}");
        TestApi.reply("get_rtmp/88", "{\"error\":0,\"data\":{\"rtmp_url\":\"rtmp://live.example/app\",\"rtmp_live\":\"88.flv\",\"show_status\":\"1\"}}");
        TestApi.reply("v1/mic_pk/get_pk_detail", "{\"link_type\":\"0\",\"link_pk_id\":\"57\",\"send_uid\":\"8\",\"send_room_id\":\"88\","
                + "\"send_nickname\":\"Anchor\",\"send_score\":\"30\",\"rec_uid\":\"21\",\"rec_room_id\":\"201\",\"rec_nickname\":\"Ann\","
                + "\"rec_score\":\"90\",\"pk_remain_time\":\"120\"}");
        return RoomScreen.open("/app/player", "1");
    }

    /**
     * ARouter's navigation from the application context starts the recorder activity; Robolectric
     * records that start, and building the activity from the recorded intent keeps the room,
     * stream and flags extras. The stream map is wrapped in a TreeMap, a Serializable map type, to
     * travel through withSerializable.
     */
    private static RecorderActivity openRecorder() {
        ARouter.getInstance().build("/recorder/landscape_recorder")
                .withSerializable("RoomBean", JSON.parseObject("{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"My room\"}}", RoomBean.class))
                .withString("fms_val", "fms9").withSerializable("rtmpList", new TreeMap<>(Map.of(2, "rtmp://push/a")))
                .withInt("fromType", 0).withString("roomId", "88").withInt("isPay", 0).withInt("open_live_method", 0)
                .navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(RecorderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Walks the tree depth first and returns the first TextView whose text exactly equals the
     * given string, or null when no view matches. contentEquals compares the CharSequence, so
     * styled text also matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
