/*
 * Describes a one-line title cell. Its only attribute, title, is written into the holder's text
 * view on each bind, and TitleTextModel_ supplies the setters and the holder.
 */
package tv.douyu.features.medal.models;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.tencent.tv.qie.R;

import tv.douyu.base.BaseEpoxyHolder;

@EpoxyModelClass(layout = R.layout.medal_model_title_text)
public abstract class TitleTextModel extends EpoxyModelWithHolder<TitleTextModel.TitleTextHolder> {

    @EpoxyAttribute
    String title;

    @Override
    public void bind(TitleTextHolder holder) {
        // A null title leaves the text view empty.
        holder.mTitle.setText(title);
    }

    static class TitleTextHolder extends BaseEpoxyHolder {
        @BindView(com.tencent.tv.qie.live.R.id.mTitle) TextView mTitle;
    }
}
