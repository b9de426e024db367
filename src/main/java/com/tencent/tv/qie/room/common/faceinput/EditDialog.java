/*
 * Shows the chat input as a full-width dialog docked to the bottom of the screen, set up in three
 * Fragment lifecycle steps. onCreateDialog configures the window, and onCreateView builds the
 * EditView that fills it. onViewCreated then passes that view the dialog and three flags read from
 * the arguments, and asks it to take input focus. mEditView is shared between the last two steps,
 * so onViewCreated relies on onCreateView having run first, which the DialogFragment lifecycle
 * ensures.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The chat input as a bottom dialog over the room: it hosts an EditView and opens it with the
 * arguments "show_danmu_setting" (open on the danmaku settings), "is_portrait" (portrait live
 * room) and "hide_danmu_setting" (no settings button, as for anchors).
 */
@Route(path = "/app/edit_dialog")
public class EditDialog extends DialogFragment {
    /**
     * Set in onCreateView and used in onViewCreated; it is null before the view exists.
     */
    private EditView mEditView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), com.torvevia.task.R.style.PlayerInputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the dialog keeps its default placement.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // BOTTOM gravity with MATCH_PARENT width docks the dialog along the bottom edge, and
            // ADJUST_RESIZE shrinks the window when the keyboard opens so the input stays above
            // it.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mEditView = new EditView(requireActivity());
        return mEditView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments an empty Bundle is used, so each getBoolean below reads false instead
        // of failing on null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mEditView.show(getDialog(), args.getBoolean("show_danmu_setting"),
                args.getBoolean("is_portrait"), args.getBoolean("hide_danmu_setting"));
        mEditView.setInputFocus();
    }
}
