/*
 * A routed provider that turns a JSON string into a MatchRelativeNewsView of related news. It
 * returns null when there are no usable items.
 */
package com.tencent.tv.qie.news.view;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.news.bean.NewsListBean;

import java.util.List;

@Route(
   path = "/news/match_news"
)
public class MatchViewProvider extends BaseObjectProvider {

   @Override
   @Nullable
   public Object setData(int type, @Nullable Object... params) {
      final MatchRelativeNewsView header = new MatchRelativeNewsView(mContext);
      if (params != null) {
         try {
            // params[0] must be a JSON array string. A missing element, a cast failure or a parse
            // error is caught and printed, and null is returned.
            List<NewsListBean> newsList = JSON.parseArray((String)params[0], NewsListBean.class);
            if (newsList != null && !newsList.isEmpty()) {
               header.addNewsHeader(newsList);
               return header;
            } else {
               return null;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return null;
   }
}
