package com.tencent.tv.qie.news.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailImgItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 40: an article's detail page, built from the article's blocks. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private NewsDetailModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new NewsDetailModel();
    }

    @Test
    public void theArticleIsShownBlockByBlock() throws Exception {
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":0,\"data\":{\"title\":\"Final\",\"update_time\":1,"
                + "\"content\":[{\"type\":\"text\",\"info\":\"hi\"},{\"type\":\"img\",\"img\":{}},{\"type\":\"poll\"},"
                + "{\"type\":\"img\",\"img\":{}}],\"statement\":\"\",\"tags\":\"[]\",\"related_news\":[{}]}}");
        model.initData("n1", false);
        TestApi.await(() -> model.getNewsDetail().getValue() != null);

        String sent = TestApi.request("/qie_news/qie_news/news_detail");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("news_id=n1"));
        assertEquals(0, model.getNewsDetail().getValue().getError());
        List<MultipleItem> items = model.getNewsDetail().getValue().getData();
        List<Integer> types = new ArrayList<>();
        for (MultipleItem item : items) {
            types.add(item.getItemType());
        }
        // title, text, two images (the unknown block is skipped), related header and one related article
        assertEquals(List.of(12, 11, 3, 3, 6, 7), types);
        assertEquals(1, ((NewsDetailImgItem) items.get(3).getViewModel()).mImgTypeBean.getIndex());
    }

    @Test
    public void aFailedLoadCarriesTheServersMessage() throws Exception {
        TestApi.reply("qie_news/qie_news/news_detail", "{\"error\":3,\"msg\":\"deleted\",\"data\":null}");
        model.initData("n1", false);
        TestApi.await(() -> model.getNewsDetail().getValue() != null);

        assertEquals(3, model.getNewsDetail().getValue().getError());
        assertEquals("deleted", model.getNewsDetail().getValue().getMsg());
        assertNull(model.getNewsDetail().getValue().getData());
    }
}
