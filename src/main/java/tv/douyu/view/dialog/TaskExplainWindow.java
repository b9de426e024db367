/*
 * Popup that shows an explanation layout, restyles its texts and reports its real content width.
 * The constructor inflates view_task_explain and sets its background and gray text. It tints a
 * fixed character range in the bronze, silver, gold and diamond texts, each with its own color. It
 * then makes the window wrap its content, take focus and close on an outside touch. getWidth
 * measures the content on demand, so a caller can place the popup before showing it.
 */
package tv.douyu.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tv.qie.R;

public class TaskExplainWindow extends PopupWindow {

    private Context context;
    private View contentView;

    public TaskExplainWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.view_task_explain, null);
        TextView textView = null;
        contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pop_task_explain));
        ((TextView) contentView.findViewById(R.id.help_info)).setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_09));
        ((TextView) contentView.findViewById(R.id.task_info)).setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_09));
        textView = (TextView) contentView.findViewById(R.id.tv_bronze);
        textView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_09));
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText());
        // Characters 0 to 4 get an opaque ARGB color; setSpan throws if the text is shorter than
        // five characters.
        style.setSpan(new ForegroundColorSpan(0xfff2893d), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        textView = (TextView) contentView.findViewById(R.id.tv_silver);
        textView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_09));
        style = new SpannableStringBuilder(textView.getText());
        style.setSpan(new ForegroundColorSpan(0xff6dc6dc), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        textView = (TextView) contentView.findViewById(R.id.tv_gold);
        textView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_09));
        style = new SpannableStringBuilder(textView.getText());
        style.setSpan(new ForegroundColorSpan(0xffffa200), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        textView = (TextView) contentView.findViewById(R.id.tv_diamond);
        textView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_09));
        style = new SpannableStringBuilder(textView.getText());
        // The diamond text is tinted over characters 9 to 12 instead of from the start, so it must
        // be at least 13 characters long.
        style.setSpan(new ForegroundColorSpan(0xffe675d0), 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside close the popup. The empty
        // BitmapDrawable set below gives the window a non-null background, which older platform
        // versions need for that dismissal.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public int getWidth() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        Log.i("tasks_info", "window:" + contentView.getMeasuredWidth());
        return contentView.getMeasuredWidth();
    }
}
