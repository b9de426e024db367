/*
 * Fragment with no logic of its own that only inflates the fragment_portrait_empty layout through
 * its base class.
 */
package com.tencent.tv.qie.room.portrait.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;

public class PortraitPlayerEmptyFragment extends SoraFragment {

    public static PortraitPlayerEmptyFragment newInstance() {

        return new PortraitPlayerEmptyFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes null in place of the received savedInstanceState, so the base overload never sees
        // any saved state.
        return onCreateView(inflater, container, null, R.layout.fragment_portrait_empty);
    }
}
