/*
 * A routed provider that parses a JSON array string into news beans and returns a
 * MatchRelativeNewsView with them added as headers, or null when there is nothing to show.
 */
package tv.douyu.news.view;

import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.base.BaseObjectProvider;

import java.util.List;

import tv.douyu.news.bean.NewsListBean;

@Route(path = "/news/match_news")
public class MatchViewProvider extends BaseObjectProvider {

    @Nullable
    @Override
    public Object setData(int type, @Nullable Object... data) {
        MatchRelativeNewsView matchRelativeNewsView = new MatchRelativeNewsView(mContext);
        // Only data[0] is read, and it must be a String; any other type throws ClassCastException,
        // which the catch below turns into a null result.
        if (data != null) {
            try {
                List<NewsListBean> newsListBeans = JSON.parseArray((String) data[0], NewsListBean.class);
                // A null or empty list yields null rather than an empty view, so callers must
                // handle null.
                if (newsListBeans != null && !newsListBeans.isEmpty()) {
                    matchRelativeNewsView.addNewsHeader(newsListBeans);
                    return matchRelativeNewsView;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
