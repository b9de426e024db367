/*
 * An image row that binds one picture and a caption from an ImgTypeBean: it inflates the image
 * layout, loads the URL of the map's first entry into a Fresco drawee and sets the description
 * text.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.Iterator;
import java.util.Map;

import tv.douyu.news.bean.ImgCommonBean;
import tv.douyu.news.bean.ImgTypeBean;

public class NewsDetailImgItem implements NewsBaseView{

    /**
     * getView needs this bean and its image map to be non-null, since both are dereferenced
     * without checks.
     */
    public ImgTypeBean mImgTypeBean;

    public NewsDetailImgItem(ImgTypeBean imgTypeBean) {
        this.mImgTypeBean = imgTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_img;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), container, false);

        SimpleDraweeView ivImg = (SimpleDraweeView) view.findViewById(R.id.iv_img);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);

        // only the first image is shown
        Iterator<Map.Entry<String, ImgCommonBean>> entries = mImgTypeBean.getImg().entrySet().iterator();
        // The loop stops after one entry, so the image shown depends on the map's iteration order;
        // an empty map leaves the drawee without an image.
        while (entries.hasNext()) {
            Map.Entry<String, ImgCommonBean> entry = entries.next();
            // The entry's value must be non-null; its imgurl string is passed straight to Fresco,
            // which parses it as a URI.
            ivImg.setImageURI(entry.getValue().imgurl);
            break;
        }

        // The caption is set whether or not an image was found.
        tvInfo.setText(mImgTypeBean.getDesc());

        return view;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_IMG;
    }
}
