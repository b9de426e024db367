/*
 * Recorder control widget variant that supplies its own layout id to the parent and, once the
 * parent's init has run, looks up the recruiter view in it.
 */
package com.tencent.tv.qie.nbpk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tv.qie.live.recorder.landscape.RecordControlWidget;
import com.tencent.tv.qie.nbpk.R;

public class NbpkControlWidget extends RecordControlWidget {

    private View recruiterWidget;

    public NbpkControlWidget(Context context) {
        super(context);
    }

    public NbpkControlWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NbpkControlWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nbpk_control_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Looked up only after super.init returns, and stays null if no child view carries the
        // recruiter_widget id.
        recruiterWidget = findViewById(R.id.recruiter_widget);
    }
}
