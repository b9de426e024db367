/*
 * Builds a country-picking dialog. The Builder keeps the PhoneCountryBean list and the preselected
 * index, and create inflates the list layout into a CountrySelectDialog at 90% of screen width and
 * 70% of height, then binds the adapter and click handlers. Tapping a country marks it, posts the
 * nested CountrySelectEvent with its index on the default EventBus and dismisses; cancel only
 * dismisses. The result travels only through that event, so whoever opens the dialog must be
 * registered on the bus to learn the choice.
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

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.R;
import tv.douyu.control.adapter.CountrySelectAdapter;
import tv.douyu.model.bean.PhoneCountryBean;

public class CountrySelectDialog extends AppCompatDialog {

    public CountrySelectDialog(Context context, int themeResId){
        super(context, themeResId);
    }

    public static class Builder {

        public Context context;
        public WindowManager windowManager;
        public int screenWidth;
        public int screenHeight;

        public int selectPosition;
        public CountrySelectDialog dialog;
        /**
         * The empty list is only a default; the constructor replaces it with the caller's list
         * exactly as passed.
         */
        public List<PhoneCountryBean> datas = new ArrayList<>();

        public TextView cancelView;
        public RecyclerView recyclerView;
        public CountrySelectAdapter adapter;


        public Builder(Context context, List<PhoneCountryBean> datas, int selectPosition){
            this.context = context;
            this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // The screen size is captured once here, so the size used in create reflects the
            // display at Builder time.
            this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
            this.screenHeight = this.windowManager.getDefaultDisplay().getHeight();

            this.selectPosition = selectPosition;
            this.datas = datas;

        }

        /**
         * 初始化View对象
         * @param contentView
         */
        public final void initContentView(View contentView){
            cancelView = (TextView)contentView.findViewById(R.id.tv_cancel);
            // Must run before setListeners, which reads the adapter and cancelView set here.
            recyclerView = (RecyclerView)contentView.findViewById(R.id.rv_country);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);

            adapter =  new CountrySelectAdapter(context);
            adapter.setData(datas);
            adapter.setSelectPosition(selectPosition);

            recyclerView.setAdapter(adapter);
        }

        public CountrySelectDialog create(){

            LayoutInflater inflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CountrySelectDialog  myDialog = new CountrySelectDialog(context, R.style.phone_dialog);
            View layout = inflater.inflate(R.layout.dialog_country_select, null);

            // On a 1080x1920 screen this gives 972x1344 px, taller than the date picker's 50%
            // height.
            myDialog.addContentView(layout, new ViewGroup.LayoutParams( (int)(screenWidth*0.9), (int)(screenHeight*0.7)));

            // Saved first so that the click handlers created in setListeners can dismiss it.
            dialog = myDialog;

            initContentView(layout);
            setListeners();

            return myDialog;
        }

        public final void setListeners(){
            adapter.setOnItemClickListener(new CountrySelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    adapter.setSelectPosition(position);
                    // The position indexes into datas as it was given to the Builder.
                    EventBus.getDefault().post(new CountrySelectDialog.CountrySelectEvent(position));
                    dialog.dismiss();
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Event posted on the default EventBus when a country is tapped; position is the index of the
     * tapped row.
     */
    public static class CountrySelectEvent{
        public int position;

        public CountrySelectEvent(int position){
            this.position = position;
        }
    }
}
