/*
 * Section header row whose title and dot colour come from the header bean's type key. getView
 * writes the raw key first, then replaces it with a Chinese title for the three known keys.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.HeaderTypeBean;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的分组头布局
public class NewsDetailRelatedHeaderItem implements NewsBaseView{

    public HeaderTypeBean mHeaderTypeBean;

    public NewsDetailRelatedHeaderItem(HeaderTypeBean headerTypeBean) {
        mHeaderTypeBean = headerTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_related_header;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_RELATED_HEADER;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

        TextView tvType = rootView.findViewById(R.id.tv_header_name);
        TextView tvDrop = rootView.findViewById(R.id.tv_dot);

        tvType.setText(mHeaderTypeBean.getType());
        // Known keys: related_news gives 相关资讯 with a pink dot, while hot_comment gives 精彩评论 and
        // new_comment gives 最新评论, both with a blue dot. Any other key, or null, keeps the raw text
        // and the dot's layout colour. Calling equals on the literal avoids a null dereference.
        if("related_news".equals(mHeaderTypeBean.getType())){
            tvType.setText("相关资讯");
            tvDrop.setTextColor(ContextCompat.getColor(mContext,R.color.color_pink));
        }else if("hot_comment".equals(mHeaderTypeBean.getType())){
            tvType.setText("精彩评论");
            tvDrop.setTextColor(ContextCompat.getColor(mContext,R.color.color_blue_03));
        }else if("new_comment".equals(mHeaderTypeBean.getType())){
            tvType.setText("最新评论");
            tvDrop.setTextColor(ContextCompat.getColor(mContext,R.color.color_blue_03));
        }

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
