/*
 * Checks tip schemes inside a room in three ways. The side-list fragment from
 * ARouterNavigationManager is attached to a bare FragmentActivity, and its adapter is compared
 * with a canned get_room_scheme reply. RoomSchemeViewModel is driven directly to show that a
 * failed later page is asked for again. The detail fragment is attached and checked for the detail
 * reply's content. Each test calls TestApi.use itself, and tearDown sets the privacy agreement
 * back to false.
 */
package com.torvevia.leguess.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvevia.leguess.bean.GuessSchemeBean;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tip schemes inside a room: the room's side list loads the room's schemes with their expert; a scheme picked
 * there shows its detail. */
@RunWith(RobolectricTestRunner.class)
public class RoomSchemeTest {

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theRoomsSchemeListShowsItsSchemesUnderTheExpertsName() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The reply holds one scheme whose expert nickname sits in user_info, not in the scheme
        // itself.
        TestApi.reply("app_api/v11/get_room_scheme", "{\"error\":0,\"data\":{\"user_info\":{\"uid\":\"3\",\"nickname\":\"专家\"},"
                + "\"scheme_list\":[{\"id\":\"5\",\"title\":\"稳胆\",\"price\":\"18\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Room "88" and screen "1" must show up in the request as room_id and screen.
        Fragment fragment = ARouterNavigationManager.Companion.getInstance().getRoomRightSchemeListFragment("88", "1");
        assertNotNull(fragment);
        // commitNow attaches the fragment synchronously, so requireView is valid on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.mRoomRightSchemeList);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter fills after the reply, so the test polls until it holds exactly one entry.
        TestApi.await(() -> adapter.getData().size() == 1);

        String request = TestApi.request("app_api/v11/get_room_scheme");
        assertNotNull(request);
        assertTrue(request, request.contains("room_id=88") && request.contains("screen=1") && request.contains("page=1"));
        assertEquals(1, adapter.getData().size());
        GuessSchemeBean scheme = (GuessSchemeBean) adapter.getData().get(0);
        assertEquals("5", scheme.getId());
        assertEquals("稳胆", scheme.getTitle());
        // The nickname from user_info is found on the scheme bean itself.
        assertEquals("专家", scheme.getNickname());
    }

    @Test
    public void aLaterPageThatFailedIsAskedForAgain() throws Exception {
        TestApi.use();
        TestApi.reply("app_api/v11/get_room_scheme", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        RoomSchemeViewModel model = new RoomSchemeViewModel();
        // A one-element array lets the observer lambda count its calls.
        int[] answers = {0};
        // observeForever needs no lifecycle owner, so every emission, failures included, is
        // counted here.
        model.getSchemeInfo().observeForever(info -> answers[0]++);
        model.loadMore("88", 0);
        // Even the failed first load emits once.
        TestApi.await(() -> answers[0] == 1);

        TestApi.requests.clear();
        model.loadMore("88", 0);
        TestApi.await(() -> answers[0] == 2);
        // The second call after the failure asks for page=2.
        assertNotNull(TestApi.requests.toString(), TestApi.request("page=2"));
    }

    @Test
    public void aSchemePickedInTheRoomsListShowsItsReasoning() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("app_api/v11/get_scheme_detail", "{\"error\":0,\"data\":{\"id\":\"5\",\"title\":\"稳胆\",\"content\":\"主队近况好\","
                + "\"price\":\"18\",\"match_info\":[{\"status\":\"2\",\"h_cn\":\"A\",\"a_cn\":\"B\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the landscape room opens the scheme its side list reports
        Fragment fragment = ARouterNavigationManager.Companion.getInstance().getRoomRightSchemeDetailFragment("5", "1", false);
        assertNotNull(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The content text arrives only with the detail reply, so the test waits for it.
        TestApi.await(() -> TestApi.texts(fragment.requireView()).contains("主队近况好"));
        // The scheme id given to the fragment is sent as scheme_id.
        assertTrue(TestApi.request("get_scheme_detail").contains("scheme_id=5"));
        assertTrue(TestApi.texts(fragment.requireView()).contains("稳胆"));
    }
}
