/*
 * Robolectric tests of the YTS course screens on a fixed 360×640 dp xxhdpi screen: "my courses"
 * for a signed-in user, the login offer for a signed-out one, and the recommended page with its
 * sections or its retry. The home tab comes from ARouterNavigationManager and is added to a bare
 * activity. The recommended reply's sections are built by section, and recommended polls the
 * laid-out texts until a given one appears. tearDown signs the user out and withdraws the privacy
 * agreement after each test, so no test inherits the uid set by another, whatever order JUnit runs
 * them in.
 */
package com.tencent.tv.qie.yts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.douyu.login.activity.LoginActivity;
import tv.douyu.user.manager.UserInfoManager;

/** YTS courses: the recommended page's banners, courses and shows; a logged-in user's "my courses", and a signed-out user's way to log in from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class YtsTest {

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void myCoursesAskForTheFirstPageAndListThem() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        TestApi.reply("native_train/my_course", "{\"error\":0,\"data\":[{\"video_id\":\"v1\",\"title\":\"入门\",\"click_num\":\"3\",\"video_icon\":\"\",\"create_time\":\"1\",\"video_count\":\"1\",\"video_time\":\"60\"},{\"video_id\":\"v2\",\"title\":\"进阶\",\"click_num\":\"3\",\"video_icon\":\"\",\"create_time\":\"1\",\"video_count\":\"1\",\"video_time\":\"60\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YtsMyCourseFragment fragment = new YtsMyCourseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApi.await(() -> fragment.getView() != null && courses(fragment) != null && courses(fragment).getData().size() == 2);
        String sent = TestApi.request("GET /app_api/native_train/my_course");
        // The first request asks for page 1 with 20 courses a page.
        assertTrue(sent, sent.contains("page=1") && sent.contains("limit=20"));
        // The second course's id, v2, shows that the list keeps the reply's order.
        assertEquals("v2", ((YtsMyCourseBean) courses(fragment).getData().get(1)).getVideo_id());
        // a tap on the first course opens its player
        RecyclerView list = fragment.getView().findViewById(R.id.rv_my_course);
        // The list has no children to tap until it is laid out.
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.tap(list.getChildAt(0));
        // The tapped course starts an activity, and its intent carries the first course's
        // video_id, v1.
        android.content.Intent player = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("v1", player.getStringExtra("video_id"));
    }

    @Test
    public void signedOutMyCoursesOffersALoginThatAFingerOpens() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // A one-section reply is enough for the home page to load, and this test never sets a uid,
        // so the user stays signed out.
        TestApi.reply("native_train/train_hot", "{\"error\":0,\"data\":[" + section("feat", "", "[{\"title\":\"f1\"}]") + "]}");
        View page = home();
        // a finger on the title 我的课程 turns to the user's courses
        TestApi.tap(RoomScreen.text(page, "我的课程"));
        TestApi.settle(page);
        // The login button belongs to the signed-out "my courses" view, which can appear only
        // after the pager has turned.
        TestApi.await(() -> page.findViewById(R.id.goto_login) != null);

        TestApi.tap(page.findViewById(R.id.goto_login));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent gives a failed assertion instead of a NullPointerException.
        assertEquals(LoginActivity.class.getName(), login == null ? null : login.getComponent().getClassName());
    }

    private static BaseQuickAdapter<?, ?> courses(YtsMyCourseFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_my_course);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The YTS home as the main screen's tab holds it, on its recommended page: its texts once they hold {@code text}. */
    private static List<String> recommended(String text) throws Exception {
        // The texts appear only after the reply has been handled, so each poll lays the page out
        // again before it reads them.
        View page = home();
        TestApi.await(() -> {
            TestApi.layOut(page);
            return TestApi.texts(page).contains(text);
        });
        return TestApi.texts(page);
    }

    /** The YTS home as the main screen's tab holds it: its window, laid out. */
    private static View home() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = ARouterNavigationManager.Companion.getInstance().getYtsHomePage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View page = activity.getWindow().getDecorView();
        TestApi.layOut(page);
        return page;
    }

    /**
     * A section's data is itself a JSON string, so its quotes are escaped. For example,
     * [{"title":"f1"}] becomes "data":"[{\"title\":\"f1\"}]".
     */
    private static String section(String type, String title, String data) {
        return "{\"type\":\"" + type + "\",\"title\":\"" + title + "\",\"cat_id\":\"4\",\"data\":\"" + data.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void theRecommendedPageShowsItsBannersCoursesAndShows() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("native_train/train_hot", "{\"error\":0,\"data\":["
                + section("slide", "", "[{\"title\":\"b1\",\"bg_color\":\"#ff0000\"},{\"title\":\"b2\",\"bg_color\":\"#00ff00\"}]") + ","
                + section("feat", "", "[{\"title\":\"f1\"},{\"title\":\"f2\"}]") + ","
                + section("class", "课程", "[{\"video_id\":\"v1\",\"title\":\"Passing\",\"is_pay\":\"1\",\"video_count\":\"3\",\"click_num\":\"12\"},"
                        + "{\"video_id\":\"v2\",\"title\":\"Shooting\",\"is_pay\":\"0\",\"video_count\":\"1\",\"video_time\":\"90\"}]") + ","
                + section("show", "直播", "[{\"room_id\":\"1\",\"room_name\":\"Drills\",\"nickname\":\"Coach\"},{\"room_id\":\"2\",\"room_name\":\"Match\"}]") + "]}");
        // The page is read only once 查看更多 shows, which means that the titled sections have been
        // drawn.
        List<String> texts = recommended("查看更多");

        // 共3集 can only come from the first course's video_count of 3, and the second show has no
        // nickname, so only Coach appears for the shows.
        assertTrue(texts.toString(), texts.containsAll(List.of("课程", "Passing", "共3集", "付费", "Shooting", "直播", "Drills", "Coach", "Match")));
    }

    @Test
    public void aFailedRecommendedPageOffersARetry() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("native_train/train_hot", "{\"error\":3,\"msg\":\"busy\",\"data\":null}");
        // An error code in the reply must leave the page showing its 重新加载 retry text.
        assertTrue(recommended("重新加载").contains("重新加载"));
    }
}
