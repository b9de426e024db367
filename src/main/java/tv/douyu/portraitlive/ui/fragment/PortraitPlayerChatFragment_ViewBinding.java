/*
 * Binds the fragment's views. Each field is looked up by id in the source view and cast to its
 * declared type, and the failure message quotes the field name when the id is missing or the type
 * doesn't match. The new-message hint also gets a debounced click listener that forwards to
 * onViewClicked. unbind reverses this by nulling every bound field and removing that listener.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.GiftView;
import tv.douyu.portraitlive.customview.PortraitLiveWidget;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.view.faceinput.FaceEditWidget;

public class PortraitPlayerChatFragment_ViewBinding implements Unbinder {
    private PortraitPlayerChatFragment target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View newMsgView;

    @UiThread
    public PortraitPlayerChatFragment_ViewBinding(final PortraitPlayerChatFragment target, View source) {
        this.target = target;

        target.mControlWidget = Utils.findRequiredViewAsType(source, R.id.control_widget, "field 'mControlWidget'", PortraitLiveWidget.class);
        target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatList'", DanmukuListView.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        target.mViewGift = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'mViewGift'", GiftView.class);
        View view;
        // This id backs both a field and a click method, so the view is found once and then cast,
        // and the message names both.
        view = Utils.findRequiredView(source, R.id.new_msg_tv, "field 'newMsgTv' and method 'onViewClicked'");
        target.newMsgTv = Utils.castView(view, R.id.new_msg_tv, "field 'newMsgTv'", TextView.class);
        newMsgView = view;
        // DebouncingOnClickListener filters repeated rapid clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.faceEditWidget = Utils.findRequiredViewAsType(source, R.id.face_edit_widget, "field 'faceEditWidget'", FaceEditWidget.class);
        target.mAdvanceGiftViewPlayer = Utils.findRequiredViewAsType(source, R.id.advance_gift_view_player, "field 'mAdvanceGiftViewPlayer'", GiftViewPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PortraitPlayerChatFragment target = this.target;
        // target doubles as a bound flag: clearing it first makes a second unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mControlWidget = null;
        target.mChatList = null;
        target.mRlContainer = null;
        target.mViewGift = null;
        target.newMsgTv = null;
        target.faceEditWidget = null;
        target.mAdvanceGiftViewPlayer = null;

        // Removing the listener drops its reference to the fragment held by the view.
        newMsgView.setOnClickListener(null);
        newMsgView = null;

    }
}
