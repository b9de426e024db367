/*
 * Mutable holder that pairs a medal with a bitmap and a type flag, TYPE_HAVE or TYPE_NONE. The
 * downloader always sets TYPE_HAVE and may store a null bitmap.
 */
package tv.douyu.features.medal;

import android.graphics.Bitmap;

import tv.douyu.model.bean.Medal;

public class MedalWithImg {
    public static final int TYPE_HAVE = 0;
    public static final int TYPE_NONE = 1;

    private Bitmap image;
    private Medal medal;
    private int  type;

    public MedalWithImg(Bitmap image,Medal medal,int type) {
        this.image = image;
        this.medal = medal;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Medal getMedal() {
        return medal;
    }

    public void setMedal(Medal medal) {
        this.medal = medal;
    }
}
