/*
 * Shows a divider row under comment replies. The flag given to the constructor decides, when
 * getView runs, whether the inner divider view is visible or gone.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

public class NewsDetailRevertDividerItem implements NewsBaseView {
    public boolean mShowDivider;
    public NewsDetailRevertDividerItem(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_coment_revert_divider;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        View rlDevider = view.findViewById(com.qietv.jpush.R.id.divider);
        // GONE is used rather than INVISIBLE, so a hidden divider takes no layout space and the
        // row shrinks to the rest of its content.
        if(mShowDivider){
            rlDevider.setVisibility(View.VISIBLE);
        }else{
            rlDevider.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_REVERT_DIVIDER;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
