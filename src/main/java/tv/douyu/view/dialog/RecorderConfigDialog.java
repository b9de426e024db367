/*
 * Builds a list dialog of configuration strings and reports the tapped choice through EventBus
 * rather than the network. The builder holds screen width, the option list, a recommended position
 * and an adapter type. create() inflates the layout, sizes it, stores the dialog, fills the
 * RecyclerView and then attaches the click handler, which needs both the adapter and the stored
 * dialog. A tap posts a RecorderConfigEvent and dismisses the dialog.
 */
package tv.douyu.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.adapter.RecorderConfigAdapter;
import com.tencent.tv.qie.util.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

import tv.douyu.view.eventbus.RecorderConfigEvent;

public class RecorderConfigDialog extends AppCompatDialog {

    public RecorderConfigDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        public int adapterType;
        public CountrySelectDialog dialog;
        public RecorderConfigAdapter adapter;
        public List<String> configs;
        public Context context;
        public int height;
        public RecyclerView recyclerView;
        public int recommendPos;
        public WindowManager manager;
        public int width;

        /**
         * adapterType is passed straight to RecorderConfigAdapter, unlike the chat-level builder,
         * which always uses 0.
         */
        public Builder(Context context, List<String> configs, int recommendPos, int adapterType) {
            this.context = context;
            this.manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.width = this.manager.getDefaultDisplay().getWidth();
            this.height = this.manager.getDefaultDisplay().getHeight();
            this.configs = configs;
            this.recommendPos = recommendPos;
            this.adapterType = adapterType;
        }

        public final void initRecyclerView(View view) {
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_config);
            LinearLayoutManager manager = new LinearLayoutManager(this.context, 1, false);
            this.recyclerView.setLayoutManager(manager);
            // The adapter receives the same configs list that the click handler later indexes, so
            // list positions match entries in configs.
            this.adapter = new RecorderConfigAdapter(this.context,adapterType);
            this.adapter.setDatas(this.configs);
            this.adapter.setRecommendPos(this.recommendPos);
            this.recyclerView.setAdapter(this.adapter);
        }

        public final void bindItemClickListener() {
            this.adapter.setOnItemClickListener(new RecorderConfigAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int type) {
                    // The type comes from the adapter's click callback, and the string is
                    // configs.get(position). Tapping row 0 of ["a","b"] posts "a".
                    EventBus.getDefault().post(new RecorderConfigEvent(type, Builder.this.configs.get(position)));
                    Builder.this.dialog.dismiss();
                }
            });
        }

        public CountrySelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final CountrySelectDialog dialog = new CountrySelectDialog(this.context, R.style.phone_dialog);
            View layout = inflater.inflate(R.layout.dialog_recorder_config, null);
            // The width is 90% of the screen width, so a 720 px wide screen gives a 648 px wide
            // dialog, and the height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (((double) this.width) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setMinimumHeight((int) Util.dip2px(this.context, 200.0f));
            this.dialog = dialog;
            initRecyclerView(layout);
            bindItemClickListener();
            return dialog;
        }
    }
}
