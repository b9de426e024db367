package com.tencent.tv.qie.news.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.news.bean.NewsTabBean;
import com.tencent.tv.qie.news.db.NewsSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 39: the news tab's categories, merged with the user's cached order. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        NewsSP.INSTANCE.saveTabs("[]");
    }

    private static List<String> tabs(NewsTabModel model) throws Exception {
        TestApi.await(() -> model.getNewsTabs().getValue() != null);
        List<String> names = new ArrayList<>();
        for (NewsTabBean tab : model.getNewsTabs().getValue().getData()) {
            names.add(tab.tab);
        }
        return names;
    }

    @Test
    public void theServersTabsAreShownAndKept() throws Exception {
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":0,\"data\":[{\"tab\":\"A\"},{\"tab\":\"B\"}]}");
        NewsTabModel model = new NewsTabModel();

        assertEquals(List.of("A", "B"), tabs(model));
        assertNotNull(TestApi.request("POST /qie_news/qie_news/news_cate"));
        assertEquals(2, NewsSP.INSTANCE.getTabs().size());
    }

    @Test
    public void lockedTabsGoFirstKnownTabsKeepTheUsersOrderAndGoneTabsAreDropped() throws Exception {
        NewsSP.INSTANCE.saveTabs("[{\"tab\":\"A\"},{\"tab\":\"B\"}]");
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":0,\"data\":[{\"tab\":\"L\",\"locking\":1},"
                + "{\"tab\":\"B\"},{\"tab\":\"C\",\"sort\":2}]}");

        assertEquals(List.of("L", "C", "B"), tabs(new NewsTabModel()));
    }

    @Test
    public void aFailureFallsBackToTheCachedTabs() throws Exception {
        NewsSP.INSTANCE.saveTabs("[{\"tab\":\"A\"}]");
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");

        assertEquals(List.of("A"), tabs(new NewsTabModel()));
    }
}
