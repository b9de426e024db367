/*
 * Bottom-sheet dialog that lists anchors and, when one is tapped, starts that room and closes
 * itself. Callers build it with see() or seeInMain(), which put the anchor list, and optionally an
 * entry type and title, into the arguments. onCreateDialog reads these back, styles the sheet and
 * wires up the adapter. playRoom then uses the stored entry type and title to choose the label
 * passed to SwitchUtil.play. The BottomSheetBehavior captured in onCreateDialog is configured
 * later, in onStart.
 */
package tv.douyu.main.auth;

import android.app.Dialog;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.QieActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import tv.douyu.competition.bean.AnchorDataBean;
import com.tencent.tv.qie.main.activity.MainActivity;
import tv.douyu.misc.util.SwitchUtil;

@Route(path = "/app/author_dialog")
public class AuthorDialogFragment extends BottomSheetDialogFragment {
    public final static String TYPE_TITLE = "title_extra";
    public final static String TYPE_ENTRY = "entry_extra";

    private static final String ANCHORS_KEY = "anchors";
    private RecyclerView recyclerView;
    private BottomSheetBehavior behavior;
    private List<AnchorDataBean> anchors;
    private int entryType = 0;
    private String title;
    public static final int ENTRY_REC = 2;

    /**
     * Passes only the anchors, so entryType reads back as 0 and playRoom takes its
     * non-recommendation branch.
     */
    public static AuthorDialogFragment see(ArrayList<AnchorDataBean> anchors) {
        Bundle arg = new Bundle();
        arg.putSerializable(ANCHORS_KEY, anchors);
        AuthorDialogFragment authorDialog = new AuthorDialogFragment();
        authorDialog.setArguments(arg);
        return authorDialog;
    }

    public static AuthorDialogFragment seeInMain(ArrayList<AnchorDataBean> anchors, int entry_type, String title) {
        Bundle arg = new Bundle();
        arg.putSerializable(ANCHORS_KEY, anchors);
        arg.putInt(TYPE_ENTRY, entry_type);
        arg.putString(TYPE_TITLE, title);
        AuthorDialogFragment authorDialog = new AuthorDialogFragment();
        authorDialog.setArguments(arg);
        return authorDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_main_home_reco_bottom, null);
        dialog.setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.mDataList);
        behavior = BottomSheetBehavior.from((View) view.getParent());
        // These casts depend on the BottomSheetDialog layout: the content's parent is the sheet,
        // its parent a CoordinatorLayout, and that one's parent a view whose clicks dismiss the
        // dialog.
        CoordinatorLayout parent = (CoordinatorLayout) ((View) view.getParent()).getParent();
        View parent2 = (View) parent.getParent();
        parent2.setOnClickListener(v -> getDialog().dismiss());

        ViewGroup parent3 = (ViewGroup) view.getParent();

        Timber.d("getLayoutHeight---->  %s", parent.getLayoutParams());

        // The CoordinatorLayout is pinned to the bottom with a fixed dp511 height, and the sheet
        // gets the bg_main_home_reco_bottom background.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp511);
        parent.setLayoutParams(layoutParams);
        parent3.setBackgroundResource(com.torvevia.task.R.drawable.bg_main_home_reco_bottom);

        Bundle bundle = getArguments();
        // Anchors come from the serializable extra when it is present; otherwise they are parsed
        // from a JSON string stored under anchor_json.
        anchors = bundle.getSerializable(ANCHORS_KEY) != null ? (ArrayList<AnchorDataBean>) bundle.getSerializable(ANCHORS_KEY) : (ArrayList<AnchorDataBean>) JSON.parseArray(bundle.getString("anchor_json"), AnchorDataBean.class);
        title = getArguments().getString(TYPE_TITLE);
        // getInt returns 0 when TYPE_ENTRY is absent, and 0 is not ENTRY_REC.
        entryType = getArguments().getInt(TYPE_ENTRY);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        DialogAnchorAdapter mAnchorAdapter = new DialogAnchorAdapter();
        recyclerView.setAdapter(mAnchorAdapter);
        mAnchorAdapter.setNewData(anchors);
        mAnchorAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Indexing anchors by position matches the rows because the adapter was filled from
            // this same list in the same order.
            AnchorDataBean anchor = anchors.get(position);
            playRoom(anchor.getRoom_id(), anchor.getShow_style(), anchor.getCate_type());
            dismiss();
        });
        return dialog;
    }

    private void playRoom(String room_id, String show_style, String cate_type) {

        Bundle bundle = new Bundle();
        bundle.putString("roomId", room_id);
        bundle.putString("cate_type", cate_type);
        // For entry type 2 the label is built from the title: title "A" gives 首页推荐-A-赛事列表.
        // Otherwise the label depends on whether MainActivity is the current activity.
        if (entryType == ENTRY_REC) {
            SwitchUtil.play(show_style, bundle, String.format(Locale.ENGLISH, "%s-%s-%s", "首页推荐", title, "赛事列表"), -1);
        } else {
            String page = QieActivityManager.getInstance().isCurrent(MainActivity.class) ? "首页赛程" : "赛程页播放";
            SwitchUtil.play(show_style, bundle, page, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after onCreateDialog has assigned behavior. skipCollapsed makes the sheet hide
        // straight from expanded instead of stopping at the dp266 peek height.
        behavior.setPeekHeight(getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp266));
        behavior.setSkipCollapsed(true);
    }
}
