/*
 * Renders one reply to a comment as a single line: the nickname, a full-width colon, then the
 * reply body, coloured in two parts with spans. getView sets the plain text first and then reads
 * it back, so the span offsets are measured on exactly the string that is shown.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.news.bean.CommentReplyBean;

public class NewsDetailRevertItem implements NewsBaseView {

    public CommentReplyBean mCommentReplyBean;

    public NewsDetailRevertItem(CommentReplyBean mCommentReplyBean) {
        this.mCommentReplyBean = mCommentReplyBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_revert;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        TextView tv_revert = view.findViewById(R.id.tv_revert);
        tv_revert.setText(mCommentReplyBean.getNickname() + "："+mCommentReplyBean.getCommentDetail());

        // The builder copies the displayed string; both spans are applied to this copy, and the
        // copy then replaces the plain text.
        SpannableStringBuilder style=new SpannableStringBuilder(tv_revert.getText().toString());
        //设置文字颜色
        style.setSpan(new ForegroundColorSpan(Color.BLUE), 0,mCommentReplyBean.getNickname().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The split point is the nickname length plus one, which covers the one-character colon.
        // For nickname "Ann" and body "hi" the text is "Ann：hi": blue spans 0 to 4 and red spans 4
        // to 6. EXCLUSIVE_EXCLUSIVE keeps either span from growing over text inserted at its
        // edges.
        style.setSpan(new ForegroundColorSpan(Color.RED), mCommentReplyBean.getNickname().length()+1,tv_revert.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_revert.setText(style);
        return view;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_REVERT;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
