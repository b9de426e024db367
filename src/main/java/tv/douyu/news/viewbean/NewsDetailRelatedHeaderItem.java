/*
 * Builds a section header whose label and dot colour depend on the header bean's type string.
 * getView first shows the raw type as the label. For three known types it then replaces that label
 * with a fixed one and tints the dot: pink for related news, and blue for both comment headers.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import tv.douyu.news.bean.HeaderTypeBean;

public class NewsDetailRelatedHeaderItem implements NewsBaseView {
    public HeaderTypeBean mHeaderTypeBean;

    public NewsDetailRelatedHeaderItem(HeaderTypeBean headerTypeBean) {
        this.mHeaderTypeBean = headerTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_related_header;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View inflated = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        TextView tv_header_name = inflated.findViewById(R.id.tv_header_name);
        TextView tv_dot = inflated.findViewById(R.id.tv_dot);
        // The raw type is the fallback label: an unrecognised type is shown unchanged, and the dot
        // keeps its colour from the layout.
        tv_header_name.setText(mHeaderTypeBean.getType());
        // Because the literal is the receiver of equals, a null type cannot throw here; it simply
        // matches no branch.
        if("related_news".equals(mHeaderTypeBean.getType())){
            tv_header_name.setText("相关资讯");
            tv_dot.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
        }else if("hot_comment".equals(mHeaderTypeBean.getType())){
            tv_header_name.setText("精彩评论");
            tv_dot.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_blue_03));
        }else if("new_comment".equals(mHeaderTypeBean.getType())){
            tv_header_name.setText("最新评论");
            tv_dot.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_blue_03));
        }
        return inflated;
    }

    @Override
    public int getType() {
        // All three header kinds share this one view-type constant; only the label and the dot
        // colour differ between them.
        return ViewType.TYPE_RELATED_HEADER;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
