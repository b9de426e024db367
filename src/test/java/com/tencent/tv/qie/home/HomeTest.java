/*
 * Tests the home page end to end under Robolectric. MainActivity and the other screens are built
 * with canned server replies. The tests then poll until fragments appear and texts show after
 * layout, and check both the requests sent and what is drawn. find walks fragment managers
 * depth-first, entering the child managers of added fragments, and await polls find until the
 * wanted fragment exists. The helpers rooms, sent and footer build room-list replies, count
 * recorded requests, and scroll a list until its footer shows a text. The load-more tests use them
 * to fail a page with a 500 and check that the same page or offset is asked for again.
 */
package com.tencent.tv.qie.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.home.live.activity.RecoLiveActivity;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.home.live.fragment.HomeLiveChildFragment;
import com.tencent.tv.qie.home.live.fragment.HomeLiveTabFragment;
import com.tencent.tv.qie.home.live.fragment.IndexLiveFragment;
import com.tencent.tv.qie.home.live.util.LiveSP;
import com.tencent.tv.qie.home.live.viewmodel.LiveTabModel;
import com.tencent.tv.qie.home.reco.fragment.MainPageFragment;
import com.tencent.tv.qie.home.reco.fragment.MainRecoFragment2;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.pk.PkTest;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.douyu.live.LiveRecoItemView;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.user.model.FollowRecoItem;
import tv.douyu.view.activity.FollowCateActivity;
import tv.douyu.view.view.QieSearchBar;

/** The home tab: category tabs, the recommend feed, its 全部 page and the live room lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Every test starts with popup id -99 and no saved tab order. A test that needs another
        // popup id saves it itself.
        MmkvManager.Companion.getInstance().savePopupId(-99);
        // With no saved tab order, the server's category order is used unless a test saves an
        // order first.
        LiveSP.INSTANCE.saveTabs(new ArrayList<>());
    }

    @After
    public void tearDown() {
        // Resets the stored popup id, privacy consent and tab list, so tests that run later start
        // from these values.
        MmkvManager.Companion.getInstance().savePopupId(-1);
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
        LiveSP.INSTANCE.saveTabs(new ArrayList<>());
    }

    /**
     * Depth-first: each fragment is tested before its children, and only added fragments are
     * searched further. Returns the first match in that order, or null. The unchecked cast is
     * guarded by isInstance.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), cls);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Polls find until the fragment appears, then looks it up once more to return it. If the wait
     * ends without it, assertNotNull fails with the class's simple name as the message.
     */
    static <T extends Fragment> T await(FragmentActivity activity, Class<T> cls) throws InterruptedException {
        TestApi.await(() -> find(activity.getSupportFragmentManager(), cls) != null);
        T found = find(activity.getSupportFragmentManager(), cls);
        assertNotNull(cls.getSimpleName(), found);
        return found;
    }

    @Test
    public void homeTabShowsOneTabPerCategoryOfTheServer() throws Exception {
        // Two categories, so the home tab must build two category tabs, the second named 英雄联盟.
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"},{\"tag_id\":\"2\",\"tag_name\":\"英雄联盟\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = await(activity, MainPageFragment.class);
        TestApi.await(() -> MainPageFragment.getGameTypeBeans(home) != null);
        List<?> tabs = MainPageFragment.getGameTypeBeans(home);
        assertEquals(2, tabs.size());
        assertEquals("英雄联盟", ((GameTypeBean) tabs.get(1)).tagName);
        // The adapter holds getCustomIndex pages before the category pages, so two categories give
        // getCustomIndex + 2 pages in all.
        assertEquals(MainPageFragment.getCustomIndex(home) + 2, MainPageFragment.getHomePageAdapter(home).getCount());
        // the button beside the tabs, the way to all categories, shows
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(home.getView().findViewById(R.id.tab_more));
    }

    @Test
    public void savedTabOrderIsKeptAndNewCategoriesFollowIt() throws Exception {
        // Saved order is 2,1 and server order is 1,2,3. Known tabs keep the saved order and the
        // new tab 3 goes after them. The result, 2,1,3, must appear both in the LiveData and in
        // what is written back to LiveSP.
        LiveSP.INSTANCE.saveTabs(Arrays.asList(tab("2"), tab("1")));
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\"},{\"tag_id\":\"2\"},{\"tag_id\":\"3\"}]");
        LiveTabModel model = new LiveTabModel();
        model.getTabList();
        TestApi.await(() -> model.getLiveTab().getValue() != null);
        assertEquals(Arrays.asList(tab("2"), tab("1"), tab("3")), model.getLiveTab().getValue());
        assertEquals(Arrays.asList(tab("2"), tab("1"), tab("3")), LiveSP.INSTANCE.getTabs());
    }

    /**
     * Builds a bean with only tagId set. The list comparisons above depend on how GameTypeBean
     * equality treats such beans.
     */
    private static GameTypeBean tab(String id) {
        GameTypeBean bean = new GameTypeBean();
        bean.tagId = id;
        return bean;
    }

    @Test
    public void recommendFeedAsksForTheFirstPageAndListsItsRooms() throws Exception {
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"}]");
        // The data field is itself a JSON array carried as a string, which is why its quotes are
        // escaped twice.
        TestApi.reply("v1/app/recommend", "[{\"type\":\"room_list\",\"data\":\"[{\\\"room_id\\\":\\\"9\\\",\\\"type\\\":\\\"1\\\",\\\"room_name\\\":\\\"决赛\\\"}]\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainRecoFragment2 feed = await(activity, MainRecoFragment2.class);
        TestApi.await(() -> TestApi.request("v1/app/recommend") != null);
        String sent = TestApi.request("v1/app/recommend");
        // The first recommend request must mark a cold start and ask for page 1.
        assertTrue(sent, sent.contains("cold_start=1") && sent.contains("page=1"));
        View root = activity.getWindow().getDecorView();
        // Layout is redone on every poll, because rows only yield texts once they are laid out.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("决赛");
        });
        assertTrue(TestApi.texts(root).toString(), TestApi.texts(root).contains("决赛"));
    }

    /** A new user's home shows no invite ad while none has come, so a finger on the lower-right room card opens its room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the cards' long names wrap as on a phone
    public void aFingerOnTheLowerRightRoomCardOfANewUsersHomeOpensItsRoom() throws Exception {
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"}]");
        StringBuilder rooms = new StringBuilder();
        // Six rooms, 9001 to 9006, with long names and nicknames. Their text wraps, so the cards
        // take their real height.
        for (int i = 1; i <= 6; i++) {
            rooms.append(i == 1 ? "" : ",").append(String.format("{\\\"room_id\\\":\\\"900%1$d\\\",\\\"type\\\":\\\"1\\\",\\\"show_style\\\":\\\"1\\\",\\\"room_name\\\":"
                    + "\\\"第%1$d场 王者荣耀职业联赛春季赛常规赛焦点之战巅峰对决直播中\\\",\\\"nickname\\\":\\\"解说员%1$d号的名字也很长很长很长很长很长很长很长很长很长很长\\\","
                    + "\\\"online\\\":\\\"1234567890\\\"}", i));
        }
        TestApi.reply("v1/app/recommend", "[{\"type\":\"room_list\",\"data\":\"[" + rooms + "]\"}]");
        // a start after consent, as AppStartTest's: the skin's reply brings the pages
        MmkvManager.Companion.getInstance().savePopupId(5);
        // The skin reply's popup_id 5 is the same id saved just above.
        TestApi.reply("v2/app_skin", "{\"is_effect\":false,\"popup_id\":5}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.main_vp);
        // Waits until the main ViewPager has all five pages before looking for the feed.
        TestApi.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        await(activity, MainRecoFragment2.class);
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            // "第6场" is in the last room's name, so seeing it means all six cards have been bound.
            return TestApi.texts(root).toString().contains("第6场");
        });

        // the lowest card of the right column of which the list shows half or more (a next page may follow it)
        List<View> cards = RoomScreen.all(root, LiveRecoItemView.class);
        // The first card's parent is taken as the list. The list's bottom, in window coordinates,
        // bounds what can show.
        View list = (View) cards.get(0).getParent();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        int listBottom = at[1] + list.getHeight();
        View card = null;
        int[] cardAt = new int[2];
        for (View each : cards) {
            each.getLocationInWindow(at);
            // Keeps a card that is shown, has an x above 0, has its middle at or above the list's
            // bottom, and lies lower than the card kept so far. For example, with a list bottom of
            // 1200, a card at y 1000 and height 500 has its middle at 1250 and is skipped.
            if (each.isShown() && at[0] > 0 && at[1] + each.getHeight() / 2 <= listBottom && (card == null || at[1] > cardAt[1])) {
                card = each;
                // at is reused on every pass, so the chosen card's position must be copied.
                cardAt = at.clone();
            }
        }
        // The bottom of the part that shows: the card's bottom, clipped to the list's bottom.
        int shownBottom = Math.min(cardAt[1] + card.getHeight(), listBottom);
        // Reads the room number back from the card's 第N场 text and puts 900 in front, giving 9006
        // for 第6场.
        String roomId = "900" + TestApi.texts(card).toString().replaceAll(".*第(\\d)场.*", "$1");
        // a finger on its lower right: the right half, halfway down what shows of it
        PkTest.routeFromThisApplication();
        // Touches three quarters of the way across the card, halfway between its top and its shown
        // bottom.
        TestApi.touch(root, cardAt[0] + card.getWidth() * 3 / 4f, (cardAt[1] + shownBottom) / 2f);
        // the room's route starts it after its interceptors, off the main thread
        Intent[] room = {null};
        // The assignment inside the wait keeps the started Intent for the checks below. The
        // one-element array lets the lambda write it.
        TestApi.await(() -> (room[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(room[0]);
        assertEquals(PlayerActivity.class.getName(), room[0].getComponent().getClassName());
        // The room id must arrive as the roomId string extra and must be the touched card's own
        // room.
        assertEquals(roomId, room[0].getStringExtra("roomId"));
    }

    @Test
    public void allPageListsTheRoomsOfTheIndex() throws Exception {
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"}]");
        // Two rooms, so the page must show both names, not only the first.
        TestApi.reply("v1/app/index", "[{\"type\":\"room_list\",\"data\":\"[{\\\"room_id\\\":\\\"9\\\",\\\"type\\\":\\\"1\\\",\\\"room_name\\\":\\\"决赛\\\"},"
                + "{\\\"room_id\\\":\\\"10\\\",\\\"type\\\":\\\"1\\\",\\\"room_name\\\":\\\"巅峰赛\\\"}]\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = await(activity, MainPageFragment.class);
        ViewPager pages = home.getView().findViewById(R.id.mContent);
        TestApi.await(() -> pages.getAdapter() != null);
        // Jumps without animation straight to page 0, the page that holds the index list.
        pages.setCurrentItem(0, false);
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("巅峰赛");
        });
        String sent = TestApi.request("v1/app/index");
        assertTrue(sent, sent.contains("page=1"));
        assertTrue(TestApi.texts(root).toString(), TestApi.texts(root).containsAll(Arrays.asList("决赛", "巅峰赛")));
    }

    @Test
    public void anIndexAnsweredWithoutDataShowsAnEmptyPage() throws Exception {
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"}]");
        // the server's "done, nothing more" answer: success with no data
        TestApi.replyStatus("v1/app/index", 400, "{\"code\":201}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = await(activity, MainPageFragment.class);
        ViewPager pages = home.getView().findViewById(R.id.mContent);
        TestApi.await(() -> pages.getAdapter() != null);
        pages.setCurrentItem(0, false);
        IndexLiveFragment index = await(activity, IndexLiveFragment.class);
        View page = index.getView();
        TestApi.await(() -> {
            TestApi.layOut(activity.getWindow().getDecorView());
            // The wait ends on either view. A wrong outcome, the refresh button, then fails the
            // assertions below instead of timing out.
            return page.findViewById(R.id.empty_tips) != null || page.findViewById(R.id.btn_refresh_data) != null;
        });

        assertNotNull(page.findViewById(R.id.empty_tips));
        assertEquals(null, page.findViewById(R.id.btn_refresh_data));
    }

    /** The 全部 page's next page fails to load; the next load-more asks for that page again, not the one after it. */
    @Test
    public void aNextPageThatFailsToLoadIsAskedForAgain() throws Exception {
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"}]");
        // Thirty rooms fill the first page, so the list can scroll to its end and ask for more.
        TestApi.reply("v1/app/index", rooms(30));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = await(activity, MainPageFragment.class);
        ViewPager pages = home.getView().findViewById(R.id.mContent);
        TestApi.await(() -> pages.getAdapter() != null);
        pages.setCurrentItem(0, false);
        RecyclerView list = await(activity, IndexLiveFragment.class).getView().findViewById(R.id.mRvLive);
        TestApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 30);
        // No load-more request has been made yet, so the page=2 counts below start from zero.
        assertEquals(TestApi.requests.toString(), 0, sent("app/index", "page=2"));

        // From here on, every index request fails with a 500.
        TestApi.replyStatus("v1/app/index", 500, "{}");
        // Keeps scrolling to the end until two page requests have been sent. The failed page=2
        // must be asked for again, so neither of them may be page=3.
        TestApi.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestApi.layOut(list.getRootView());
            return sent("app/index", "page=2") + sent("app/index", "page=3") >= 2;
        });
        assertEquals(TestApi.requests.toString(), 0, sent("app/index", "page=3"));
    }

    /**
     * Jumps to RecoLiveActivity through its Companion and drains all started intents, keeping the
     * last one for that activity. It then builds the activity from that intent and returns the
     * child fragment whose room_type argument is 4.
     */
    private HomeLiveChildFragment openHotLive() throws Exception {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        RecoLiveActivity.Companion.jump("频道分类_推荐", 2);
        Intent intent = null;
        // Reads started intents until none is left, so the intent kept is the last
        // RecoLiveActivity start.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(RecoLiveActivity.class.getName())) {
                intent = next;
            }
        }
        assertNotNull(intent);
        RecoLiveActivity activity = Robolectric.buildActivity(RecoLiveActivity.class, intent).setup().get();
        // Runs posted main-thread work so the activity's fragments are added before the scan
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        HomeLiveChildFragment hot = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Several HomeLiveChildFragment pages share this class; the room_type argument 4
            // selects the one this helper returns.
            if (f instanceof HomeLiveChildFragment && f.getArguments().getInt("room_type") == 4) {
                hot = (HomeLiveChildFragment) f;
            }
        }
        assertNotNull(hot);
        return hot;
    }

    @Test
    public void allLiveHotTabListsTheFirstPageOfHotRooms() throws Exception {
        TestApi.reply("app_api/v11/hot_room", "{\"error\":0,\"data\":[{\"room_id\":\"5\",\"room_name\":\"决胜局\"},{\"room_id\":\"6\",\"room_name\":\"加赛\"}]}");
        HomeLiveChildFragment hot = openHotLive();
        TestApi.await(() -> hot.mAdapter.getData().size() == 2);
        // The first page asks for 20 rooms starting at offset 0.
        assertTrue(TestApi.request("hot_room").contains("offset=0&limit=20"));
        assertEquals("6", hot.mAdapter.getData().get(1).getId());
        View root = hot.requireActivity().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("加赛");
        });
        // The tab titles 全部, 最新 and 热门 must show next to both room names.
        assertTrue(TestApi.texts(root).toString(), TestApi.texts(root).containsAll(Arrays.asList("全部", "最新", "热门", "决胜局", "加赛")));
        // the tabs are a bar above the pager, not a pile over it
        View tabs = root.findViewById(R.id.mMagicIndicator);
        // Same bar-above-pager check as in the history screen: the tab bar's bottom must not pass
        // the pager's top, and the bar must have height.
        int[] bar = new int[2];
        int[] list = new int[2];
        tabs.getLocationInWindow(bar);
        root.findViewById(R.id.mVpContainer).getLocationInWindow(list);
        assertTrue(bar[1] + tabs.getHeight() + " > " + list[1], tabs.getHeight() > 0 && bar[1] + tabs.getHeight() <= list[1]);
    }

    /** A two-team match that is preparing, its scores not yet given, shows on the recommend feed's hot matches. */
    @Test
    public void aPreparingMatchWithoutScoresShowsAmongTheHotMatches() throws Exception {
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"}]");
        StringBuilder matches = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            // Three matches with play_status 4 and empty score strings for both teams. Their team
            // names are expected to show.
            matches.append(i == 1 ? "" : ",").append(String.format("{\\\"game_id\\\":\\\"%1$d\\\",\\\"game_type\\\":1,\\\"play_status\\\":4,\\\"category_name\\\":\\\"KPL\\\","
                    + "\\\"team1_name\\\":\\\"主队%1$d\\\",\\\"team2_name\\\":\\\"客队%1$d\\\",\\\"team1_score\\\":\\\"\\\",\\\"team2_score\\\":\\\"\\\"}", i));
        }
        TestApi.reply("v1/app/recommend", "[{\"type\":\"hot_match\",\"data\":\"[" + matches + "]\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(activity, MainRecoFragment2.class);
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("主队1");
        });
        assertTrue(TestApi.texts(root).toString(), TestApi.texts(root).containsAll(Arrays.asList("主队1", "客队1")));
    }

    /**
     * Builds a reply with count rooms, ids 1 to count and names 房间1 onwards. The room array is
     * carried as a string in the data field, like the other list replies.
     */
    private static String rooms(int count) {
        StringBuilder rooms = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            rooms.append(i == 1 ? "" : ",").append(String.format("{\\\"room_id\\\":\\\"%1$d\\\",\\\"type\\\":\\\"1\\\",\\\"room_name\\\":\\\"房间%1$d\\\"}", i));
        }
        return "[{\"type\":\"room_list\",\"data\":\"[" + rooms + "]\"}]";
    }

    /**
     * Counts recorded requests that contain both path and part. A request that matches counts
     * once.
     */
    private static int sent(String path, String part) {
        int n = 0;
        for (String r : TestApi.requests) {
            n += r.contains(path) && r.contains(part) ? 1 : 0;
        }
        return n;
    }

    /** Scrolls {@code list} to its end and waits for its footer to show {@code text}. */
    private static View footer(RecyclerView list, String text) throws Exception {
        View root = list.getRootView();
        // A one-element array lets the polling lambda hand back the view it found.
        View[] footer = {null};
        TestApi.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestApi.layOut(root);
            // Scrolls on every poll, since the footer only shows once the list has reached its end
            // and the load has been answered.
            return (footer[0] = RoomScreen.text(list, text)) != null;
        });
        // On failure, the message lists the texts the list does show.
        assertNotNull(TestApi.texts(list).toString(), footer[0]);
        return footer[0];
    }

    /** A category tab whose next page fails to load offers a retry, and the retry asks for that page again. */
    @Test
    public void aCategoryTabsFailedNextPageIsAskedForAgainOnRetry() throws Exception {
        TestApi.reply("v1/columns", "[{\"tag_id\":\"1\",\"tag_name\":\"王者荣耀\"}]");
        // Twenty rooms per page for the category list.
        TestApi.reply("v1/app/cate", rooms(20));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = await(activity, MainPageFragment.class);
        ViewPager pages = home.getView().findViewById(R.id.mContent);
        // Category tabs come after getCustomIndex fixed pages. One category therefore gives
        // getCustomIndex + 1 pages, with its tab at index getCustomIndex.
        TestApi.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == MainPageFragment.getCustomIndex(home) + 1);
        pages.setCurrentItem(MainPageFragment.getCustomIndex(home), false);
        HomeLiveTabFragment tab = await(activity, HomeLiveTabFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        TestApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);
        assertEquals(TestApi.requests.toString(), 0, sent("app/cate", "page=2"));

        // The next page now fails, so scrolling to the end must bring up the retry footer.
        TestApi.replyStatus("v1/app/cate", 500, "{}");
        View retry = footer(list, "加载失败，请点我重试");
        // The reply is set back to 200 before the tap, so the retried page succeeds.
        TestApi.replyStatus("v1/app/cate", 200, rooms(20));
        TestApi.tap(retry);
        TestApi.await(() -> {
            TestApi.layOut(list.getRootView());
            // Waits for exactly two page requests. The assertion below requires both to be page=2:
            // the failed request and its retry.
            return sent("app/cate", "page=2") + sent("app/cate", "page=3") == 2;
        });
        assertEquals(TestApi.requests.toString(), 2, sent("app/cate", "page=2"));
    }

    /** The hot rooms' next page fails to load; the footer offers a retry, which asks for that page again. */
    @Test
    public void hotRoomsFailedNextPageIsAskedForAgainOnRetry() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append(String.format("{\"room_id\":\"%1$d\",\"room_name\":\"房间%1$d\"}", i));
        }
        // Twenty rooms per page; hot rooms are paged by offset.
        TestApi.reply("app_api/v11/hot_room", "{\"error\":0,\"data\":[" + page + "]}");
        HomeLiveChildFragment hot = openHotLive();
        TestApi.await(() -> hot.mAdapter.getData().size() == 20);

        TestApi.replyStatus("app_api/v11/hot_room", 500, "{}");
        RecyclerView list = hot.getView().findViewById(R.id.mRvLive);
        View retry = footer(list, "加载失败，请点我重试");
        TestApi.replyStatus("app_api/v11/hot_room", 200, "{\"error\":0,\"data\":[" + page + "]}");
        TestApi.tap(retry);
        TestApi.await(() -> {
            TestApi.layOut(list.getRootView());
            return hot.mAdapter.getData().size() == 40;
        });
        // Both the failed request and its retry ask from offset 20, the number of rooms already
        // held. The "&" after it stops offset=200 from matching.
        assertEquals(TestApi.requests.toString(), 2, sent("hot_room", "offset=20&"));
        // Forty rooms: the first 20 plus the retried page.
        assertEquals(40, hot.mAdapter.getData().size());
    }

    /** A recommend card that showed a room's corner badges, bound again to a room without any, shows none. */
    @Test
    public void aReusedRecommendCardDropsTheEarlierRoomsBadges() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The card is built on its own in a bare activity, outside any list, and bound twice.
        LiveRecoItemView card = new LiveRecoItemView(screen.get());
        NewRecoLiveBean badged = new NewRecoLiveBean();
        badged.itemType = "1";
        badged.roomName = "决赛";
        badged.icon = new NewRecoLiveBean.IconBean();
        badged.icon.leftIconSrc = TestApi.host() + "left.png";
        badged.icon.rightIconSrc = TestApi.host() + "right.png";
        // The first binding has both badge sources, and the left tag must be visible.
        card.setLiveData(badged);
        assertEquals(View.VISIBLE, card.leftTag.getVisibility());

        NewRecoLiveBean plain = new NewRecoLiveBean();
        plain.itemType = "1";
        plain.roomName = "加赛";
        // Binding the same card to a bean with no icon must hide both tags, although the left one
        // was visible from the first binding.
        card.setLiveData(plain);
        assertEquals(View.GONE, card.leftTag.getVisibility());
        assertEquals(View.GONE, card.rightTag.getVisibility());
        screen.pause().stop().destroy();
    }

    /** A followed category's room list whose next page fails to load offers a retry, which asks for that page again. */
    @Test
    public void aFollowedCategorysFailedNextPageIsAskedForAgainOnRetry() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append(String.format("{\"room_id\":\"%1$d\",\"room_name\":\"房间%1$d\"}", i));
        }
        // Twenty rooms as a data array for the followed category's list.
        TestApi.reply("api/v1/live/", "{\"error\":0,\"data\":[" + page + "]}");
        FollowRecoItem cate = new FollowRecoItem();
        cate.cate_id = "9";
        cate.title = "王者荣耀";
        Bundle bundle = new Bundle();
        // The category reaches FollowCateActivity as a Serializable cate_info inside the
        // cate_bundle extra.
        bundle.putSerializable("cate_info", cate);
        ActivityController<FollowCateActivity> screen = Robolectric.buildActivity(FollowCateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowCateActivity.class).putExtra("cate_bundle", bundle)).setup();
        // This HomeLiveChildFragment is a different class from the imported one, from the tv.douyu
        // package, found by the fl_container id.
        tv.douyu.home.index.live.fragment.HomeLiveChildFragment rooms = (tv.douyu.home.index.live.fragment.HomeLiveChildFragment)
                screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        TestApi.await(() -> rooms.mAdapter.getData().size() == 20);

        TestApi.replyStatus("api/v1/live/", 500, "{}");
        RecyclerView list = rooms.getView().findViewById(R.id.mRvLive);
        View retry = footer(list, "加载失败，请点我重试");
        TestApi.replyStatus("api/v1/live/", 200, "{\"error\":0,\"data\":[" + page + "]}");
        TestApi.tap(retry);
        TestApi.await(() -> {
            TestApi.layOut(list.getRootView());
            return rooms.mAdapter.getData().size() == 40;
        });
        // Both the failed request and its retry start at offset 20; the "&" keeps larger offsets
        // such as 200 from counting.
        assertEquals(TestApi.requests.toString(), 2, sent("v1/live/", "offset=20&"));
        screen.pause().stop().destroy();
    }

    /** A logged-in user who hasn't signed in today sees the sign-in icon on the home tab's search bar move. */
    @Test
    public void theSearchBarsSignInIconMovesForAUserNotSignedInToday() throws Exception {
        // A uid and a token make the user logged in for the home tab.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "41");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk41");
        TestApi.reply("v2/sign_in/user", "{\"status\":0}");
        // Holds the sign-in reply until the release below, so the icon cannot start moving before
        // the choreographer is paused.
        TestApi.hold("v2/sign_in/user");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainPageFragment home = await(screen.get(), MainPageFragment.class);
            QieSearchBar bar = home.getView().findViewById(R.id.search_bar);
            // from here the icon's animation runs only as the test lets time go on
            ShadowChoreographer.setPaused(true);
            TestApi.release("v2/sign_in/user");
            // Polls until the icon animates after the released reply with status 0 has arrived.
            TestApi.await(() -> bar.ivNotify.isAnimating());
            assertTrue(bar.ivNotify.isAnimating());
        } finally {
            // Unpausing in finally keeps the paused choreographer from carrying into other tests
            // even when an assertion fails. The user info set above is also cleared here.
            ShadowChoreographer.setPaused(false);
            screen.pause().stop().destroy();
            UserInfoManager.Companion.getInstance().cleanUserInfo();
        }
    }
}
