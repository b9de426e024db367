// Stand-in for the WeBank face SDK's loading dialog (com.webank.wbcloudfaceverify2.ui.component):
// a plain spinner in a dialog fragment.
package com.webank.wbcloudfaceverify2.ui.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

public class LogoProgressDialog extends DialogFragment {
    public static LogoProgressDialog newInstance() {
        return new LogoProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }
}
