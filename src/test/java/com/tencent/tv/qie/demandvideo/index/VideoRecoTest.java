package com.tencent.tv.qie.demandvideo.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.adapter.BaseItemEntry;

/** Job 43: the video home, one section per category with its videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecoTest {

    @Test
    public void theVideoHomeListsEachCategoryWithItsVideos() throws Exception {
        TestApi.use();
        TestApi.reply("api/video_app/index", "{\"error\":0,\"data\":{\"video_list\":["
                + "{\"category\":{\"category_id\":\"0\",\"category_name\":\"Top\",\"list\":[{\"video_id\":\"v1\"},{\"video_id\":\"v2\"}]}},"
                + "{\"category\":{\"category_id\":\"9\",\"category_name\":\"Goals\",\"list\":[]}}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoRecoFragment fragment = new VideoRecoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.main);
        TestApi.await(() -> !((VideoRecoRecyclerAdapter) list.getAdapter()).getData().isEmpty());

        assertNotNull(TestApi.request("POST /api/video_app/index"));
        List<Integer> types = new ArrayList<>();
        for (Object entry : ((VideoRecoRecyclerAdapter) list.getAdapter()).getData()) {
            types.add(((BaseItemEntry) entry).getItemType());
        }
        // section, its two videos, then the empty category's section
        assertEquals(List.of(3, 2, 2, 3), types);
    }
}
