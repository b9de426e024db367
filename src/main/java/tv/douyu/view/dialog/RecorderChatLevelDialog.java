/*
 * Builds a dialog listing chat-level options in a vertical RecyclerView and sends the tapped level
 * to the server. The outer class only forwards its constructor, and the builder produces a
 * CountrySelectDialog. create() inflates and sizes the layout, stores the dialog, fills the list
 * and then wires the click handler. That order matters because the handler reads both the adapter
 * and the stored dialog. A tap issues a POST and dismisses the dialog at once. On success the
 * callback shows a toast, posts a room-info refresh and broadcasts the new level.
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

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.adapter.RecorderConfigAdapter;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

public class RecorderChatLevelDialog extends AppCompatDialog {

    public RecorderChatLevelDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The public fields are filled in stages: the constructor sets context, screen size and data,
     * create() sets dialog, and initRecyclerView sets recyclerView and adapter.
     */
    public static class Builder {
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
         * The default display width is read once here, and create() later takes 90% of it for the
         * dialog. recommendPos goes to the adapter unchanged.
         */
        public Builder(Context context, List<String> configs, int recommendPos) {
            this.context = context;
            this.manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.width = this.manager.getDefaultDisplay().getWidth();
            this.height = this.manager.getDefaultDisplay().getHeight();
            this.configs = configs;
            this.recommendPos = recommendPos;
        }

        /**
         * This must run before bindItemClickListener, which uses the adapter created here.
         * Orientation 1 is LinearLayoutManager.VERTICAL, not reversed, and the adapter type is
         * fixed at 0.
         */
        public final void initRecyclerView(View view) {
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_config);
            LinearLayoutManager manager = new LinearLayoutManager(this.context, 1, false);
            this.recyclerView.setLayoutManager(manager);
            this.adapter = new RecorderConfigAdapter(this.context,0);
            this.adapter.setDatas(this.configs);
            this.adapter.setRecommendPos(this.recommendPos);
            this.recyclerView.setAdapter(this.adapter);
        }

        /**
         * Clicks depend on this.dialog already being set, so call this only after create() has
         * stored it.
         */
        public final void bindItemClickListener() {
            this.adapter.setOnItemClickListener(new RecorderConfigAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int type) {
                    // chat levels are 1-based, list positions are 0-based
                    QieNetClient2.getIns().put("chat_level",  String.valueOf(position + 1))
                            .POST("v1/room/modify_chat_level", new QieEasyListener2<String>() {
                        @Override
                        public void onFailure(@NotNull QieResult<String> qieResult) {
                            // The base failure handling runs first, and then the failure toast is
                            // shown.
                            super.onFailure(qieResult);
                            ToastUtils.getInstance().toast("设置失败");
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                            ToastUtils.getInstance().toast("设置成功");
                            // The false flag goes into RefreshRoomInfoEvent.updateRoomModel for
                            // whoever handles the refresh.
                            EventBus.getDefault().post(new RefreshRoomInfoEvent(false));
                            // The same 1-based level sent in the request is broadcast as a string,
                            // so tapping position 2 sends and posts "3".
                            LiveEventBus.get("event_updata_limit_level").post(String.valueOf(position + 1));
                        }
                    });
                    // The dialog closes as soon as the request is issued, without waiting for a
                    // reply. The callbacks capture only position, so they still work after the
                    // dialog is gone.
                    Builder.this.dialog.dismiss();
                }
            });
        }

        public CountrySelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final CountrySelectDialog dialog = new CountrySelectDialog(this.context, R.style.phone_dialog);
            View layout = inflater.inflate(R.layout.dialog_recorder_config, null);
            // Width is 90% of the screen width, e.g. 1080 px gives 972, and the height wraps
            // content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (((double) this.width) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT));
            // This sets a floor on the layout height, so a short list still yields a dialog at
            // least this tall.
            layout.setMinimumHeight((int) Util.dip2px(this.context, 200.0f));
            // The dialog is stored before bindItemClickListener so the click handler can dismiss
            // it through Builder.this.dialog.
            this.dialog = dialog;
            initRecyclerView(layout);
            bindItemClickListener();
            return dialog;
        }
    }
}
