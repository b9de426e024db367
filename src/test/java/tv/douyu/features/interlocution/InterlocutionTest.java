/*
 * Checks the answer game pages. The home fragment of InterlocutionActivity loads the game index
 * with the user's token, shows the award and card counts, and opens a share window from its invite
 * button. InterlocutionBonusActivity pages its bonus list and keeps the loaded rows when a later
 * page fails. A tap on the award before the index reply arrives starts nothing. setUp stores token
 * tk5, which the index request is expected to carry.
 */
package tv.douyu.features.interlocution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.APIBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.interlocution.InterlocutionShareWindow;

/** The answer game's home page: it loads the next games, and its invite button opens the share window. */
@RunWith(RobolectricTestRunner.class)
public class InterlocutionTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.useLegacyRetrofit();
        UserInfoManger.getInstance().setUserInfoElemS("token", "tk5");
    }

    @Test
    public void homeLoadsTheGamesAndTheInviteButtonOpensTheShareWindow() throws Exception {
        // Begin time is one hour ahead in Unix seconds, so the single game lies in the future.
        long begin = System.currentTimeMillis() / 1000 + 3600;
        TestApi.reply("app_api/v7/answerGameIndex", "{\"error\":0,\"data\":{\"invitation_code\":\"AB12\","
                + "\"invite_status\":\"0\",\"back_card\":2,\"bonus\":{\"type\":\"1\",\"value\":\"8\"},\"game_infos\":[{\"batch_id\":\"b1\",\"begin_time\":" + begin + "}]}}");
        InterlocutionActivity page = Robolectric.buildActivity(InterlocutionActivity.class).setup().get();
        // The home fragment is found by its class's simple name, which is used as its tag.
        Fragment home = page.getSupportFragmentManager().findFragmentByTag(InterlocutionFragment.class.getSimpleName());
        TextView award = home.requireView().findViewById(R.id.my_award_num);
        // The award text shows the bonus value, 8, once the reply is drawn.
        TestApi.await(() -> "8".contentEquals(award.getText()));
        assertTrue(TestApi.request("app_api/v7/answerGameIndex").contains("token=tk5"));
        // back_card 2 is drawn with a leading space.
        assertEquals(" 2", ((TextView) home.requireView().findViewById(R.id.card_num)).getText().toString());
        TestApi.layOut(page.getWindow().getDecorView());
        TestApi.assertOnScreen(award, home.requireView().findViewById(R.id.card_num), home.requireView().findViewById(R.id.invite_tv));

        TestApi.tap(home.requireView().findViewById(R.id.invite_tv));
        // After the tap, the share window is added as a child fragment tagged "share".
        TestApi.await(() -> home.getChildFragmentManager().findFragmentByTag("share") != null);
        InterlocutionShareWindow share = (InterlocutionShareWindow) home.getChildFragmentManager().findFragmentByTag("share");
        assertNotNull(share);
        // The invitation code and the first game's batch id travel as the window's arguments.
        assertEquals("AB12", share.requireArguments().getString("invited_code"));
        assertEquals("b1", share.requireArguments().getString("batch_id"));
        // The invited_code view shows a fixed invite title, not the code itself.
        assertEquals("邀请好友参加企鹅答题",
                ((TextView) share.requireView().findViewById(R.id.invited_code)).getText().toString());
        TestApi.layOut(share.requireView().getRootView());
        TestApi.assertOnScreen(share.requireView().findViewById(R.id.invited_code), share.requireView().findViewById(R.id.interlocution_wechat));
    }

    @Test
    public void aFailedLaterBonusPageKeepsTheLoadedRowsOnScreen() throws Exception {
        // the legacy Ion helper keeps its own host
        APIBase.HOST_URL = TestApi.host().substring(0, TestApi.host().length() - 1);
        // Every successful page answers with a single row, so rows can be counted against
        // requests.
        TestApi.reply("app_api/v8/answerGameBonusList", "{\"error\":0,\"data\":[{\"time\":\"1700000000\",\"result\":0,\"type\":1,\"value\":\"8\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterlocutionBonusActivity.class)
                .putExtra("type", "1").putExtra("value", "8");
        ActivityController<InterlocutionBonusActivity> controller = Robolectric.buildActivity(InterlocutionBonusActivity.class, intent).setup();
        InterlocutionBonusActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.bonus_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        View empty = page.findViewById(R.id.empty_view);
        TestApi.await(() -> !adapter.getData().isEmpty());
        // the list's end asks for the next page, which fails
        TestApi.reply("app_api/v8/answerGameBonusList", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        // Laying the list out brings its end into view, which asks for the next page.
        TestApi.layOut(list);
        // Waits for either outcome, the empty view showing or the load-more failure, so the
        // assertions below tell them apart.
        TestApi.await(() -> empty.getVisibility() == View.VISIBLE
                || adapter.getLoadMoreView().getLoadMoreStatus() == LoadMoreView.STATUS_FAIL);
        // The empty view stays hidden while rows are loaded.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(LoadMoreView.STATUS_FAIL, adapter.getLoadMoreView().getLoadMoreStatus());
        // each page before the failed one brought its row: page 2 may be asked for, and answered, before the failure is set
        assertEquals(TestApi.requests.stream().filter(r -> r.contains("answerGameBonusList")).count() - 1, adapter.getData().size());
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }

    /** A tap on 我的奖金 while the games still load (a slow network) does nothing; once they have loaded it opens the bonus page. */
    @Test
    public void aTapOnTheAwardBeforeTheGamesLoadWaitsForThem() throws Exception {
        // The index reply is held, so the home is still loading when the award is tapped.
        TestApi.hold("app_api/v7/answerGameIndex");
        TestApi.reply("app_api/v7/answerGameIndex", "{\"error\":0,\"data\":{\"invitation_code\":\"AB12\","
                + "\"invite_status\":\"0\",\"back_card\":2,\"bonus\":{\"type\":\"1\",\"value\":\"8\"},\"game_infos\":[]}}");
        ActivityController<InterlocutionActivity> controller = Robolectric.buildActivity(InterlocutionActivity.class).setup();
        InterlocutionActivity page = controller.get();
        Fragment home = page.getSupportFragmentManager().findFragmentByTag(InterlocutionFragment.class.getSimpleName());
        TestApi.tap(home.requireView().findViewById(R.id.my_awart_ll));
        // The early tap started no activity.
        assertNull(shadowOf(page).getNextStartedActivity());

        TestApi.release("app_api/v7/answerGameIndex");
        TextView award = home.requireView().findViewById(R.id.my_award_num);
        TestApi.await(() -> "8".contentEquals(award.getText()));
        TestApi.tap(home.requireView().findViewById(R.id.my_awart_ll));
        // Once the index has loaded, the same tap starts InterlocutionBonusActivity.
        assertEquals(InterlocutionBonusActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
