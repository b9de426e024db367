/*
 * Fills a share card with avatar, user name, achievement text and a vertical list of medals so the
 * card can be captured as an image. The constructor binds the views from the given root and
 * attaches a MedalAdapter; the setters only push data into those views.
 */
package tv.douyu.features.medal;

import android.content.res.Resources;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.List;

public class ShareView {
    private final Unbinder unbinder;
    @BindView(R.id.mAchive) TextView mAchive;
    @BindView(R.id.mApp) TextView mApp;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.iv_avatar) SimpleDraweeView mAvatar;

    ShareView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MedalAdapter();
        mRecyclerView.setAdapter(adapter);
        // The resources are kept for the adapter's placeholder drawable.
        resources = view.getContext().getResources();
    }

    private MedalAdapter adapter;
    private Resources resources;

    void recycle() {

    }

    void setAvatar(String url) {
        // A null URL becomes an empty string, so Uri.parse never receives null.
        mAvatar.setImageURI(Uri.parse(url == null ? "" : url));
    }

    void setAchiveText(Spanned achiveText) {
        mAchive.setText(achiveText);
    }

    void setAppName(String name) {
        mApp.setText(name);
    }

    void setMedals(List<MedalWithImg> medals) {
        adapter.setNewData(medals);
    }

    /**
     * One row per MedalWithImg. Type 1 shows the no_medal placeholder, and any other type shows
     * the bitmap carried by the item. The name and unlock condition come from the wrapped Medal.
     */
    class MedalAdapter extends BaseQuickAdapter<MedalWithImg, BaseViewHolder> {
        public MedalAdapter() {
            super(R.layout.share_medal_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedalWithImg item) {
            if (item.getType() == 1) {
                helper.setImageDrawable(R.id.iv_avatar, resources.getDrawable(R.drawable.no_medal));
            } else {
                helper.setImageBitmap(R.id.iv_avatar, item.getImage());
            }
            helper.setText(R.id.mApp, item.getMedal().getName());
            helper.setText(R.id.mUnlock, item.getMedal().getUnlock_condition());
        }
    }
}
