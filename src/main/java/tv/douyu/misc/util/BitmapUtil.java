/*
 * Static bitmap helpers: a level-to-drawable lookup done by reflection over the R.drawable class,
 * capturing a view as a bitmap with a fallback that measures and lays out the view itself,
 * scaling, and circular cropping through a shader. Each capture or crop allocates a new ARGB_8888
 * bitmap.
 */
package tv.douyu.misc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.tencent.tv.qie.R;

import java.lang.reflect.Field;

/**
 * 位图工具：等级图标、截图、缩放、圆形裁剪
 */
public class BitmapUtil {

    /**
     * 用户等级图标 gif_lvN（1~100 级）；其他数字用 LV1 图标，为空或不是数字时返回 -1
     */
    public static int getPicID(String level) {
        if (TextUtils.isEmpty(level)) {
            return -1;
        }
        int lv;
        try {
            // Whitespace is trimmed first, so " 12 " parses as 12, while "12a" throws and gives
            // -1.
            lv = Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        if (lv < 1 || lv > 100) {
            return R.drawable.gif_lv1;
        }
        try {
            // The field name is built from the number, e.g. level 37 reads R.drawable.gif_lv37; if
            // no such field exists, the exception leads to -1.
            Field field = R.drawable.class.getDeclaredField("gif_lv" + lv);
            // Static field, so the instance argument is null.
            return field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getPicID(int level) {
        // Goes through the string overload so both share the same range and lookup rules.
        return getPicID(String.valueOf(level));
    }

    /**
     * 截取整个 View；ScrollView 截取全部内容（包括未显示的部分）
     */
    public static Bitmap shotScrollView(View view) {
        int height = view.getHeight();
        // A ScrollView's own height is only its visible window, so it is replaced by the summed
        // heights of its children.
        if (view instanceof ScrollView) {
            height = 0;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                height += group.getChildAt(i).getHeight();
            }
        }
        // A view that has not been laid out has zero width or height, which createBitmap rejects,
        // so bitmapFromView measures and lays it out instead.
        if (view.getWidth() <= 0 || height <= 0) {
            return bitmapFromView(view);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把（可以未显示的）View 按自身需要的大小测量、布局后画成位图
     */
    public static Bitmap bitmapFromView(View view) {
        // UNSPECIFIED lets the view report its own preferred size with no limit from a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // Layout at the origin with the measured size gives the view bounds before it is drawn,
        // which a view outside a window lacks.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Clamped to 1 because createBitmap rejects zero sizes; a view that measures 0x0 yields a
        // blank 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 缩放到指定宽高，filter 为 true 时平滑缩放
     */
    public static Bitmap scaleImage(Bitmap bitmap, int newWidth, int newHeight, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, filter);
    }

    /**
     * 居中裁成直径为 size 的圆形
     */
    public static Bitmap createCircleImage(Bitmap source, int size) {
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scaling by the shorter side makes the image cover the whole square; e.g. a 200x100
        // source with size 50 gives scale 0.5, i.e. 100x50.
        float scale = (float) size / Math.min(source.getWidth(), source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centers the scaled image: in that example the x shift is (50-100)/2 = -25 and the y
        // shift (50-50)/2 = 0, keeping the middle 50x50.
        matrix.postTranslate((size - source.getWidth() * scale) / 2, (size - source.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Only pixels inside the circle of radius size/2 are painted; the corners of output stay
        // transparent.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
