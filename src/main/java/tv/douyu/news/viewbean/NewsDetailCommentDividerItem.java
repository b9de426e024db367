/*
 * A divider row: the flag passed to the constructor decides whether the divider view inside the
 * inflated layout is shown or removed from the layout.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

public class NewsDetailCommentDividerItem implements NewsBaseView{
    public boolean mShowDivider;


    public NewsDetailCommentDividerItem(boolean showDivider) {
        this.mShowDivider = showDivider;

    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_coment_divider;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        View view=  LayoutInflater.from(context).inflate(getLayout(), container, false);
        // The id comes from com.qietv.jpush.R, not this module's R, so the inflated layout must
        // contain a view with that id, or the visibility call below has nothing to act on.
        View devider = view.findViewById(com.qietv.jpush.R.id.divider);
        // GONE rather than INVISIBLE, so a hidden divider takes up no space in the row.
        if(mShowDivider){
            devider.setVisibility(View.VISIBLE);
        }else{
            devider.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_COMMENT_DIVIDER;
    }
}
