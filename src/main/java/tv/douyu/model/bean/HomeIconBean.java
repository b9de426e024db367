/*
 * Downloads icon images with Ion and, once all have arrived, turns them into drawables for a
 * callback. loadImg starts one asynchronous request per URL; each success is stored in bitmaps by
 * URL and counted in doneCount. When the count reaches the URL count, buildDrawables assembles the
 * list in URL order. A callback set after the last download completes is never called.
 */
package tv.douyu.model.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeIconBean {

    public List<String> icon_urls = new ArrayList<String>();

    private BitmapDoneCallback callback;

    public BitmapDoneCallback getCallback() {
        return callback;
    }

    public void setCallback(BitmapDoneCallback callback) {
        this.callback = callback;
    }

    private Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    private AtomicInteger doneCount = new AtomicInteger(0);

    // Expects 9 urls: the first icon, then pairs of normal and pressed icons
    private List<Drawable> buildDrawables(Context con) {
        List<Drawable> ds = null;

        // Any size other than nine returns null, and the callback receives that null.
        if (icon_urls.size() == 9) {
            ds = new ArrayList<Drawable>();
            BitmapDrawable firstDrawable = new BitmapDrawable(con.getResources(), bitmaps.get(icon_urls.get(0)));
            ds.add(firstDrawable);
            // Pairs start at index 1, so nine URLs give (1,2), (3,4), (5,6) and (7,8): four state
            // lists plus the first icon, five drawables in all.
            for (int i = 1; i < icon_urls.size(); i += 2) {
                StateListDrawable sd = new StateListDrawable();
                BitmapDrawable normalDrawable = new BitmapDrawable(con.getResources(), bitmaps.get(icon_urls.get(i)));
                BitmapDrawable pressedDrawable = new BitmapDrawable(con.getResources(), bitmaps.get(icon_urls.get(i + 1)));
                sd.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                sd.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
                sd.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
                // A state list uses the first entry that matches, and the empty set matches every
                // state, so the default must stay last or the pressed image would never show.
                sd.addState(new int[]{}, normalDrawable);
                ds.add(sd);
            }
        }

        return ds;
    }

    public void loadImg(final Context con) {
        // Resets the count so a repeat call counts from zero, though bitmaps from earlier loads
        // stay in the map.
        doneCount.set(0);
        for (final String url : icon_urls) {
            Ion.with(con)
                    .load(url)
                    .asBitmap()
                    .setCallback(new FutureCallback<Bitmap>() {
                        @Override
                        public void onCompleted(Exception e, Bitmap result) {
                            // A failed or empty load is not counted, so one URL that never
                            // succeeds keeps the callback from firing.
                            if (e == null && result != null) {
                                doneCount.incrementAndGet();
                                bitmaps.put(url, result);
                                if (doneCount.get() == icon_urls.size() && callback != null) {
                                    callback.complete(buildDrawables(con));
                                }
                            }
                        }
                    });
        }
    }

    public interface BitmapDoneCallback {
        void complete(List<Drawable> bmps);
    }

}
