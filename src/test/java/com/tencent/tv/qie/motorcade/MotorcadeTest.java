/*
 * Drives the motorcade screens under Robolectric with a rider logged in as uid 7 with token tk7.
 * Each test registers canned JSON for api/v1/motorcade paths with TestApi and then opens a screen.
 * That screen is MotorcadeCreateDialog through show, the home activity through its ARouter route,
 * or the search activity built directly. The test then waits for the expected text, toast or
 * request. The fleet helper builds the fleet JSON shared by list, info and search replies.
 * openHome, rowOf and tapRow chain together to go from the route to a row's info dialog.
 * Assertions check both what a screen sent and what it draws, and in places where it draws it.
 */
package com.tencent.tv.qie.motorcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.motorcade.activity.MotorCadeHomeActivity;
import com.tencent.tv.qie.motorcade.activity.MotorcadeSearchActivity;
import com.tencent.tv.qie.motorcade.dialog.MotorcadeCreateDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.douyu.user.manager.UserInfoManager;

/** The motorcade list and a fleet's page, creating a motorcade, and editing one's name and flag. */
@RunWith(RobolectricTestRunner.class)
public class MotorcadeTest {

    /**
     * Hosts the create dialog for the tests that use show; the home and search tests build their
     * own activities instead.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        // The logged-in uid and token are set after TestApi's setup and before any screen is
        // built, so every screen opened here sees a logged-in rider.
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * With a null carId the dialog opens empty to create a fleet; with an id it loads that fleet
     * for editing.
     */
    private MotorcadeCreateDialog show(String carId) {
        MotorcadeCreateDialog dialog = MotorcadeCreateDialog.Companion.newInstance(false, carId);
        dialog.show(host.getSupportFragmentManager(), "create");
        // Idling the main looper runs the pending fragment transaction, so the dialog's view
        // exists before requireView is called.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void creatingSendsTheNameFlagAndNotice() throws Exception {
        // A null carId gives the create title.
        MotorcadeCreateDialog dialog = show(null);
        assertEquals("创建车队", ((TextView) dialog.requireView().findViewById(R.id.tv_title_name)).getText().toString());
        View form = dialog.getDialog().getWindow().getDecorView();
        // Lays out the dialog's window so the on-screen checks below have real positions and
        // sizes.
        TestApi.layOut(form);
        TestApi.assertOnScreen(dialog.requireView().findViewById(R.id.tv_title_name), dialog.requireView().findViewById(R.id.et_motorcade_create_name),
                dialog.requireView().findViewById(R.id.et_motorcade_create_notice), dialog.requireView().findViewById(R.id.tv_motorcade_create));
        ((EditText) dialog.requireView().findViewById(R.id.et_motorcade_create_name)).setText(" Fleet ");
        ((EditText) dialog.requireView().findViewById(R.id.et_motorcade_create_flag)).setText("F");
        ((EditText) dialog.requireView().findViewById(R.id.et_motorcade_create_notice)).setText("hi");
        // The create reply is a bare JSON string, with no wrapping object.
        TestApi.reply("api/v1/motorcade", "\"ok\"");
        TestApi.tap(dialog.requireView().findViewById(R.id.tv_motorcade_create));
        // Waits for the success toast, which appears only after the reply is handled.
        TestApi.await(() -> "创建成功".equals(TestToasts.latest()));
        String request = TestApi.request("POST /api/v1/motorcade");
        assertNotNull(request);
        // The name typed as " Fleet " goes out trimmed to "Fleet", while the flag and notice go
        // out as typed under the keys flag and announcement.
        assertTrue(request, request.contains("\"title\":\"Fleet\"") && request.contains("\"flag\":\"F\"")
                && request.contains("\"announcement\":\"hi\""));
        assertEquals("创建成功", TestToasts.latest());
    }

    @Test
    public void editingLoadsTheFleetAndARefusalShowsTheServerMessage() throws Exception {
        // The fleet-5 info that the edit form loads, including an apply_limit object.
        TestApi.reply("api/v1/motorcade/5", "{\"info\":{\"name\":\"Old\",\"flag\":\"O\",\"announcement\":\"a\","
                + "\"apply_limit\":{\"limit_type\":0,\"limit\":0}}}");
        MotorcadeCreateDialog dialog = show("5");
        EditText name = dialog.requireView().findViewById(R.id.et_motorcade_create_name);
        // The name field is filled from the loaded info, so "Old" shows that the load finished.
        TestApi.await(() -> "Old".equals(name.getText().toString()));
        // The edit form asks only for the fleet's simple info.
        assertTrue(TestApi.request("GET /api/v1/motorcade/5").contains("scope=simple_info"));

        // The save now gets HTTP 400 with a code and message; the message text is what the toast
        // must show.
        TestApi.replyStatus("api/v1/motorcade", 400, "{\"code\":1,\"message\":\"name taken\"}");
        TestApi.tap(dialog.requireView().findViewById(R.id.tv_motorcade_create));
        TestApi.await(() -> "name taken".equals(TestToasts.latest()));
        // Editing posts to the same path as creating, with the edited fleet's id in the body as
        // carId.
        assertTrue(TestApi.request("POST /api/v1/motorcade").contains("\"carId\":\"5\""));
        assertEquals("name taken", TestToasts.latest());
    }

    @Test
    public void editingLoadsAFleetThatHasNoApplyLimit() throws Exception {
        // The same info as before but with no apply_limit object at all.
        TestApi.reply("api/v1/motorcade/5", "{\"info\":{\"name\":\"Old\",\"flag\":\"O\",\"announcement\":\"a\"}}");
        MotorcadeCreateDialog dialog = show("5");
        EditText name = dialog.requireView().findViewById(R.id.et_motorcade_create_name);
        TestApi.await(() -> "Old".equals(name.getText().toString()));
        // The dialog is still attached after filling the form from info that lacks apply_limit.
        assertTrue(dialog.isAdded());
    }

    /**
     * Example: fleet("5", "Alpha", 0) gives carId 5, name Alpha, flag A, announcement "ride
     * Alpha", captain Cap5, 3 of 50 members and 20 of 100 exp. The flag comes from charAt(0), so
     * the name must not be empty. Only apply_status varies between calls.
     */
    private static String fleet(String id, String name, int applyStatus) {
        return "{\"carId\":\"" + id + "\",\"name\":\"" + name + "\",\"flag\":\"" + name.charAt(0) + "\",\"reviewing\":1,"
                + "\"apply_status\":" + applyStatus + ",\"member\":3,\"max_member\":50,\"level\":1,\"level_icon\":\"lv1.png\",\"exp\":20,\"max_exp\":100,"
                + "\"announcement\":\"ride " + name + "\",\"captain\":{\"nickname\":\"Cap" + id + "\"},\"apply_limit\":{\"limit_type\":0}}";
    }

    /** The fleet home, opened by its route. */
    private static MotorCadeHomeActivity openHome() {
        // Navigating with the application context makes Robolectric record the started intent on
        // the application instead of launching anything.
        ARouter.getInstance().build("/motorcade/home").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the activity from the recorded intent, so it receives whatever the route put into
        // it.
        return Robolectric.buildActivity(MotorCadeHomeActivity.class, started).setup().get();
    }

    /** The home list's row that shows {@code name}. */
    private static View rowOf(MotorCadeHomeActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.motorcade_list);
        // Counts through the list's attached children; only rows currently laid out are children,
        // so the named fleet must be on one of them.
        int row = 0;
        while (!TestApi.texts(list.getChildAt(row)).contains(name)) {
            row++;
        }
        return list.getChildAt(row);
    }

    /** Taps a home list row and returns the fleet's info dialog that it opens. */
    private static DialogFragment tapRow(MotorCadeHomeActivity activity, View row) throws Exception {
        TestApi.tap(row);
        // The info dialog belongs to the child manager of the fragment in motorcadeHome, not to
        // the activity's manager, so the lookup starts from that fragment.
        androidx.fragment.app.Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.motorcadeHome);
        // Waits because the dialog is added after the tap is handled, not within the tap itself.
        TestApi.await(() -> home.getChildFragmentManager().findFragmentByTag("MotorcadeInfoDialog") != null);
        return (DialogFragment) home.getChildFragmentManager().findFragmentByTag("MotorcadeInfoDialog");
    }

    @Test
    public void theListFromTheMeTabShowsTheFleetsAndARowOpensItsMembersAndNews() throws Exception {
        // The rider's own fleet 4 (apply_status 3) comes under "my", and Alpha (0) and Beta (1)
        // come in the list.
        TestApi.reply("api/v1/motorcade", "{\"my\":" + fleet("4", "Mine", 3) + ",\"list\":[" + fleet("5", "Alpha", 0) + "," + fleet("6", "Beta", 1) + "]}");
        MotorCadeHomeActivity activity = openHome();
        View screen = activity.getWindow().getDecorView();
        // Beta is the last listed fleet, so its text showing means the list is filled.
        TestApi.await(() -> { TestApi.layOut(screen); return TestApi.texts(screen).contains("Beta"); });
        List<String> texts = TestApi.texts(screen);
        // The screen must show both apply labels, 申请加入 and 取消申请, while one listed fleet has
        // apply_status 0 and the other 1.
        assertTrue(texts.toString(), texts.containsAll(List.of("创建车队", "我的车队", "Mine", "车队列表", "Alpha", "ride Alpha", "申请加入", "Beta", "取消申请")));
        // the 我的车队 heading lies on the screen below the title bar and the 创建车队 button
        View heading = com.tencent.tv.qie.room.RoomScreen.text(screen, "我的车队");
        TestApi.assertOnScreen(heading, activity.findViewById(R.id.createMotor));
        // Each array receives an x, y pair from getLocationInWindow.
        int[] at = new int[2], button = new int[2];
        heading.getLocationInWindow(at);
        activity.findViewById(R.id.createMotor).getLocationInWindow(button);
        // The heading's top must not lie above the button's bottom edge: a button at y 120 that is
        // 48 tall needs the heading at y 168 or lower.
        assertTrue("heading at " + at[1], at[1] >= button[1] + activity.findViewById(R.id.createMotor).getHeight());

        // Fleet 5's info reply, with two online riders and two news items; only Rider8 has a role.
        TestApi.reply("api/v1/motorcade/5", "{\"info\":" + fleet("5", "Alpha", 0) + ",\"online_total\":2,\"news_total\":2,"
                + "\"online\":{\"online\":2,\"member\":3,\"list\":[{\"uid\":\"8\",\"nickname\":\"Rider8\",\"role\":2,\"power\":30},"
                + "{\"uid\":\"9\",\"nickname\":\"Rider9\",\"power\":10}]},"
                + "\"news\":[{\"type\":1,\"msg\":\"joined\",\"time\":1700000000,\"user\":{\"nickname\":\"Rider9\"}},"
                + "{\"type\":1,\"msg\":\"left\",\"time\":1700000000,\"user\":{\"nickname\":\"Rider7\"}}]}");
        View row = rowOf(activity, "Alpha");
        // The row's name and join control must both be visible before the row is tapped.
        TestApi.assertOnScreen(row.findViewById(R.id.name), row.findViewById(R.id.join));
        DialogFragment dialog = tapRow(activity, row);
        View page = dialog.getDialog().getWindow().getDecorView();
        // "left" is the last news item's message, so its text showing means the news list is
        // filled.
        TestApi.await(() -> { TestApi.layOut(page); return TestApi.texts(page).contains("left"); });
        texts = TestApi.texts(page);
        // The page must show the fleet, both riders, the 队长 label, and each news item with its
        // user.
        assertTrue(texts.toString(), texts.containsAll(List.of("Alpha", "ride Alpha", "Rider8", "队长", "Rider9", "joined", "Rider7", "left")));
        // The members count and the info list must both fit on the dialog's screen.
        TestApi.assertOnScreen(page.findViewById(R.id.tv_motorcade_info_members), page.findViewById(R.id.rv_motorcade_info));
    }

    @Test
    public void theCaptainsManagementWindowListsTheApplicantsAdminsAndMembers() throws Exception {
        // The home list holds only Alpha, with apply_status 3.
        TestApi.reply("api/v1/motorcade", "{\"list\":[" + fleet("5", "Alpha", 3) + "]}");
        // The info reply gives user_role 2; its only online member is Me7, whose uid 7 equals the
        // logged-in uid.
        TestApi.reply("api/v1/motorcade/5", "{\"user_role\":2,\"info\":" + fleet("5", "Alpha", 3) + ",\"online_total\":1,\"news_total\":0,"
                + "\"online\":{\"online\":1,\"member\":3,\"list\":[{\"uid\":\"7\",\"nickname\":\"Me7\",\"role\":2,\"power\":30}]},\"news\":[]}");
        // Two pending applicants for the management window's apply list.
        TestApi.reply("api/v1/motorcade/5/apply", "{\"current\":0,\"max_member\":50,\"total\":2,\"list\":["
                + "{\"uid\":\"11\",\"nickname\":\"Asker11\",\"level\":3},{\"uid\":\"12\",\"nickname\":\"Asker12\",\"level\":4}]}");
        // the admin and common pages share one path (scope=admin / scope=common), so both get these riders
        TestApi.reply("api/v1/motorcade/5/members", "{\"current\":2,\"max_member\":50,\"total\":2,\"list\":["
                + "{\"uid\":\"8\",\"nickname\":\"Rider8\",\"role\":1,\"power\":30},{\"uid\":\"9\",\"nickname\":\"Rider9\",\"power\":10}]}");
        MotorCadeHomeActivity activity = openHome();
        View screen = activity.getWindow().getDecorView();
        TestApi.await(() -> { TestApi.layOut(screen); return TestApi.texts(screen).contains("Alpha"); });
        DialogFragment info = tapRow(activity, rowOf(activity, "Alpha"));
        View page = info.getDialog().getWindow().getDecorView();
        // Me7 appearing means the info page has loaded its member list, which comes before the
        // title-bar tap.
        TestApi.await(() -> { TestApi.layOut(page); return TestApi.texts(page).contains("Me7"); });
        // the captain opens the title bar's menu and picks 车队管理
        TestApi.tap(page.findViewById(R.id.iv_title_more));
        // The title-bar tap shows a PopupWindow; tv_mgr is found in the application's most recent
        // popup's content.
        TestApi.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_mgr));
        // The management dialog is a child of the info dialog, so its lookup goes through the info
        // dialog's child manager.
        DialogFragment management = (DialogFragment) info.getChildFragmentManager().findFragmentByTag("MotorcadeManagementDialog");
        View window = management.getDialog().getWindow().getDecorView();
        // Rider9 is the last member in the members reply, so it showing means that list has
        // loaded.
        TestApi.await(() -> { TestApi.layOut(window); return TestApi.texts(window).contains("Rider9"); });
        List<String> texts = TestApi.texts(window);
        // The window must list both applicants, both members, and the 副队长 label, while Rider8 is
        // the only member with role 1.
        assertTrue(texts.toString(), texts.containsAll(List.of("Asker11", "Asker12", "Rider8", "副队长", "Rider9")));
        // The last applicant and the last member must both be visible at once.
        TestApi.assertOnScreen(com.tencent.tv.qie.room.RoomScreen.text(window, "Asker12"), com.tencent.tv.qie.room.RoomScreen.text(window, "Rider9"));
    }

    @Test
    public void theSearchBoxSearchesFromTheKeyboardsSearchKey() throws Exception {
        TestApi.reply("api/v1/motorcade", "{\"list\":[" + fleet("5", "Alpha", 0) + "]}");
        MotorCadeHomeActivity home = openHome();
        View screen = home.getWindow().getDecorView();
        TestApi.await(() -> { TestApi.layOut(screen); return TestApi.texts(screen).contains("Alpha"); });
        // btn_setting starts the search activity; the test builds it from the intent recorded on
        // the home activity.
        TestApi.tap(home.findViewById(R.id.btn_setting));
        MotorcadeSearchActivity search = Robolectric.buildActivity(MotorcadeSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View page = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.et_search_content);
        TestApi.tap(box);
        // Replaces the motorcade reply before searching, so the search gets Zeta and Zed instead
        // of the home list's Alpha.
        TestApi.reply("api/v1/motorcade", "{\"list\":[" + fleet("8", "Zeta", 0) + "," + fleet("9", "Zed", 1) + "]}");
        TestApi.typeAndSend(box, "Ze");
        TestApi.await(() -> { TestApi.layOut(page); return TestApi.texts(page).contains("Zed"); });
        // The search query goes out as the first query parameter, with others following it.
        assertNotNull(TestApi.request("GET /api/v1/motorcade?search=Ze&"));
        List<String> texts = TestApi.texts(page);
        // Each row shows its captain after 队长, and 取消申请 appears while Zed has apply_status 1.
        assertTrue(texts.toString(), texts.containsAll(List.of("Zeta", "队长 Cap8", "Zed", "队长 Cap9", "取消申请")));
    }

    @Test
    public void theHomeListShowsTheRidersOwnFleetWhenNoOtherIsListed() throws Exception {
        // A reply with a "my" fleet and no "list" key.
        TestApi.reply("api/v1/motorcade", "{\"my\":" + fleet("4", "Mine", 3) + "}");
        MotorCadeHomeActivity activity = openHome();
        View screen = activity.getWindow().getDecorView();
        TestApi.await(() -> { TestApi.layOut(screen); return TestApi.texts(screen).contains("Mine"); });
        assertTrue(TestApi.texts(screen).toString(), TestApi.texts(screen).containsAll(List.of("我的车队", "Mine")));
    }

    @Test
    public void aSearchThatFindsNothingClearsTheFleetsOfTheSearchBefore() throws Exception {
        // Built without an intent, unlike the search screen opened from home.
        MotorcadeSearchActivity search = Robolectric.buildActivity(MotorcadeSearchActivity.class).setup().get();
        View page = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.et_search_content);
        TestApi.reply("api/v1/motorcade", "{\"list\":[" + fleet("8", "Zeta", 0) + "]}");
        TestApi.typeAndSend(box, "Ze");
        // Zeta must show first, so the later check proves that old results were removed.
        TestApi.await(() -> { TestApi.layOut(page); return TestApi.texts(page).contains("Zeta"); });
        TestApi.reply("api/v1/motorcade", "{\"list\":[]}");
        // Clearing the box means only "Qu" is in it when the second search is sent.
        box.setText("");
        TestApi.typeAndSend(box, "Qu");
        // The empty-result message shows once the empty list has been handled.
        TestApi.await(() -> { TestApi.layOut(page); return TestApi.texts(page).contains("抱歉，暂无相关名称车队"); });
        List<String> texts = TestApi.texts(page);
        assertTrue(texts.toString(), texts.contains("抱歉，暂无相关名称车队"));
        // The fleet from the earlier search must be gone from the page.
        assertFalse(texts.toString(), texts.contains("Zeta"));
    }
}
