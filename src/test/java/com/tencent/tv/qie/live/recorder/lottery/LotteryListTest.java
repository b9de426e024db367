/*
 * Tests the anchor's lottery list fragment and the lottery settings dialog, both attached to a
 * plain host activity under Robolectric. setUp logs in a fixed user and builds the host; open adds
 * a list fragment of the given type and returns its adapter, whose data the tests watch as stubbed
 * raffle replies arrive. The request checks show type 0 asking for unfinished lotteries and type 1
 * for finished ones. Other tests cover a reload on a lottery event, paging through a failed page
 * and its retry, and the settings dialog opened fresh or for a raffle that fails to load.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** The anchor's lottery lists (ongoing and finished) and the lottery settings. */
@RunWith(RobolectricTestRunner.class)
public class LotteryListTest {

    /**
     * Host that every fragment and dialog here is attached to; rebuilt before each test.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * commitNow attaches the fragment at once, so its view and adapter exist when this returns.
     */
    private BaseQuickAdapter<?, ?> open(int type) {
        LotteryListFragment fragment = LotteryListFragment.Companion.newInstance(type);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_lottery_list);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void listsTheOngoingLotteries() throws Exception {
        // Two empty raffle objects are enough for two rows, and the total matches the rows
        // returned.
        TestApi.reply("v2/anchor/raffles", "{\"total\":\"2\",\"list\":[{},{}]}");
        BaseQuickAdapter<?, ?> adapter = open(0);
        TestApi.await(() -> adapter.getData().size() == 2);
        String request = TestApi.request("GET /api/v2/anchor/raffles");
        // The first request asks for page 1 of 30 unfinished lotteries; the request text is the
        // failure message so a mismatch shows what was sent.
        assertTrue(request, request.contains("type=not_finish") && request.contains("page=1") && request.contains("pageSize=30"));
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void aFailedReloadAfterALotteryEventEmptiesTheList() throws Exception {
        TestApi.reply("v2/anchor/raffles", "{\"total\":\"1\",\"list\":[{}]}");
        // Type 1 is the finished list.
        BaseQuickAdapter<?, ?> adapter = open(1);
        TestApi.await(() -> adapter.getData().size() == 1);
        assertTrue(TestApi.request("v2/anchor/raffles").contains("type=finished"));

        // From here every raffle reply fails with status 500.
        TestApi.replyStatus("v2/anchor/raffles", 500, "{\"code\":1,\"message\":\"x\"}");
        // Posting this event with no payload makes the list reload; as the reload fails, the list
        // is cleared and row 0 becomes the adapter's empty view.
        QieBaseEventBus.post("DANMU_EVENT_20007", (Object) null);
        TestApi.await(() -> adapter.getData().isEmpty());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }

    @Test
    public void agreeingToLaunchALotteryOpensItsSettings() throws Exception {
        // as the recorder's control layer opens it when the anchor agrees to the lottery terms (event 22)
        LotterySettingDialog.Companion.newInstance(new Bundle(), null, true, 0)
                .show(host.getSupportFragmentManager(), LotterySettingDialog.class.toString());
        // Runs pending main-looper work so the show transaction completes and the dialog can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment settings = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(LotterySettingDialog.class.toString());
        assertNotNull(settings);
        // The agreement line must carry its text, and after laying out the dialog window it must
        // lie within the screen.
        assertEquals("发起即同意：《抽奖活动协议》", ((TextView) settings.getDialog().findViewById(R.id.tv_agreement)).getText().toString());
        TestApi.layOut(settings.getDialog().getWindow().getDecorView());
        TestApi.assertOnScreen(settings.getDialog().findViewById(R.id.tv_agreement));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnRetry() throws Exception {
        // Total 3 with one row per reply keeps the list asking for further pages.
        TestApi.reply("v2/anchor/raffles", "{\"total\":\"3\",\"list\":[{}]}");
        BaseQuickAdapter<?, ?> adapter = open(0);
        TestApi.await(() -> adapter.getData().size() == 1);
        // Every later page now fails, so the footer switches to its retry text.
        TestApi.replyStatus("v2/anchor/raffles", 500, "{\"code\":1,\"message\":\"x\"}");
        RecyclerView list = host.findViewById(R.id.rv_lottery_list);
        TestApi.layOut(list.getRootView());
        TestApi.await(() -> TestApi.texts(list).contains("加载失败，请点我重试"));
        // the footer may have asked for page 2 before the failure was set up; the failed page is the last one asked for
        List<String> asked = lists();
        // The page number of the last list request must equal the number of list requests, so
        // pages ran 1, 2, ... with none skipped or repeated; e.g. requests for pages 1 and 2 give
        // last page 2 and count 2.
        java.util.regex.Matcher page = java.util.regex.Pattern.compile("[?&]page=(\\d+)&").matcher(asked.get(asked.size() - 1));
        assertTrue(asked.toString(), page.find() && Integer.parseInt(page.group(1)) == asked.size());

        // Replies succeed again, and tapping the last child, the retry footer, asks once more.
        TestApi.replyStatus("v2/anchor/raffles", 200, "{\"total\":\"3\",\"list\":[{}]}");
        TestApi.tap(list.getChildAt(list.getChildCount() - 1));
        TestApi.layOut(list.getRootView());
        // One row is added per successful page, so the row count reaches the earlier request count
        // when the retried page lands.
        TestApi.await(() -> adapter.getData().size() == asked.size());
        // The first request after the earlier ones must repeat the failed page number rather than
        // move on to the next.
        assertTrue(lists().toString(), lists().get(asked.size()).contains("?page=" + page.group(1) + "&"));
    }

    /**
     * All recorded list requests in order, matched by the path followed by a query mark; the
     * single-raffle path with an id has no query mark there and is left out.
     */
    private static List<String> lists() {
        return TestApi.requests.stream().filter(r -> r.contains("/v2/anchor/raffles?")).collect(Collectors.toList());
    }

    @Test
    public void aRaffleThatFailsToLoadSaysSoInsteadOfSpinning() throws Exception {
        // Raffle 5 fails with status 400 and a message.
        TestApi.replyStatus("v2/anchor/raffles/5", 400, "{\"code\":1,\"message\":\"no such raffle\"}");
        Bundle args = new Bundle();
        // jump_type 1 with a raffle_id makes the dialog fetch that raffle; the server's message
        // must then appear as a toast.
        args.putInt("jump_type", 1);
        args.putString("raffle_id", "5");
        LotterySettingDialog.Companion.newInstance(args, null, true, 0)
                .show(host.getSupportFragmentManager(), LotterySettingDialog.class.toString());
        TestApi.await(() -> "no such raffle".equals(TestToasts.latest()));
        assertNotNull(TestApi.request("GET /api/v2/anchor/raffles/5"));
        assertEquals("no such raffle", TestToasts.latest());
    }
}
