/*
 * Image row of the news detail page. getView inflates the image layout, shows one picture taken
 * from the bean's image map, then sets the description text under it.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.ImgTypeBean;
import com.tencent.tv.qie.room.common.bean.ImgCommonBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的图片布局
public class NewsDetailImgItem implements NewsBaseView{

    public ImgTypeBean mImgTypeBean;

    public NewsDetailImgItem(ImgTypeBean imgTypeBean) {
        mImgTypeBean = imgTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_img;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_IMG;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);
        SimpleDraweeView ivImg = rootView.findViewById(R.id.iv_img);
        TextView tvInfo = rootView.findViewById(R.id.tv_info);

        // 只显示第一张图片
        Map<String, ImgCommonBean> map = mImgTypeBean.getImg();
        Set<Map.Entry<String, ImgCommonBean>> set = map.entrySet();
        Iterator<Map.Entry<String, ImgCommonBean>> iterator = set.iterator();
        // Only the first entry in the map's iteration order is shown, and which entry that is
        // depends on the Map implementation getImg returns. With an empty map the image view keeps
        // its layout default and only the description is set.
        if (iterator.hasNext()){
            ImgCommonBean bean = iterator.next().getValue();
            ivImg.setImageURI(bean.imgurl);
        }

        tvInfo.setText(mImgTypeBean.getDesc());

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
