/*
 * A clickable text span that forwards taps to a supplied View.OnClickListener and draws its text
 * in a fixed gray color resource with no underline.
 */
package tv.douyu.news.widght;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torvevia.task.R;

public class ClickSpannable extends ClickableSpan implements View.OnClickListener {

    private Context context;
    private View.OnClickListener clickListener;

    public ClickSpannable(Context context, View.OnClickListener l){
        this.context = context;
        this.clickListener = l;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link color and underline first; the two lines after it override
        // both.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.color_text_gray_11));
        ds.setUnderlineText(false);
    }
}
