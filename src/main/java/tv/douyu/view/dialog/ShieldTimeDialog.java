/*
 * Builds a CountrySelectDialog that lists strings in a vertical RecyclerView through a
 * TvDeviceAdapter, under the shield_title heading. The Builder reads the screen size once when it
 * is constructed. create then inflates dialog_tv_device, sizes it from that screen size and calls
 * initViews to bind the list and adapter. setOnItemClickListener only has an effect after create,
 * because create is where the adapter is made. The outer ShieldTimeDialog class only passes its
 * theme to AppCompatDialog.
 */
package tv.douyu.view.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.douyutv.danmukujniconnect.R;
import com.tencent.tv.qie.projection.TvDeviceAdapter;

import java.util.List;

public class ShieldTimeDialog extends AppCompatDialog {

    public ShieldTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private RecyclerView rv_config;
        private TvDeviceAdapter adapter;
        private int screenWidth, screenHeight;
        private WindowManager windowManager;
        private CountrySelectDialog dialog;
        private TextView tv_dialog_title;
        private List<String> datas;
        private int recommendPos;
        private int deviceType;

        public Builder(Context ctx, List<String> datas, int recommendPos, int deviceType) {
            this.context = ctx;
            windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            // Screen size is read here rather than in create, so create uses the dimensions from
            // when the Builder was made.
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
            this.datas = datas;
            this.recommendPos = recommendPos;
            this.deviceType = deviceType;
        }


        public CountrySelectDialog create(boolean isLargeView) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CountrySelectDialog(context,
                    R.style.phone_dialog);
            View layout = null;
            layout = inflater.inflate(R.layout.dialog_tv_device, null);
            // The large view takes 0.618 of both width and height; otherwise the dialog is 90%
            // wide and half high. On a 1080x1920 screen that gives 667x1186 or 972x960, since the
            // int casts truncate.
            if (isLargeView) {
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        (int) (screenWidth * 0.618), (int) (screenHeight * 0.618)));
            } else {
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        (int) (screenWidth * 0.9), (int) (screenHeight * 0.5)));
            }

            this.dialog = dialog;
            initViews(layout);
            return dialog;
        }

        private void initViews(View log) {
            rv_config = (RecyclerView) log.findViewById(R.id.rv_config);
            tv_dialog_title = (TextView) log.findViewById(R.id.tv_title);
            tv_dialog_title.setText(R.string.shield_title);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv_config.setLayoutManager(layoutManager);
            // The adapter gets the data and recommended position before it is attached, so the
            // first layout already shows them.
            adapter = new TvDeviceAdapter(context, deviceType);
            adapter.setDatas(datas);
            adapter.setRecommendPos(recommendPos);
            rv_config.setAdapter(adapter);
        }

        public void setOnItemClickListener(TvDeviceAdapter.OnItemClickListener listener){
            // Before create the adapter is still null, so a listener passed earlier is dropped
            // rather than kept.
            if(adapter!=null){
                adapter.setOnItemClickListener(listener);
            }
        }
    }
}
