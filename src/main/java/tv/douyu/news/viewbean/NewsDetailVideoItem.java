/*
 * Shows a video entry in a news article as a cover image with a description. getView takes the
 * first entry of the bean's image map as the cover URI and puts the bean's description in the info
 * text view.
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
import com.tencent.tv.qie.demandvideo.other.VideoTypeBean;

public class NewsDetailVideoItem implements NewsBaseView {
    public VideoTypeBean mVideoTypeBean;

    public NewsDetailVideoItem(VideoTypeBean videoTypeBean) {
        this.mVideoTypeBean = videoTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_img;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View inflated = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        SimpleDraweeView iv_img = inflated.findViewById(R.id.iv_img);
        TextView tv_info = inflated.findViewById(R.id.tv_info);
        // Which entry comes first depends on the map's iteration order. The break stops after one
        // entry, so a map with several images still sets a single cover, and an empty map leaves
        // the image unset.
        Iterator<Map.Entry<String, ImgCommonBean>> iterator = mVideoTypeBean.getImg().entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, ImgCommonBean> next = iterator.next();
            iv_img.setImageURI(next.getValue().imgurl);
            break;
        }
        tv_info.setText(mVideoTypeBean.getDesc());
        return inflated;
    }

    @Override
    public int getType() {
        // Reports its own video constant, so an adapter can tell this row apart from the title
        // row.
        return ViewType.TYPE_NEWS_DETAIL_VIDEO;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
