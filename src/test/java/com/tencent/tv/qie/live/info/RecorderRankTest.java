/*
 * Robolectric tests that drive two anchor screens against canned server replies: the rank
 * activity's week page fills its list from the room rank endpoint, and the income activity shows
 * the converted amount and the card number. Each test calls TestApi.use() and then agreeAndInit()
 * before it builds an activity. It registers replies before the screen fetches, and polls with
 * TestApi.await until the views reflect the data. It then checks the recorded request and, after a
 * layout pass, that the views lie on screen.
 */
package com.tencent.tv.qie.live.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.live.info.activity.RecorderRankActivity;
import com.tencent.tv.qie.live.info.activity.RecorderRewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The anchor's room ranking, the week list on the first page; the anchor's income page. */
@RunWith(RobolectricTestRunner.class)
public class RecorderRankTest {

    @Test
    public void theWeekPageShowsTheWeeksRanking() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Only "week" holds two entries ("total" holds one, "fans" none), so a list of exactly 2
        // shows the page read the week array and not another one.
        TestApi.reply("v1/room/rank/88", "{\"week\":[{\"uid\":\"1\"},{\"uid\":\"2\"}],\"fans\":[],\"total\":[{\"uid\":\"3\"}]}");
        // the week page subscribes once the pager lays out; a reply before that would find no page
        TestApi.hold("v1/room/rank/88");
        RecorderRankActivity activity = Robolectric.buildActivity(RecorderRankActivity.class,
                new Intent().putExtra("room_id", "88")).setup().get();
        // The week page is found as the fragment whose view holds rank_list, not by index. A
        // fragment may have no view yet, so the null check comes before findViewById.
        Fragment week = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.rank_list) != null).findFirst().get();
        RecyclerView list = week.requireView().findViewById(R.id.rank_list);
        // The reply is released only after the page's list exists, so the held reply reaches a
        // subscribed page.
        TestApi.release("v1/room/rank/88");
        // The adapter may not be set yet, so the instanceof check guards the cast inside the poll.
        TestApi.await(() -> list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertNotNull(TestApi.request("GET /api/v1/room/rank/88"));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Positions exist only after a layout pass, so layOut must run before assertOnScreen.
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.magic_indicator), list);
    }

    @Test
    public void theIncomePageAsksForTheAnchorsIncomeOnceAndShowsIt() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/v1/show_convert_gold", "{\"error\":0,\"data\":{\"bank_num\":\"6222 **** 0001\",\"convert_num\":12.5,\"stat\":1}}");
        RecorderRewardActivity activity = Robolectric.buildActivity(RecorderRewardActivity.class).setup().get();
        TextView amount = activity.findViewById(R.id.tv_rmb);
        TestApi.await(() -> "12.5".equals(amount.getText().toString()));
        // Two more seconds of main-looper time let any delayed repeat fetch happen, so the count
        // of 1 below shows the amount was asked for only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, TestApi.requests.stream().filter(r -> r.contains("show_convert_gold")).count());
        assertEquals("6222 **** 0001", ((TextView) activity.findViewById(R.id.tv_card_info)).getText().toString());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(amount, activity.findViewById(R.id.tv_card_info));
    }
}
