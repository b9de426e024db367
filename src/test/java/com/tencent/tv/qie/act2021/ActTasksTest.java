/*
 * Robolectric tests of the room's task dialog. Each test answers the task-progress and three-task
 * endpoints and holds the room-info reply until the room screen is laid out. It then waits for the
 * task bar and the top widget's "Anchor" text, and taps the bar. The first test checks the
 * dialog's request and its listed tasks. The second checks that a double tap leaves one
 * ActTasksDialog. The third checks that a posted danmu event fetches the tasks again and swaps the
 * day's picture. tearDown clears the privacy-agreement flag so later tests do not start with it
 * set.
 */
package com.tencent.tv.qie.act2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The room's three-task activity, opened from the room's task progress bar. */
@RunWith(RobolectricTestRunner.class)
public class ActTasksTest {

    /**
     * Runs after each test, pass or fail, so the agreement stored through MmkvManager does not
     * carry over into the next test.
     */
    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theRoomsTaskBarOpensTheDialogThatListsTheTasks() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.serve("");
        // Answers the task bar's progress request; none of these numbers is asserted below.
        TestApi.reply("v1/activity/task_progress", "{\"level\":2,\"goal\":10,\"achieve_goal\":3}");
        // the tasks, without the anchor's heat header
        TestApi.reply("v1/activity/three_task", "{\"stage\":2,\"level\":\"2\",\"reward\":300,"
                + "\"task_list\":[{\"title\":\"任务一\",\"goal\":3},{\"title\":\"任务二\",\"goal\":5}],\"week_task_msg\":\"go\"}");
        // the room's info answers once the screen is laid out
        TestApi.hold("v1/room/88");
        RoomScreen room = RoomScreen.open("/app/portrait_player", "2");
        try {
            // Layout has to come before the release, or the room info would reach a screen that
            // has not been measured yet.
            TestApi.layOut(room.decor());
            TestApi.release("v1/room/88");
            View bar = room.activity.findViewById(R.id.spring_task);
            View top = room.activity.findViewById(R.id.top_widget);
            // the task bar, once the room's info has come
            TestApi.await(() -> { TestApi.layOut(room.decor()); return bar.isShown() && TestApi.texts(top).contains("Anchor"); });
            TestApi.tap(bar);
            // Idling the main looper runs the work the click posted, including the transaction
            // that adds the dialog, so the tag lookup below can find it.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("ActTasksDialog");
            // The dialog fetches its tasks asynchronously; the test waits for that request before
            // checking that it carried room_id=88 from the room info.
            TestApi.await(() -> TestApi.request("v1/activity/three_task") != null);
            assertTrue(TestApi.request("v1/activity/three_task").contains("room_id=88"));
            View window = dialog.getDialog().getWindow().getDecorView();
            // "任务二" is the last title in the reply, so once it is drawn both tasks have been
            // bound.
            TestApi.await(() -> { TestApi.layOut(window); return TestApi.texts(window).contains("任务二"); });
            // The reply gives no progress, so each task shows 0 against its goal: goals 3 and 5
            // give "0/3" and "0/5".
            assertTrue(TestApi.texts(window).containsAll(Arrays.asList("任务一", "0/3", "任务二", "0/5")));
            TestApi.assertOnScreen(window.findViewById(R.id.act_tasks_rule), window.findViewById(R.id.room_tasks_fragment));
        } finally {
            // Closing in finally tears the room screen down even when an assertion fails.
            room.close();
        }
    }

    @Test
    public void aSecondTapOnTheTaskBarShowsNoSecondDialog() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.serve("");
        TestApi.reply("v1/activity/task_progress", "{\"level\":2,\"goal\":10,\"achieve_goal\":3}");
        TestApi.reply("v1/activity/three_task", "{\"stage\":2,\"level\":\"2\",\"reward\":300,\"task_list\":[{\"title\":\"任务一\",\"goal\":3}]}");
        TestApi.hold("v1/room/88");
        RoomScreen room = RoomScreen.open("/app/portrait_player", "2");
        try {
            TestApi.layOut(room.decor());
            TestApi.release("v1/room/88");
            View bar = room.activity.findViewById(R.id.spring_task);
            View top = room.activity.findViewById(R.id.top_widget);
            TestApi.await(() -> { TestApi.layOut(room.decor()); return bar.isShown() && TestApi.texts(top).contains("Anchor"); });
            TestApi.tap(bar);
            shadowOf(Looper.getMainLooper()).idle();
            // The first tap has been idled through, so its dialog is already added when the second
            // click arrives. Counting ActTasksDialog instances then shows whether a second one was
            // created.
            TestApi.tap(bar);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((FragmentActivity) room.activity).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ActTasksDialog).count());
        } finally {
            room.close();
        }
    }

    @Test
    public void aDayReachedSinceTheDialogOpenedShowsTheReachedPictureAfterTheRefresh() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.serve("");
        TestApi.reply("v1/activity/task_progress", "{\"level\":2,\"goal\":10,\"achieve_goal\":3}");
        // Monday not started yet
        TestApi.reply("v1/activity/three_task", "{\"stage\":2,\"level\":\"2\",\"reward\":300,"
                + "\"task_list\":[{\"title\":\"任务一\",\"goal\":3}],\"week_list\":[{\"day\":1,\"level\":0}]}");
        TestApi.hold("v1/room/88");
        RoomScreen room = RoomScreen.open("/app/portrait_player", "2");
        try {
            TestApi.layOut(room.decor());
            TestApi.release("v1/room/88");
            View bar = room.activity.findViewById(R.id.spring_task);
            View top = room.activity.findViewById(R.id.top_widget);
            TestApi.await(() -> { TestApi.layOut(room.decor()); return bar.isShown() && TestApi.texts(top).contains("Anchor"); });
            TestApi.tap(bar);
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("ActTasksDialog");
            View window = dialog.getDialog().getWindow().getDecorView();
            // Day 1 arrives with level 0, which the dialog draws as "未开始"; the wait ensures the
            // first reply is shown before the refresh.
            TestApi.await(() -> { TestApi.layOut(window); return TestApi.texts(window).contains("未开始"); });
            // a danmu of the tasks' event refreshes them: Monday now has two stars
            TestApi.reply("v1/activity/three_task", "{\"stage\":2,\"level\":\"2\",\"reward\":300,"
                    + "\"task_list\":[{\"title\":\"任务一\",\"goal\":3}],\"week_list\":[{\"day\":1,\"level\":2}]}");
            // An empty JSON body is enough to trigger the refresh. The three-task reply was
            // swapped just before, so the new fetch gets level 2.
            QieBaseEventBus.post("DANMU_EVENT_20042", "{}");
            // A day at level 2 is drawn as "2星", which marks the second reply as bound.
            TestApi.await(() -> { TestApi.layOut(window); return TestApi.texts(window).contains("2星"); });
            ImageView picture = window.findViewById(R.id.act_tasks_reach_bg);
            // getCreatedFromResId tells which drawable resource the ImageView was loaded from.
            assertEquals(R.drawable.item_act_tasks_week_bg, shadowOf(picture.getDrawable()).getCreatedFromResId());
        } finally {
            room.close();
        }
    }
}
