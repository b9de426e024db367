/*
 * Robolectric tests of three video screens fed canned replies. The home fragment's adapter
 * flattens categories into section and video entries. VideoOtherRecoActivity lists a category's
 * hot videos and then its latest ones. VideoRankTabActivity has one page per category from the
 * type menu. rows() makes and binds each adapter item itself to read its texts, because a list may
 * still be hidden. The last two tests cover failures: a failed ranking shows the error note and
 * its retry text, and a failed hot list still leaves the latest section.
 */
package com.tencent.tv.qie.demandvideo.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.demandvideo.other.VideoOtherRecoActivity;
import com.tencent.tv.qie.demandvideo.rank.VideoRankTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.adapter.BaseItemEntry;

/** The video home, one section per category with its videos; a category's list; the video ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoRecoTest {

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theVideoHomeListsEachCategoryWithItsVideos() throws Exception {
        // This test never calls agreeAndInit, yet the home request is still asserted to go out.
        TestApi.use();
        TestApi.reply("api/video_app/index", "{\"error\":0,\"data\":{\"video_list\":["
                + "{\"category\":{\"category_id\":\"0\",\"category_name\":\"Top\",\"list\":[{\"video_id\":\"v1\"},{\"video_id\":\"v2\"}]}},"
                + "{\"category\":{\"category_id\":\"9\",\"category_name\":\"Goals\",\"list\":[]}}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoRecoFragment fragment = new VideoRecoFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.main);
        // The test waits on the adapter's data rather than on drawing, since the list need not be
        // laid out.
        TestApi.await(() -> !((VideoRecoRecyclerAdapter) list.getAdapter()).getData().isEmpty());

        assertNotNull(TestApi.request("POST /api/video_app/index"));
        List<Integer> types = new ArrayList<>();
        for (Object entry : ((VideoRecoRecyclerAdapter) list.getAdapter()).getData()) {
            types.add(((BaseItemEntry) entry).getItemType());
        }
        // section, its two videos, then the empty category's section
        assertEquals(List.of(3, 2, 2, 3), types);
    }

    /**
     * The texts of every row of {@code list}, each row made and bound as the list makes it. (The
     * list itself stays hidden behind EmptyLayout's loading note until EmptyLayout shows it again.)
     */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a new holder created and bound through the adapter's public path. The
            // result does not depend on what the RecyclerView has attached, so a hidden list still
            // yields its texts.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.addAll(TestApi.texts(row.itemView));
        }
        return texts;
    }

    @Test
    public void aCategoryListsItsHotAndLatestVideos() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/get_recommend_video", "{\"error\":0,\"data\":[{\"id\":\"h1\",\"title\":\"Hot one\",\"click_num\":\"12\"},"
                + "{\"id\":\"h2\",\"title\":\"Hot two\",\"click_num\":\"3\"}]}");
        TestApi.reply("api/video_app/category_video_list", "{\"error\":0,\"data\":{\"list\":[{\"id\":\"v1\",\"title\":\"New one\",\"video_time\":\"60\"},"
                + "{\"id\":\"v2\",\"title\":\"New two\",\"video_time\":\"90\"}]}}");
        // as the video home's category menu opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoOtherRecoActivity.class)
                .putExtra("category_name", "Goals").putExtra("category_id", "9");
        VideoOtherRecoActivity page = Robolectric.buildActivity(VideoOtherRecoActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_live);
        // At least 6 rows: two section headers, two hot videos and two latest videos.
        TestApi.await(() -> list.getAdapter().getItemCount() >= 6);

        // The category_id extra from the intent is sent as category_id=9.
        assertTrue(TestApi.request("POST /api/video_app/category_video_list").contains("category_id=9"));
        List<String> rows = rows(list);
        // "12" is the first hot video's click_num as its row shows it.
        assertTrue(rows.toString(), rows.containsAll(List.of("本区热门", "Hot one", "12", "Hot two", "最近更新", "New one", "New two")));
    }

    @Test
    public void theRankingHasAPagePerCategoryListingItsVideos() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/get_type_menu", "{\"error\":0,\"data\":[{\"id\":\"9\",\"zh_name\":\"Goals\"},{\"id\":\"10\",\"zh_name\":\"Saves\"}]}");
        TestApi.reply("api/video_app/category_ranking_list", "{\"error\":0,\"data\":[{\"id\":\"r1\",\"title\":\"Top goal\",\"video_time\":\"60\"},"
                + "{\"id\":\"r2\",\"title\":\"Late goal\",\"video_time\":\"90\"}]}");
        VideoRankTabActivity page = Robolectric.buildActivity(VideoRankTabActivity.class).setup().get();
        View window = page.getWindow().getDecorView();
        // The ranking list sits in a pager page that exists only after the type-menu reply and a
        // layout, so it is looked up again on each poll and may still be null.
        TestApi.await(() -> {
            TestApi.layOut(window);
            RecyclerView list = window.findViewById(R.id.rv_game_type);
            // 2 matches the two entries of the ranking reply, which every category's page
            // receives.
            return list != null && list.getAdapter().getItemCount() == 2;
        });

        // each category's page asks for its own ranking, in either order
        assertTrue(TestApi.requests.toString(), TestApi.requests.stream().anyMatch(r -> r.startsWith("POST /api/video_app/category_ranking_list") && r.contains("category_id=9")));
        // findViewById returns the first match in tree order, which may be either category's page;
        // both pages get the same reply, so the rows are the same either way.
        List<String> rows = rows(window.findViewById(R.id.rv_game_type));
        assertTrue(rows.toString(), rows.contains("Top goal") && rows.contains("Late goal"));
        TestApi.assertOnScreen(window.findViewById(R.id.magic_indicator), window.findViewById(R.id.history_main_vp), window.findViewById(R.id.rv_game_type));
    }

    @Test
    public void aFailedRankingShowsTheErrorNote() throws Exception {
        TestApi.use();
        TestApi.reply("api/video_app/get_type_menu", "{\"error\":0,\"data\":[{\"id\":\"9\",\"zh_name\":\"Goals\"},{\"id\":\"10\",\"zh_name\":\"Saves\"}]}");
        TestApi.reply("api/video_app/category_ranking_list", "{\"error\":5,\"msg\":\"busy\",\"data\":null}");
        View window = Robolectric.buildActivity(VideoRankTabActivity.class).setup().get().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(window);
            // The failed ranking reply (error 5) is drawn as "网络不给力，加载失败".
            return TestApi.texts(window).contains("网络不给力，加载失败");
        });

        // The retry label "重新加载" must be shown next to the failure note.
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).contains("重新加载"));
    }

    @Test
    public void aCategoryWhoseHotListFailsStillListsItsLatestVideos() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/get_recommend_video", "{\"error\":5,\"msg\":\"busy\",\"data\":null}");
        TestApi.reply("api/video_app/category_video_list", "{\"error\":0,\"data\":{\"list\":[{\"id\":\"v1\",\"title\":\"New one\",\"video_time\":\"60\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoOtherRecoActivity.class)
                .putExtra("category_name", "Goals").putExtra("category_id", "9");
        VideoOtherRecoActivity page = Robolectric.buildActivity(VideoOtherRecoActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_live);
        // Two rows are enough here: the "最近更新" header and the one latest video.
        TestApi.await(() -> list.getAdapter().getItemCount() >= 2);

        // The failing hot request was still sent; its failure must not stop the latest list.
        assertNotNull(TestApi.request("POST /api/video_app/get_recommend_video"));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("最近更新", "New one")));
    }
}
