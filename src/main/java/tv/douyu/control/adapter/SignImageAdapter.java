/*
 * Grid adapter that fills each cell with a piece cut from one shared bitmap, the rectangle given
 * by that cell's ImagePostionBean. The bitmap is set later through setBitmap and only reaches
 * cells when their views are next built.
 */
package tv.douyu.control.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import tv.douyu.model.bean.ImagePostionBean;

/**
 * 验证码九宫格：每格显示验证图中对应位置的那一块，图片未加载时为空
 */
public class SignImageAdapter extends BaseAdapter {

    private final List<ImagePostionBean> positions;
    private Bitmap bitmap;

    public SignImageAdapter(List<ImagePostionBean> positions) {
        this.positions = positions;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int position) {
        return positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImagePostionBean bean = positions.get(position);
        // Example: a 300x300 bitmap and a bean of left 100, top 0, right 200, bottom 100 gives a
        // 100x100 slice; a right of 320 clears the cell instead.
        if (bitmap != null && bean.getRight() <= bitmap.getWidth() && bean.getBottom() <= bitmap.getHeight()) {
            imageView.setImageBitmap(Bitmap.createBitmap(bitmap, bean.getLeft(), bean.getTop(),
                    bean.getRight() - bean.getLeft(), bean.getBottom() - bean.getTop()));
        } else {
            // Clears a reused view so it doesn't keep another cell's slice.
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
