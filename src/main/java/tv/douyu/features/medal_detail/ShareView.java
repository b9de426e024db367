/*
 * Wraps the inflated share layout so the fragment can fill its medal picture, texts, avatar and
 * user name through setters. The constructor binds the six view fields with ButterKnife and keeps
 * the context's resources for the fallback picture.
 */
package tv.douyu.features.medal_detail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.lianmai.R;

public class ShareView {

    @BindView(com.tencent.tv.qie.R.id.mMedalPic)
    SimpleDraweeView mMedalPic;
    @BindView(com.tencent.tv.qie.R.id.mName)
    TextView mName;
    @BindView(com.tencent.tv.qie.R.id.mDes)
    TextView mDes;
    @BindView(com.tencent.tv.qie.R.id.mAchive)
    TextView mAchive;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(com.tencent.tv.qie.R.id.mUname)
    TextView mUname;

    private Unbinder unbinder;

    private Resources resources;

    ShareView(ViewGroup view) {
        unbinder = ButterKnife.bind(this, view);

        resources = view.getContext().getResources();
    }

    /**
     * A null bitmap shows the no_medal drawable instead of leaving the view empty.
     */
    void setMedalPic(Bitmap bitmap) {
        if (bitmap != null) {
            mMedalPic.setImageBitmap(bitmap);
        } else {
            mMedalPic.setImageDrawable(resources.getDrawable(com.tencent.tv.qie.R.drawable.no_medal));
        }
    }

    void setName(String name) {
        mName.setText(name);
    }

    void setAchive(String achive) {
        mAchive.setText(achive);
    }

    void setDes(String des) {
        mDes.setText(des);
    }

    /**
     * A null URL clears the image rather than being parsed.
     */
    void setAvatar(String avatarUrl) {
        // the avatar url is optional
        iv_avatar.setImageURI(avatarUrl != null ? Uri.parse(avatarUrl) : null);
    }

    void setUname(String uname) {
        mUname.setText(uname);
    }

    /**
     * Clears the bound fields through the unbinder, so any setter called afterwards would reach
     * null views.
     */
    void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
