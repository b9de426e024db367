/*
 * Binds a list of news items to grid cells in three layouts, chosen by each item's article type: a
 * single-image item, a video item that reuses the single-image layout with its play icon shown,
 * and a three-image item. getView inflates the layout for the row's type only when no recycled
 * view is passed in. setViewInfo then fills the title, thumbnail, relative time, a tag and the
 * source. It grays the title when a per-position preference marks it as clicked. Each bind also
 * reports a show event through MobclickAgent, using a parameter map that is shared by all rows and
 * cleared first.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.model.bean.TencentNewsBean;

/**
 * 腾讯新闻列表
 */

public class TencentNewsAdapter extends BaseGridAdapter<TencentNewsBean> {
    private Context context;
    /**
     * View type codes returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1 so the list can recycle views by type.
     */
    private final int typeNormal = 0, typeAnother = 1, typeVideo = 2;
    private RelativeLayout.LayoutParams itemLayoutParams;
    //友盟统计
    private Map<String, String> eventParams;

    public TencentNewsAdapter(Context context, List<TencentNewsBean> list) {
        super(list);
        this.context = context;
        itemLayoutParams = new RelativeLayout.LayoutParams((int) Util.dip2px(this.context, 30), (int) Util.dip2px(this.context, 30));
        // One map is reused for every bind; setViewInfo clears it first so keys from an earlier
        // row never carry over.
        eventParams = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps article type "0" to the single-image layout, "1" to the three-image layout and "2"
        // to the video layout; any other value falls back to the single-image layout.
        return list.get(position).getArticletype().equals("0") ? typeNormal :
                list.get(position).getArticletype().equals("1") ? typeAnother :
                        list.get(position).getArticletype().equals("2") ? typeVideo :
                                typeNormal;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three type codes above so the list keeps a separate recycle pool for each
        // layout.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A recycled view always comes from the pool of the same type, so a layout is inflated
        // only on first use and is then refilled in place.
        if (convertView == null) {
            switch (type) {
                case typeNormal:
                    convertView = View.inflate(parent.getContext(), R.layout.view_reco_news_normal, null);
                    break;
                case typeAnother:
                    convertView = View.inflate(parent.getContext(), R.layout.view_reco_news_another, null);
                    break;
                // The video type shares the single-image layout; setViewInfo tells the two apart
                // only by showing or hiding the play icon.
                case typeVideo:
                    convertView = View.inflate(parent.getContext(), R.layout.view_reco_news_normal, null);
                    break;
            }
        }
        setViewInfo(convertView, position);
        return convertView;
    }

    @Override
    public void setViewInfo(View convertView, int position) {
        // The map is cleared for each row; the type branch and the id below then fill it for this
        // row only.
        eventParams.clear();
        TencentNewsBean newsBean = list.get(position);
        if (newsBean != null) {
            switch (getItemViewType(position)) {
                case typeNormal:
                    //图片 item
                    eventParams.put("tx_img", "1");
                    // Both picture and video items inflate the same layout, so the play icon is
                    // hidden here and shown in the video branch.
                    ImageView iv_video = ViewHolder.get(convertView, R.id.iv_video);
                    iv_video.setVisibility(View.GONE);
                    SimpleDraweeView preview_iv = ViewHolder.get(convertView, com.torvevia.task.R.id.preview_iv);
                    if (!TextUtils.isEmpty(newsBean.getThumb_pic())) {
                        Uri uri = Uri.parse(newsBean.getThumb_pic());
                        preview_iv.setImageURI(uri);
                    }
                    TextView tv_title = ViewHolder.get(convertView, com.torvevia.task.R.id.tv_title);
                    if (!TextUtils.isEmpty(newsBean.getTitle())) {
                        tv_title.setText(newsBean.getTitle());
                    }
                    // Clicked state is read by list position, not by article id. The title turns
                    // gray (#999999) when the preference "SelectNews" + position is true and dark
                    // (#333333) otherwise.
                    boolean isSelected = ShardPreUtils.getInstant().getBoolPreferenceByParamName("SelectNews" + position);
                    if (isSelected) {
                        //被点击过
                        tv_title.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tv_title.setTextColor(Color.parseColor("#333333"));
                    }
                    TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
                    if (!TextUtils.isEmpty(newsBean.getTimestamp())) {
                        tv_time.setText(DateUtils.getTimeDescribe(newsBean.getTimestamp()));
                    }

                    TextView tv_tag = ViewHolder.get(convertView, R.id.tv_tag);
                    // Cleared before parsing because a recycled view may still show the previous
                    // row's tag and the parse below may yield nothing.
                    tv_tag.setText("");
                    // Tags arrive as one string; an empty value, "[]" and "null" all mean no tag
                    // is shown.
                    if (!TextUtils.isEmpty(newsBean.getTags()) && !"[]".equals(newsBean.getTags()) && !"null".equals(newsBean.getTags())) {
                        // Keeps the text between the last two double quotes: for ["game","live"],
                        // cutting before the last quote leaves ["game","live and the second cut
                        // keeps live.
                        String firstTag = newsBean.getTags().substring(0, newsBean.getTags().lastIndexOf("\""));
                        firstTag = firstTag.substring(firstTag.lastIndexOf("\"") + 1, firstTag.length());
                        if (!TextUtils.isEmpty(firstTag)) {
                            tv_tag.setText(firstTag);
                        }
                    }

                    TextView tv_src = ViewHolder.get(convertView, R.id.tv_src);
                    if (!TextUtils.isEmpty(newsBean.getSrc())) {
                        tv_src.setText(newsBean.getSrc());
                    }

                    break;
                case typeVideo:
                    //视频 item
                    eventParams.put("tx_img", "2");
                    ImageView iv_news1 = ViewHolder.get(convertView, R.id.iv_video);
                    // Shows the play icon that the picture branch hides; the rest of this branch
                    // fills the same fields as the picture branch.
                    iv_news1.setVisibility(View.VISIBLE);
                    SimpleDraweeView pre = ViewHolder.get(convertView, com.torvevia.task.R.id.preview_iv);
                    if (!TextUtils.isEmpty(newsBean.getThumb_pic())) {
                        Uri uri = Uri.parse(newsBean.getThumb_pic());
                        pre.setImageURI(uri);
                    }
                    TextView tit = ViewHolder.get(convertView, com.torvevia.task.R.id.tv_title);
                    if (!TextUtils.isEmpty(newsBean.getTitle())) {
                        tit.setText(newsBean.getTitle());
                    }
                    boolean isSelected1 = ShardPreUtils.getInstant().getBoolPreferenceByParamName("SelectNews" + position);
                    if (isSelected1) {
                        //被点击过
                        tit.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tit.setTextColor(Color.parseColor("#333333"));
                    }
                    TextView tim = ViewHolder.get(convertView, R.id.tv_time);
                    if (!TextUtils.isEmpty(newsBean.getTimestamp())) {
                        tim.setText(DateUtils.getTimeDescribe(newsBean.getTimestamp()));
                    }

                    TextView tg = ViewHolder.get(convertView, R.id.tv_tag);
                    tg.setText("");
                    if (!TextUtils.isEmpty(newsBean.getTags()) && !"[]".equals(newsBean.getTags()) && !"null".equals(newsBean.getTags())) {
                        String firstTag = newsBean.getTags().substring(0, list.get(position).getTags().lastIndexOf("\""));
                        firstTag = firstTag.substring(firstTag.lastIndexOf("\"") + 1, firstTag.length());
                        if (!TextUtils.isEmpty(firstTag)) {
                            tg.setText(firstTag);
                        }
                    }

                    TextView tv_src1 = ViewHolder.get(convertView, R.id.tv_src);
                    if (!TextUtils.isEmpty(newsBean.getSrc())) {
                        tv_src1.setText(newsBean.getSrc());
                    }

                    break;
                case typeAnother:
                    //三图 item
                    eventParams.put("tx_img", "0");
                    TextView tv_title_another = ViewHolder.get(convertView, com.torvevia.task.R.id.tv_title);
                    if (!TextUtils.isEmpty(newsBean.getTitle())) {
                        tv_title_another.setText(newsBean.getTitle());
                    }
                    boolean isSelected2 = ShardPreUtils.getInstant().getBoolPreferenceByParamName("SelectNews" + position);
                    if (isSelected2) {
                        //被点击过
                        tv_title_another.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tv_title_another.setTextColor(Color.parseColor("#333333"));
                    }
                    TextView tv_time_another = ViewHolder.get(convertView, R.id.tv_time);
                    if (!TextUtils.isEmpty(newsBean.getTimestamp())) {
                        tv_time_another.setText(DateUtils.getTimeDescribe(newsBean.getTimestamp()));
                    }
                    SimpleDraweeView news_one_iv = ViewHolder.get(convertView, R.id.news_one);
                    SimpleDraweeView news_two_iv = ViewHolder.get(convertView, R.id.news_two);
                    SimpleDraweeView news_three_iv = ViewHolder.get(convertView, R.id.news_three);

                    // Each of the three image slots is set only when the list has that index and a
                    // non-empty URL at it; slots beyond the list's size are not touched.
                    List<String> pic_list = newsBean.getThumb_pics();
                    if (pic_list != null && (pic_list.size() > 0) && !TextUtils.isEmpty(pic_list.get(0))) {
                        Uri uri = Uri.parse(pic_list.get(0));
                        news_one_iv.setImageURI(uri);
                    }
                    if (pic_list != null && (pic_list.size() > 1) && !TextUtils.isEmpty(pic_list.get(1))) {
                        Uri uri = Uri.parse(pic_list.get(1));
                        news_two_iv.setImageURI(uri);
                    }
                    if (pic_list != null && (pic_list.size() > 2) && !TextUtils.isEmpty(pic_list.get(2))) {
                        Uri uri = Uri.parse(pic_list.get(2));
                        news_three_iv.setImageURI(uri);
                    }

                    TextView tv_tag_another = ViewHolder.get(convertView, R.id.tv_tag);
                    tv_tag_another.setText("");
                    if (!TextUtils.isEmpty(newsBean.getTags()) && !"[]".equals(newsBean.getTags()) && !"null".equals(newsBean.getTags())) {
                        String firstTag = newsBean.getTags().substring(0, list.get(position).getTags().lastIndexOf("\""));
                        firstTag = firstTag.substring(firstTag.lastIndexOf("\"") + 1, firstTag.length());
                        if (!TextUtils.isEmpty(firstTag)) {
                            tv_tag_another.setText(firstTag);
                        }
                    }

                    TextView tv_src_another = ViewHolder.get(convertView, R.id.tv_src);
                    if (!TextUtils.isEmpty(newsBean.getSrc())) {
                        tv_src_another.setText(newsBean.getSrc());
                    }

                    break;
            }
            // Added after the type branch so each shown row reports its type code together with
            // its id; the event fires on every bind, including rebinds of a row scrolled back into
            // view.
            eventParams.put("tx_id", newsBean.getTx_id());
            MobclickAgent.onEvent(context, "home_txnews_show", eventParams);
        }
    }
}
