/*
 * Builds a date-picking dialog. The Builder holds the date labels and the preselected index, and
 * create inflates the list layout into a ConsumeDateDialog sized from the screen before wiring the
 * list and cancel button. Tapping a date marks it selected, posts a ConsumeDateSelectEvent with
 * its index on the default EventBus and closes the dialog; cancel only closes it. Callers learn
 * the choice by subscribing to that event, not through a return value.
 */
package tv.douyu.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import tv.douyu.base.R;
import tv.douyu.control.adapter.ConsumeDateSelectAdapter;
import tv.douyu.view.eventbus.ConsumeDateSelectEvent;

public class ConsumeDateDialog extends AppCompatDialog {

    public ConsumeDateDialog(Context context, int themeResId){
        super(context, themeResId);
    }

    public static class Builder {

        public Context context;
        public WindowManager windowManager;
        public int screenWidth;
        public int screenHeight;

        public String [] dates;
        public int selectPosition;
        public ConsumeDateDialog dialog;

        public TextView cancelView;
        public RecyclerView recyclerView;
        public ConsumeDateSelectAdapter adapter;


        /**
         * The screen size is read once here, so create sizes the dialog from the display as it was
         * when the Builder was made.
         */
        public Builder(Context context, int selectPosition, String [] dates){
            this.context = context;
            this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
            this.screenHeight = this.windowManager.getDefaultDisplay().getHeight();

            this.dates = dates;
            this.selectPosition = selectPosition;

        }

        /**
         * 初始化View对象
         * @param contentView
         */
        public final void initContentView(View contentView){
            // Fills cancelView, recyclerView and adapter, which setListeners dereferences, so this
            // must run before it.
            cancelView = (TextView)contentView.findViewById(R.id.tv_cancel);
            recyclerView = (RecyclerView)contentView.findViewById(R.id.rv_date);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);

            adapter =  new ConsumeDateSelectAdapter(context);
            adapter.setData(dates);
            adapter.setSelectPosition(selectPosition);

            recyclerView.setAdapter(adapter);
        }

        public ConsumeDateDialog create(){

            LayoutInflater inflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ConsumeDateDialog  myDialog = new ConsumeDateDialog(context, R.style.phone_dialog);
            View layout = inflater.inflate(R.layout.dialog_consume_date_select, null);
            // Width is 90% and height 50% of the screen: on a 1080x1920 screen that is 972x960 px,
            // with the casts truncating any fraction.
            myDialog.addContentView(layout, new ViewGroup.LayoutParams( (int)(screenWidth*0.9), (int)(screenHeight*0.5)));

            // Stored before setListeners runs, because both click handlers dismiss through this
            // field.
            dialog = myDialog;

            initContentView(layout);
            setListeners();

            return myDialog;
        }

        public final void setListeners(){
            adapter.setOnItemClickListener(new ConsumeDateSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    adapter.setSelectPosition(position);
                    // Subscribers receive the row index, which is a position into dates, not the
                    // date text itself.
                    EventBus.getDefault().post(new ConsumeDateSelectEvent(position));
                    dialog.dismiss();
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Closes without posting any event, unlike a row tap.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

}
