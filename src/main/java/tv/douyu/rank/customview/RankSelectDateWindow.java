/*
 * Shows a small popup below an anchor view with three choices, day, week and month, and reports
 * the choice through the default EventBus. The constructor builds the content view and its click
 * listeners once. Each tap posts a RankSelectDateEvent carrying 0, 1 or 2, then dismisses the
 * popup. show takes the currently selected index and highlights that choice. It then toggles the
 * popup, opening it when hidden and dismissing it when already showing.
 */
package tv.douyu.rank.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import com.tencent.tv.qie.starrank.event.RankSelectDateEvent;

public class RankSelectDateWindow extends PopupWindow {

    private Context context;

    private View contentView;

    private TextView dayView;

    private TextView weekView;

    private TextView monthView;

    private View anchorView;

    private EventBus eventBus;

    /**
     * context must be an Activity, since initViews casts it to read the display width.
     */
    public RankSelectDateWindow(Context context, View anchorView) {

        this.context = context;
        this.anchorView = anchorView;
        eventBus = EventBus.getDefault();

        initViews();

    }

    private void initViews() {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_rank_select_date, null);
        dayView = (TextView) contentView.findViewById(R.id.tv_day);
        weekView = (TextView) contentView.findViewById(R.id.tv_week);
        monthView = (TextView) contentView.findViewById(R.id.tv_month);
        ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        // Display width in pixels; the popup takes a quarter of it, so a 1080-pixel-wide display
        // gives a 270-pixel-wide popup.
        int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View

        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(w / 4);

        // 设置弹出窗体的高

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // Together with focusability, lets a touch outside the popup dismiss it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();

        // PopupWindow on older platform versions only handles outside touches and the back key
        // when a background drawable is set.
        this.setBackgroundDrawable(new BitmapDrawable());

        // The codes 0, 1 and 2 posted by these listeners match the cases in show, so the same
        // index can be passed back to highlight the current choice.
        dayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new RankSelectDateEvent(0));
                dismiss();
            }
        });

        weekView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new RankSelectDateEvent(1));
                dismiss();
            }
        });

        monthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new RankSelectDateEvent(2));
                dismiss();
            }
        });

    }

    /**
     * A value of current outside 0 to 2 leaves all three text colors as they were after the last
     * call, or as in the layout on first use.
     */
    public void show(int current) {

        switch (current) {
            case 0:
                dayView.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                weekView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
                monthView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
                break;
            case 1:
                dayView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
                weekView.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                monthView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
                break;
            case 2:
                dayView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
                weekView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
                monthView.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                break;
        }

        // Calling show while the popup is visible closes it, so one tap on the anchor opens it and
        // the next closes it. The highlight is still updated before that check.
        if (!this.isShowing()) {
            this.showAsDropDown(anchorView, -10, -40, Gravity.RIGHT);
        } else {
            this.dismiss();
        }
    }

}
