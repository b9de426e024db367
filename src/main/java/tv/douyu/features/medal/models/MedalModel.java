/*
 * Describes one medal cell in an Epoxy list. The four attributes hold the data, and bind copies
 * them onto the holder's views each time the cell is shown. The subclass MedalModel_ supplies the
 * setters, equality and holder creation.
 */
package tv.douyu.features.medal.models;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.base.BaseEpoxyHolder;

@EpoxyModelClass(layout = R.layout.medal_model_medal)
public abstract class MedalModel extends EpoxyModelWithHolder<MedalModel.MedalHolder> {

    @EpoxyAttribute
    String picUrl;

    @EpoxyAttribute
    String name;

    @EpoxyAttribute
    int status;

    /**
     * Excluded from hashing, so swapping only the listener object does not make the model count as
     * changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener;

    @Override
    public void bind(MedalHolder holder) {
        holder.mContent.setOnClickListener(clickListener);
        // picUrl must be non-null here, because Uri.parse throws on null.
        holder.mMedalPic.setImageURI(Uri.parse(picUrl));
        // Only status 2 leaves the label shown, with its fixed text; 0 and every other value end
        // with the label hidden.
        if (status == 0) {
            holder.mStatus.setVisibility(View.GONE);
        } else {
            holder.mStatus.setVisibility(View.VISIBLE);
            if (status == 2) holder.mStatus.setText("已佩戴");
            else holder.mStatus.setVisibility(View.GONE);
        }
        holder.mName.setText(name);
    }

    static class MedalHolder extends BaseEpoxyHolder {
        @BindView(R.id.mMedalPic) SimpleDraweeView mMedalPic;
        @BindView(R.id.mName) TextView mName;
        @BindView(R.id.mStatus) TextView mStatus;
        @BindView(R.id.mContent) View mContent;
    }
}
