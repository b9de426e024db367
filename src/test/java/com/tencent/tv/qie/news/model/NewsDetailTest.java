/*
 * Exercises NewsDetailModel and NewsDetailsActivity against canned replies. The model tests call
 * initData with a news id, wait until getNewsDetail() holds a value, then check the error, msg and
 * the MultipleItem list built from the reply's content, statement, tags and related_news. Replies
 * that lack statement, tags or related_news must still produce a list. The activity tests build
 * real screens with Robolectric and repeat layout inside TestApi.await until the expected text
 * appears, then drive taps and typed text. tearDown resets the popup id, privacy agreement,
 * sign-in and phone-bind status that the activity tests set, so later tests do not inherit them.
 */
package com.tencent.tv.qie.news.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.news.activity.NewsDetailsActivity;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.db.NewsSP;
import com.tencent.tv.qie.news.viewbean.NewsDetailImgItem;
import com.tencent.tv.qie.room.RoomScreen;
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

import tv.douyu.user.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/** An article's detail page, built from the article's blocks. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * Created anew in setUp after TestApi.use(), so no LiveData value carries over between tests.
     */
    private NewsDetailModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new NewsDetailModel();
    }

    @After
    public void tearDown() {
        // These stores outlive a single test; without these resets the popup id, agreement,
        // sign-in and phone_bind_status set by one test would leak into the next.
        MmkvManager.Companion.getInstance().savePopupId(-1);
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
        RoomScreen.signOut();
        UserInfoManager.Companion.getInstance().getUserInfoStore().remove("phone_bind_status");
    }

    @Test
    public void theArticleIsShownBlockByBlock() throws Exception {
        // Four content blocks in order: text, img, poll, img, together with an empty statement, an
        // empty tags array given as a string, and one empty related article.
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":0,\"data\":{\"title\":\"Final\",\"update_time\":1,"
                + "\"content\":[{\"type\":\"text\",\"info\":\"hi\"},{\"type\":\"img\",\"img\":{}},{\"type\":\"poll\"},"
                + "{\"type\":\"img\",\"img\":{}}],\"statement\":\"\",\"tags\":\"[]\",\"related_news\":[{}]}}");
        model.initData("n1", false);
        // The reply arrives asynchronously, so the LiveData is polled until it holds a value
        // before anything is read from it.
        TestApi.await(() -> model.getNewsDetail().getValue() != null);

        String sent = TestApi.request("/qie_news/qie_news/news_detail");
        // The detail is fetched by POST with news_id=n1 in the recorded request; the message shows
        // the whole request if the check fails.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("news_id=n1"));
        assertEquals(0, model.getNewsDetail().getValue().getError());
        List<MultipleItem> items = model.getNewsDetail().getValue().getData();
        List<Integer> types = new ArrayList<>();
        for (MultipleItem item : items) {
            types.add(item.getItemType());
        }
        // title, text, two images (the unknown block is skipped), related header and one related article
        assertEquals(List.of(12, 11, 3, 3, 6, 7), types);
        // The second image block is the fourth content block, yet its index is 1, so images are
        // counted among themselves and the poll block does not shift the count.
        assertEquals(1, ((NewsDetailImgItem) items.get(3).getViewModel()).mImgTypeBean.getIndex());
    }

    @Test
    public void aFailedLoadCarriesTheServersMessage() throws Exception {
        // error 3 with data null: the LiveData still receives a value carrying error and msg, but
        // with no item list.
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":3,\"msg\":\"deleted\",\"data\":null}");
        model.initData("n1", false);
        TestApi.await(() -> model.getNewsDetail().getValue() != null);

        assertEquals(3, model.getNewsDetail().getValue().getError());
        assertEquals("deleted", model.getNewsDetail().getValue().getMsg());
        assertNull(model.getNewsDetail().getValue().getData());
    }

    @Test
    public void anArticleWithoutAStatementIsShown() throws Exception {
        // There is no statement key and related_news is empty, so the two items are the title and
        // the single text block.
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":0,\"data\":{\"title\":\"Final\",\"update_time\":1,"
                + "\"content\":[{\"type\":\"text\",\"info\":\"hi\"}],\"tags\":\"[]\",\"related_news\":[]}}");
        model.initData("n1", false);
        TestApi.await(() -> model.getNewsDetail().getValue() != null);

        assertEquals(0, model.getNewsDetail().getValue().getError());
        assertEquals(2, model.getNewsDetail().getValue().getData().size());
    }

    @Test
    public void anArticleWithoutTagsOrRelatedNewsIsShown() throws Exception {
        // tags and related_news are left out altogether, not just empty, and the result is still
        // the same two items.
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":0,\"data\":{\"title\":\"Final\",\"update_time\":1,"
                + "\"content\":[{\"type\":\"text\",\"info\":\"hi\"}]}}");
        model.initData("n1", false);
        TestApi.await(() -> model.getNewsDetail().getValue() != null);

        assertEquals(0, model.getNewsDetail().getValue().getError());
        assertEquals(2, model.getNewsDetail().getValue().getData().size());
    }

    /** On an article the server reports gone, a finger on share leaves the page as it is. */
    @Test
    public void shareOnAnArticleThatFailedToLoadLeavesThePage() throws Exception {
        // The activity tests call agreeAndInit before building any screen; tearDown sets the
        // privacy agreement back to false afterwards.
        TestApi.agreeAndInit();
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":3,\"msg\":\"deleted\",\"data\":null}");
        // comment_list gets an empty answer, so the page's comment request is also served while
        // the detail load fails.
        TestApi.reply("qie_news/qie_news/comment_list", "{\"error\":0,\"data\":{\"comment_count\":\"0\",\"hot_comment\":[],\"new_comment\":[]}}");
        // The article id is passed in the news_id intent extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("news_id", "20240001");
        NewsDetailsActivity page = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Layout is repeated inside each poll because views added after an asynchronous reply only
        // get measured and placed on layout; the wait ends once a view with id btn_refresh_data
        // exists.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return root.findViewById(R.id.btn_refresh_data) != null;
        });

        // The share icon is looked up inside the comment_edit bar; after the tap the activity must
        // not be finishing.
        TestApi.tap(page.findViewById(R.id.comment_edit).findViewById(R.id.iv_news_share));
        assertFalse(page.isFinishing());
    }

    /** On the article page opened from a news row, a comment sent and then the phone turned leaves the same page, the comment listed once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCommentSentAndThePhoneTurnedIsListedOnceOnTheSamePage() throws Exception {
        TestApi.agreeAndInit();
        // The popup id saved here equals the popup_id in the v2/app_skin reply below.
        MmkvManager.Companion.getInstance().savePopupId(5);
        // An empty cached tab list, so the tab order comes from the news_cate reply alone.
        NewsSP.INSTANCE.saveTabs("[]");
        TestApi.reply("v2/app_skin", "{\"is_effect\":false,\"popup_id\":5}");
        TestApi.reply("qie_news/qie_news/video_cate", "{\"error\":0,\"data\":[{\"title\":\"视频\",\"type\":2}]}");
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":0,\"data\":[{\"tab\":\"5\",\"name\":\"电竞\",\"sort\":1}]}");
        // news_index supplies the single id 20240001, which more_news fills in as the row tapped
        // below.
        TestApi.reply("qie_news/qie_news/news_index", "{\"error\":0,\"data\":{\"ids\":[\"20240001\"],\"info_version\":\"1\"}}");
        TestApi.reply("qie_news/qie_news/more_news", "{\"error\":0,\"data\":[{\"news_id\":\"20240001\",\"title\":\"决赛前瞻\",\"type\":1,\"cover_type\":1,\"tag\":[\"前瞻\"]}]}");
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":0,\"data\":{\"title\":\"决赛前瞻\",\"update_time\":1,"
                + "\"content\":[{\"type\":\"text\",\"info\":\"两队今晚争夺冠军\"}],\"statement\":\"\",\"tags\":\"[]\",\"related_news\":[]}}");
        StringBuilder comments = new StringBuilder();
        // Builds four comments, c1 to c4, each with the number i in its id, user, text and long
        // nickname; the first text is what the detail page's wait looks for.
        for (int i = 1; i <= 4; i++) {
            comments.append(i == 1 ? "" : ",").append(String.format("{\"comment_id\":\"c%1$d\",\"user_id\":\"u%1$d\",\"comment_detail\":\"第%1$d条评论\","
                    + "\"nickname\":\"春季赛总决赛第七局的忠实观众与长期支持者%1$d号\",\"comment_up\":\"999999\",\"comment_time\":1700000000,\"comment_reply_count\":0,\"comment_reply\":[]}", i));
        }
        TestApi.reply("qie_news/qie_news/comment_list", "{\"error\":0,\"data\":{\"comment_count\":\"4\",\"hot_comment\":[],\"new_comment\":[" + comments + "]}}");
        TestApi.reply("qie_news/qie_news/comment_add", "{\"error\":0,\"data\":{\"id\":\"c99\"}}");
        // Sign-in and phone_bind_status "1" are set before the comment is sent; tearDown undoes
        // both.
        RoomScreen.signIn();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_bind_status", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.main_vp);
        // The pager's adapter is filled asynchronously; page 3 is only chosen once all five pages
        // exist.
        TestApi.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        pages.setCurrentItem(3, false);
        View mainRoot = main.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(mainRoot);
            return RoomScreen.text(mainRoot, "决赛前瞻") != null;
        });
        TestApi.tap(RoomScreen.text(mainRoot, "决赛前瞻"));
        // Robolectric records a started activity instead of launching it, so the detail page is
        // built from the intent captured from the tap. The controller is kept for the
        // configuration change later.
        ActivityController<NewsDetailsActivity> controller = Robolectric.buildActivity(NewsDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        NewsDetailsActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return RoomScreen.text(root, "第1条评论") != null;
        });

        // typed in the bar, a finger on 发送, the server's reply awaited
        TestApi.tap(page.findViewById(R.id.comment_edit).findViewById(R.id.tv_edit));
        EditText box = page.findViewById(R.id.comment_edit).findViewById(R.id.et_comment);
        // The text goes in through the input connection, the way a keyboard commits it, rather
        // than through setText.
        box.onCreateInputConnection(new EditorInfo()).commitText("冠军一定是我们的", 1);
        TestApi.tap(RoomScreen.text(root, "发送"));
        TestApi.await(() -> {
            TestApi.layOut(root);
            return RoomScreen.text(root, "冠军一定是我们的") != null;
        });
        // If comment_add was never sent, the message prints every recorded request.
        assertTrue(TestApi.requests.toString(), TestApi.request("comment_add") != null);

        // the phone turns
        Configuration sideways = new Configuration(page.getResources().getConfiguration());
        sideways.orientation = Configuration.ORIENTATION_LANDSCAPE;
        sideways.screenWidthDp = 640;
        sideways.screenHeightDp = 360;
        // configurationChange either delivers the change to an activity that handles it or
        // recreates the activity; the assertSame below tells which happened.
        controller.configurationChange(sideways);
        // 1920 by 1080 pixels is 640 by 360 dp at xxhdpi's factor of 3.
        TestApi.layOut(root, 1920, 1080);

        assertSame(page, controller.get());
        List<String> texts = TestApi.texts(controller.get().getWindow().getDecorView());
        // Exactly one view may hold the sent text, so after the turn the comment is neither lost
        // nor listed twice.
        assertEquals(texts.toString(), 1, texts.stream().filter("冠军一定是我们的"::equals).count());
    }
}
