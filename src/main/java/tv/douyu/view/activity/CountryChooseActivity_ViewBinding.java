/*
 * Binds the list, slide bar and floating letter views of CountryChooseActivity to its fields, and
 * resets those fields in unbind. Each lookup throws if its id is missing or has the wrong type.
 * unbind throws if it is called a second time.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.SlideBar;

public class CountryChooseActivity_ViewBinding implements Unbinder {
    private CountryChooseActivity target;

    @UiThread
    public CountryChooseActivity_ViewBinding(CountryChooseActivity target) {
        // This uses the decor view as the search root, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountryChooseActivity_ViewBinding(CountryChooseActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ExpandableListView.class);
        target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'mSlideBar'", SlideBar.class);
        target.float_letter = Utils.findRequiredViewAsType(source, R.id.float_letter, "field 'float_letter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The three fields are nulled in the same set as they were bound; keep this list in step
        // with the constructor.
        target.mListView = null;
        target.mSlideBar = null;
        target.float_letter = null;
    }
}
