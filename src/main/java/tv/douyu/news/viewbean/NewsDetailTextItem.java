/*
 * Renders one plain-text paragraph of a news article. getView inflates the text layout and puts
 * the text bean's info string into its content view; the row has its own view type and no click
 * handling.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import tv.douyu.news.bean.TextTypeBean;

public class NewsDetailTextItem implements NewsBaseView {
    public TextTypeBean mTextTypeBean;
    public NewsDetailTextItem(TextTypeBean textTypeBean) {
        this.mTextTypeBean = textTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_text;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        TextView tv_news_content = view.findViewById(R.id.tv_news_content);
        // The info string is set exactly as the bean holds it, with no trimming or formatting.
        tv_news_content.setText(mTextTypeBean.getInfo());
        return view;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_TEXT;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
