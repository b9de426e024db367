/*
 * A two-level category picker: top-level channels fill a four-column grid, and the chosen
 * channel's second-level items fill a second grid below it. setInitPosition supplies the list and
 * preselects the current choice. Clicks on either grid update the shared tagId, cateId,
 * selectedItem and selectedPosition fields. The button then either sends a category change through
 * RecorderViewModel, whose result is observed in initViews and broadcast on EventBus, or applies
 * for a room through RecorderApiViewModel and opens OpenRecorderAcitvity on success. The context
 * is cast to FragmentActivity and LifecycleOwner, so the view must be created with an activity
 * context.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderApiViewModel;
import com.tencent.tv.qie.live.info.RecorderViewModel;
import com.tencent.tv.qie.live.info.activity.OpenRecorderAcitvity;
import com.tencent.tv.qie.live.info.adapter.RecorderTypeChannelApater;
import com.tencent.tv.qie.live.info.adapter.RecorderTypeItemAdapter;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.bean.RecorderTypeItemBean;
import tv.douyu.model.bean.NewRecorderTypeBean;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.RecorderModifyTypeEvent;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

/**
 * 修改游戏分类
 */
public class RecorderModifyTypeView extends FrameLayout {
    public Context context;
    public TextView channelTitle;
    public ImageView dropIcon;
    public LinearLayout titleLayout;
    public RecyclerView channelList;
    public TextView itemTitleView;
    public RecyclerView itemList;
    public LinearLayout contentLayout;
    public Button modifyButton;
    public ScrollView itemScroll;
    /**
     * Set to a second-level item when one is chosen, and null when the chosen channel has no
     * children; the request methods then fall back to the cateId field.
     */
    public RecorderTypeItemBean selectedItem;
    public String tagName = "";
    public String tagId = "";
    public String cateId = "";
    public String cateName = "";
    /**
     * Stays -1 until a channel is selected; the item click handler indexes typeList with it, so it
     * must point at the channel whose children the item grid shows.
     */
    public int selectedPosition = -1;
    //游戏分类的list
    public List<NewRecorderTypeBean> typeList;
    public RecorderTypeItemAdapter itemAdapter;
    public RecorderTypeChannelApater channelAdapter;
    public SweetAlertDialog loadingDialog;
    public ToastUtils toastUtils;
    public boolean modifyMode = true; // true修改分类,false开启房间
    public RecorderViewModel viewModel;

    /**
     * Each constructor stores the context before initViews runs, because initViews uses that field
     * for the adapters, the dialog and the ViewModel lookups.
     */
    public RecorderModifyTypeView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RecorderModifyTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public RecorderModifyTypeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Builds the child views, wires both grids and the button, and subscribes to the category
     * change result once for this view's lifetime.
     */
    public final void initViews() {
        toastUtils = ToastUtils.getInstance();
        loadingDialog = new SweetAlertDialog(context, 5);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_recorder_modify_type, this);
        bindViews(contentView);
        // The button starts grey and disabled until a selection that differs from the current one
        // enables it.
        modifyButton.setTextColor(getResources().getColor(R.color.color_text_gray_01));
        modifyButton.setEnabled(false);
        channelList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        channelAdapter = new RecorderTypeChannelApater(context);
        channelList.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new RecorderTypeChannelApater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads typeList, so setInitPosition must have supplied data before any channel
                // can be clicked; selectedItem is cleared first so the previous channel's item
                // cannot be submitted with the new tagId.
                modifyButton.setTextColor(getResources().getColor(R.color.white));
                modifyButton.setEnabled(true);
                selectedItem = null;
                tagId = typeList.get(position).tagId;
                selectedPosition = position;
                //展示二级分类，默认选中第一个
                channelAdapter.setSelectedItem(position);
                NewRecorderTypeBean newRecorderTypeBean = typeList.get(position);
                List<RecorderTypeItemBean> recorderTypeItemBeans = newRecorderTypeBean.child;
                // For a channel without children, cateId and cateName are cleared, so a submit
                // sends this channel's tagId with an empty cateId.
                if (recorderTypeItemBeans == null || recorderTypeItemBeans.isEmpty()) {
                    cateId = "";
                    cateName = "";
                    itemList.setVisibility(GONE);
                    itemTitleView.setVisibility(GONE);
                } else {
                    // The first child becomes the default choice, matching the highlight set on
                    // the item adapter a few lines below.
                    selectedItem = typeList.get(selectedPosition).child.get(0);
                    cateId = selectedItem.cateId;
                    itemList.setVisibility(VISIBLE);
                    itemTitleView.setVisibility(VISIBLE);
                    itemAdapter.setDatas(newRecorderTypeBean.child);
                    itemAdapter.setSelectPosition(0);
                }
            }
        });
        itemList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        itemAdapter = new RecorderTypeItemAdapter(context);
        itemList.setAdapter(itemAdapter);
        itemAdapter.setSelectPosition(-1);
        itemAdapter.setOnItemClickListener(new RecorderTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                modifyButton.setTextColor(getResources().getColor(R.color.white));
                modifyButton.setEnabled(true);
                // The position indexes the children of the channel at selectedPosition, which are
                // the same objects the item adapter was given.
                RecorderTypeItemBean newRecorderTypeBean = typeList.get(selectedPosition).child.get(position);
                selectedItem = newRecorderTypeBean;
                tagId = typeList.get(selectedPosition).tagId;
                cateId = selectedItem.cateId;
                itemAdapter.setSelectPosition(position);
                itemAdapter.notifyItemChanged(position);
            }
        });
        modifyButton.setOnClickListener(v -> {
            // Checked first so neither request starts, and the loading dialog never opens, while
            // offline.
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                toastUtils.toast("网络未连接");
                return;
            }
            // Proceeds when either an item or a tagId exists; for example, a channel with no
            // children leaves selectedItem null but tagId set, so the request still goes out.
            if (selectedItem == null && TextUtils.isEmpty(tagId)) {
                toastUtils.toast("请选择分类");
            } else {
                // The dialog title is set here, before modifyRoomCate or activateRoom shows the
                // dialog.
                if (modifyMode) {
                    loadingDialog.setTitleText("正在修改...");
                    modifyRoomCate(selectedItem);
                } else {
                    loadingDialog.setTitleText("正在激活主播间...");
                    activateRoom(selectedItem);
                }
            }
        });
        // The ViewModel is scoped to the hosting activity, and the observer uses the activity as
        // lifecycle owner.
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(RecorderViewModel.class);
        viewModel.getModifyRoomCateResult().observe((LifecycleOwner) context, new Observer<QieResult<String>>() {
            @Override
            public void onChanged(@Nullable QieResult<String> stringQieResult) {
                // An error code of 0 counts as success; a null result is treated as a failure.
                // Either way the loading dialog is dismissed.
                if (stringQieResult != null && stringQieResult.getError() == 0) {
                    loadingDialog.dismiss();
                    toastUtils.toast("修改成功");
                    // Both events are posted only on success, so listeners refresh room info and
                    // react to the category change only after the server accepts it.
                    EventBus.getDefault().post(new RefreshRoomInfoEvent(false));
                    EventBus.getDefault().post(new RecorderModifyTypeEvent());
                } else {
                    toastUtils.toast("修改失败");
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Must run before any listener or adapter is attached, because initViews uses every field
     * assigned here.
     */
    public final void bindViews(View view) {
        channelTitle = view.findViewById(R.id.tv_title_channel);
        dropIcon = view.findViewById(R.id.iv_drop);
        titleLayout = view.findViewById(R.id.ll_title);
        channelList = view.findViewById(R.id.rv_channel);
        itemTitleView = view.findViewById(R.id.tv_title_item);
        itemList = view.findViewById(R.id.rv_item);
        contentLayout = view.findViewById(R.id.ll_content);
        modifyButton = view.findViewById(R.id.tv_modify);
        itemScroll = view.findViewById(R.id.sv_item);
    }

    /**
     * 修改分类
     */
    public final void modifyRoomCate(RecorderTypeItemBean recorderTypeItemBean) {
        // Guards against showing the dialog twice when the button is tapped again while a request
        // is pending.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        String finalCateId;
        // With no item object, the cateId field is used; for example, after setInitPosition with
        // no further clicks, selectedItem is still null and the initial cateId is sent.
        finalCateId = recorderTypeItemBean != null ? recorderTypeItemBean.cateId : cateId;
        viewModel.modifyRoomCate(tagId, finalCateId);
    }

    /**
     * Sets the current values, then preselects. With an empty tagName, the first channel and its
     * first child are chosen and the button is enabled. With a tagName that matches a channel,
     * that channel is highlighted and the button stays disabled, because nothing has changed yet.
     * If no channel matches, nothing is highlighted and selectedPosition keeps its earlier value.
     */
    public void setInitPosition(String tagName, String tagId, String cateId, boolean modifyMode, List<NewRecorderTypeBean> typeList) {
        this.modifyMode = modifyMode;
        this.tagName = tagName;
        this.tagId = tagId;
        this.cateId = cateId;
        this.typeList = typeList;
        // The channel adapter receives the list even when it is null or empty; the selection logic
        // below is skipped in that case.
        channelAdapter.setDatas(typeList);
        if (this.typeList != null && !this.typeList.isEmpty()) {
            if (TextUtils.isEmpty(this.tagName)) {
                selectedPosition = 0;
                channelAdapter.setSelectedItem(0);
                modifyButton.setTextColor(getResources().getColor(R.color.white));
                modifyButton.setEnabled(true);
                this.tagName = this.typeList.get(0).tagName;
                this.tagId = this.typeList.get(0).tagId;
                if (null != this.typeList.get(0).child && this.typeList.get(0).child.size() > 0) {
                    itemList.setVisibility(VISIBLE);
                    itemTitleView.setVisibility(VISIBLE);
                    itemAdapter.setDatas(this.typeList.get(0).child);
                    itemAdapter.setSelectPosition(0);
                    this.cateId = this.typeList.get(0).child.get(0).cateId;
                    this.cateName = this.typeList.get(0).child.get(0).cateName;
                } else {
                    itemList.setVisibility(GONE);
                    itemTitleView.setVisibility(GONE);
                }
                // Returns here so the name-matching loop below never runs once a default has been
                // chosen.
                return;
            }
            // The loop does not stop on a match unless a child is matched or the channel has no
            // children, so a later channel with the same tagName would replace the selection.
            for (int i = 0; i < this.typeList.size(); i++) {
                if (this.tagName.equals(this.typeList.get(i).tagName)) {
                    modifyButton.setTextColor(getResources().getColor(R.color.color_text_gray_01));
                    modifyButton.setEnabled(false);
                    channelAdapter.setSelectedItem(i);
                    selectedPosition = i;
                    NewRecorderTypeBean item = this.typeList.get(selectedPosition);
                    if (null != item.child && item.child.size() > 0) {
                        itemList.setVisibility(VISIBLE);
                        itemTitleView.setVisibility(VISIBLE);
                        itemAdapter.setDatas(item.child);
                        itemAdapter.setSelectPosition(0);
                        // When cateId is "0", the first child is adopted and the button is enabled
                        // so it can be submitted. Otherwise the child with the same cateId is
                        // highlighted; if none matches, the highlight stays on child 0 and the
                        // button stays disabled.
                        if (!"0".equals(this.cateId)) {
                            for (int j = 0; j < item.child.size(); j++) {
                                if (this.cateId.equals(item.child.get(j).cateId)) {
                                    itemAdapter.setSelectPosition(j);
                                    modifyButton.setTextColor(getResources().getColor(R.color.color_text_gray_01));
                                    modifyButton.setEnabled(false);
                                    return;
                                }
                            }
                        } else {
                            this.cateName = item.child.get(0).cateName;
                            this.cateId = item.child.get(0).cateId;
                            modifyButton.setTextColor(getResources().getColor(R.color.white));
                            modifyButton.setEnabled(true);
                        }
                    } else {
                        itemList.setVisibility(GONE);
                        itemTitleView.setVisibility(GONE);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 激活房间
     */
    public final void activateRoom(RecorderTypeItemBean recorderTypeItemBean) {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        String finalCateId;
        finalCateId = recorderTypeItemBean != null ? recorderTypeItemBean.cateId : cateId;
        // The room name is the user's nickname followed by a fixed suffix, and it is sent together
        // with the selected tagId and the resolved cateId.
        RecorderApiViewModel.Companion.get((FragmentActivity) context).applyRoom(UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname") + "的直播间", tagId, finalCateId, new RecorderApiViewModel.RecorderApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success an analytics event is logged, the server message is shown, the
                // recorder screen opens, and RecorderModifyTypeEvent is posted.
                MobclickAgent.onEvent(context,"openlive_activate_success");
                loadingDialog.dismiss();
                toastUtils.toast(data);
                Intent openRecorder = new Intent(context, OpenRecorderAcitvity.class);
                context.startActivity(openRecorder);
                EventBus.getDefault().post(new RecorderModifyTypeEvent());
            }

            @Override
            public void onFailure(int error, @NotNull String msg) {
                // On failure only the dialog and a toast change, so the current selection is kept
                // and the user can retry.
                loadingDialog.dismiss();
                toastUtils.toast(msg);
            }
        });
    }
}
