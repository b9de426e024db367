/*
 * Pairs a medal with its image and a type flag. ShareView draws TYPE_HAVE items from the bitmap
 * and shows a placeholder drawable for TYPE_NONE items, ignoring any bitmap they hold.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.graphics.Bitmap;

import com.tencent.tv.qie.usercenter.medal.bean.Medal;

public class MedalWithImg {
    public static final int TYPE_HAVE = 0;
    public static final int TYPE_NONE = 1;

    private Bitmap mImag;
    private Medal mMedal;
    private int mType;

    public MedalWithImg(Bitmap mImag, Medal mMedal, int mType) {
        this.mImag = mImag;
        this.mMedal = mMedal;
        this.mType = mType;
    }


    public Bitmap getImage() {
        return mImag;
    }

    public Medal getMedal() {
        return mMedal;
    }

    public int getType() {
        return mType;
    }

    public void setImage(Bitmap image) {
        mImag = image;
    }

    public void setMedal(Medal medal) {
        mMedal = medal;
    }

    public void setType(int type) {
        mType = type;
    }

}
