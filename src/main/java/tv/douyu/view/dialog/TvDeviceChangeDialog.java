/*
 * Builds a dialog that shows a list of strings through a TvDeviceAdapter in a vertical
 * RecyclerView, sized as a fraction of the screen. The Builder reads the screen size and stores
 * the data, the recommended position and the device type when it is constructed. create() then
 * inflates the layout, sizes it, and builds the adapter. A click listener can only reach the
 * adapter after create() has run.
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

import com.tencent.tv.qie.projection.TvDeviceAdapter;

import java.util.List;

import tv.douyu.base.R;

public class TvDeviceChangeDialog extends AppCompatDialog {

    public TvDeviceChangeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;

        private int screenWidth;

        private int screenHeight;

        private WindowManager windowManager;

        private CountrySelectDialog dialog;

        private RecyclerView recyclerView;

        private TvDeviceAdapter adapter;
        private List<String> datas;

        private int recommendPos;
        private int deviceType;

        /**
         * The screen size is read once here, so a rotation after construction is not reflected in
         * the sizes create() uses.
         */
        public Builder(Context context, List<String> datas,int recommendPos,int deviceType) {
            this.context = context;

            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
            this.datas = datas;
            this.recommendPos = recommendPos;
            this.deviceType = deviceType;
        }


        @SuppressWarnings("deprecation")
        public CountrySelectDialog create(boolean isFullScreen) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CountrySelectDialog dialog = new CountrySelectDialog(context, R.style.phone_dialog);
            View layout = inflater.inflate(com.tencent.tv.qie.R.layout.dialog_tv_device, null);

            // Full screen uses 0.618 of both sides and otherwise 0.9 by 0.5. For example, on a
            // 1080x1920 screen that gives 667x1186 or 972x960, with the int cast truncating.
            if (isFullScreen) {
                dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (screenWidth * 0.618),
                        (int) (screenHeight * 0.618)));
            } else {
                dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (screenWidth * 0.9),
                        (int) (screenHeight * 0.5)));
            }
            // Keeps the built dialog in the builder so it can still be reached after create()
            // returns.
            this.dialog = dialog;
            // The layout must already be inflated here, because the RecyclerView is looked up
            // inside it.
            setupRecyclerView(layout);
            return dialog;
        }

        private void setupRecyclerView(View view) {
            recyclerView = (RecyclerView) view.findViewById(com.tencent.tv.qie.R.id.rv_config);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is created only at this point, so until create() has run, adapter stays
            // null.
            adapter = new TvDeviceAdapter(context,deviceType);
            adapter.setDatas(datas);
            adapter.setRecommendPos(recommendPos);
            recyclerView.setAdapter(adapter);

        }

        /**
         * Does nothing if called before create(), because the adapter does not exist yet. Call it
         * after create().
         */
        public void setOnItemClickListener(TvDeviceAdapter.OnItemClickListener onItemClickListener) {
            if (adapter != null) {
                adapter.setOnItemClickListener(onItemClickListener);
            }
        }

    }
}
