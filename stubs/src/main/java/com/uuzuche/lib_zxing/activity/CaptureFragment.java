/*
 * Stand-in for zxing-library's CaptureFragment: the QR scanner screen. It shows the layout given
 * through CodeUtils.setFragmentArgs; there is no camera here, so no code is ever read and the
 * AnalyzeCallback is never called.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    /** Kept for the scan results, which this stand-in never has. */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID, 0) : 0;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }
}
