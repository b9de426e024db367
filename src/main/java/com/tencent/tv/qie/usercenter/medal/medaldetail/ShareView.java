/*
 * Fills a share card: the constructor looks up the avatar, medal image, name, description, unlock
 * text and user-name views once inside the given ViewGroup, and each setter then writes one value
 * into its view, in any order.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class ShareView {
    SimpleDraweeView ivAvatar;
    SimpleDraweeView mMedalPic;
    TextView mName;
    TextView mDes;
    TextView mAchive;
    TextView mUname;

    public ShareView(final ViewGroup viewGroup) {
        mMedalPic = viewGroup.findViewById(R.id.mMedalPic);
        mName = viewGroup.findViewById(R.id.mName);
        mDes = viewGroup.findViewById(R.id.mDes);
        mAchive = viewGroup.findViewById(R.id.mAchive);
        ivAvatar = viewGroup.findViewById(R.id.iv_avatar);
        mUname = viewGroup.findViewById(R.id.mUname);
        mResources = viewGroup.getContext().getResources();
    }


    private Resources mResources;

    public void onDestroy() {

    }

    public void setAvatar(String avatar) {
        // avatar must not be null, since Uri.parse rejects null with a NullPointerException.
        ivAvatar.setImageURI(Uri.parse(avatar));
    }

    public void setMedalName(String medalName) {
        mName.setText(medalName);
    }

    public void setMedalPic(Bitmap bitmap) {
        // A null bitmap shows the no_medal drawable instead, so the image view never keeps a
        // previous medal's picture.
        if (bitmap != null) {
            mMedalPic.setImageBitmap(bitmap);
        } else {
            mMedalPic.setImageDrawable(ContextCompat.getDrawable(mAchive.getContext(), R.drawable.no_medal));
        }
    }

    public void setUname(String name) {
        mUname.setText(name);
    }


    public void setUnlock(String unlock) {
        mAchive.setText(unlock);
    }//解锁

    public void setWnean(String wean) {
        mDes.setText(wean);
    } //解锁方式 使用的是des控件

}
