/*
 * One test of a paid video's episodes. VideoDescFragment, in a bare FragmentActivity, shows v1's
 * detail with a two-part pay_video_list. Tapping mSeeMore in the first row opens
 * PayVideoBottomDialog with both parts and "关闭". Tapping its second entry then sends a detail
 * request for v2.
 */
package com.tencent.tv.qie.demandvideo.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.demandvideo.player.VideoDescFragment;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.List;

/** The paid video's episode list: "see more" opens the list, and a chosen episode loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PayVideoListTest {

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void seeMoreOpensTheEpisodesAndAChosenOneLoads() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/detail", "{\"error\":0,\"data\":{\"category_info\":{\"zh_name\":\"c\"},\"video_info\":{\"id\":\"v1\",\"user_info\":{\"nickname\":\"up\"},\"pay_video_list\":"
                + "[{\"video_id\":\"v1\",\"title\":\"Part one\",\"video_time\":\"60\"},{\"video_id\":\"v2\",\"title\":\"Part two\",\"video_time\":\"90\"}]}}}");
        TestApi.reply("api/video_app/get_similar_video_list", "{\"error\":0,\"data\":[]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoDescFragment fragment = VideoDescFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // changeVideo sends the detail request and then the similar-videos request; both are
        // answered above.
        fragment.changeVideo("v1");
        RecyclerView list = activity.findViewById(R.id.video_list);
        // The rows are built from the detail, and the similar list is asked for after it, so the
        // test waits for both before laying out.
        TestApi.await(() -> fragment.getVideoDetailData() != null && TestApi.request("get_similar_video_list") != null);

        // the pay row (position 0) as the list shows it on a phone's screen
        TestApi.layOut(activity.getWindow().getDecorView());
        // findViewHolderForAdapterPosition returns null unless position 0 is attached, hence the
        // layout first and the assertNotNull.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        View seeMore = row.itemView.findViewById(R.id.mSeeMore);
        TestApi.assertOnScreen(seeMore);
        TestApi.tap(seeMore);
        // Idling runs the transaction that shows the bottom dialog, so the tag lookup finds it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PayVideoBottomDialog dialog = (PayVideoBottomDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("tv/douyu/demand_part/PayVideoBottomDialog");
        assertNotNull(dialog);
        View sheet = dialog.requireDialog().getWindow().getDecorView();
        // Laying out the sheet makes its RecyclerView attach its rows, so their texts can be read
        // and a child tapped.
        TestApi.layOut(sheet);
        List<String> episodes = TestApi.texts(sheet);
        assertTrue(episodes.toString(), episodes.contains("Part one") && episodes.contains("Part two") && episodes.contains("关闭"));

        // Child 1 is the second attached row; with the list at its top, that is "Part two", whose
        // video_id is v2.
        TestApi.tap(((RecyclerView) sheet.findViewById(R.id.mList)).getChildAt(1));
        // A detail request whose query holds video_id=v2 shows the chosen episode is loading.
        TestApi.await(() -> TestApi.requests.stream().anyMatch(r -> r.contains("/api/video_app/detail?") && r.contains("video_id=v2")));
        assertTrue(TestApi.requests.toString(), TestApi.requests.stream().anyMatch(r -> r.contains("video_id=v2")));
    }
}
