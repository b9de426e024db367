package com.tencent.tv.qie.starrank;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.normal.fragment.RankFragment;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Rankings: the in-room contribution lists (job 21). */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theRoomRankLoadsItsListsAndAddsPushedScores() throws Exception {
        TestApi.reply("v1/room/rank/88", "{\"v\":1,\"week\":[{\"uid\":\"5\",\"nickname\":\"甲\",\"score\":\"120\"}],\"total\":[],\"fans\":[]}");
        List<CommonDataRankBean> posted = new CopyOnWriteArrayList<>();
        LiveEventBus.get("update_rank_list", CommonDataRankBean.class).observeForever(posted::add);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RankFragment.newInstance("88")).commitNow();
        TestApi.await(() -> !posted.isEmpty());
        assertEquals("120", posted.get(0).week.get(0).score);

        QieBaseEventBus.postActivity(activity, "DANMU_EVENT_2052",
                JSON.parseObject("{\"t\":11,\"v\":2,\"r\":[{\"uid\":\"5\",\"score\":\"30\"}]}", CommonDataRankBean.class));
        TestApi.await(() -> posted.size() > 1);
        assertEquals("150", posted.get(posted.size() - 1).week.get(0).score);
    }
}
