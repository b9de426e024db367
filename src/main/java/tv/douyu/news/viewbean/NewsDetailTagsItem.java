/*
 * Shows up to three article tags as clickable labels, and each label opens the tag page with that
 * tag's id and name. The constructor copies the given tags into the item's own list. getView first
 * hides all three label views and caps their width, then shows and fills one label per tag.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.Util;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.news.activity.NewsTagActivity;
import tv.douyu.news.bean.TagBean;

public class NewsDetailTagsItem implements NewsBaseView {

    public List<TagBean> mTags = new ArrayList<>();

    public NewsDetailTagsItem(List<TagBean> tags) {
        // The tags are copied into this item's own list, so later adds or removals on the caller's
        // list do not change what is shown.
        this.mTags.clear();
        this.mTags.addAll(tags);
    }

    @Override
    public int getLayout() {
        return R.layout.item_information_details_tags;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View inflated = LayoutInflater.from(context).inflate(getLayout(), parent,false);
        TextView tv_tag_1 = inflated.findViewById(R.id.tv_tag_1);
        TextView tv_tag_2 = inflated.findViewById(R.id.tv_tag_2);
        TextView tv_tag_3 = inflated.findViewById(R.id.tv_tag_3);
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tv_tag_1);
        textViews.add(tv_tag_2);
        textViews.add(tv_tag_3);
        for (TextView textView : textViews){
            textView.setVisibility(View.GONE);
            // The width is the screen width minus 50dp, split by the tag count. With a 1080px
            // screen where 50dp is 150px, two tags get 465px each. The list must be non-empty,
            // because a zero count makes this integer division throw ArithmeticException.
            int maxWidth = (DeviceUtils.getRealWidth(context) - (int)Util.dip2px(context, 50)) / mTags.size();
            textView.setMaxWidth(maxWidth);
        }
        int size = mTags.size();
        // Only three label views exist, so tags past the third are not shown, and with fewer tags
        // the unused views stay hidden.
        if (size > 3){
            size = 3;
        }
        for (int i=0;i<size;i++){
            TagBean tagBean = mTags.get(i);
            textViews.get(i).setVisibility(View.VISIBLE);
            textViews.get(i).setText("#" + tagBean.name);
            // The lambda captures this iteration's tagBean, so each label opens its own tag,
            // passing the id and name under the keys tag_id and tag_name.
            textViews.get(i).setOnClickListener(view->{
                Intent intent = new Intent(context, NewsTagActivity.class);
                intent.putExtra("tag_id", tagBean.id);
                intent.putExtra("tag_name", tagBean.name);
                context.startActivity(intent);
            });
        }
        return inflated;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_TAGS;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
