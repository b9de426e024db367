/*
 * Pager adapter over a list of prebuilt page views, paired by index with live room entries.
 * instantiateItem sizes each page's image to the screen width at 16:9 and loads the room preview
 * with Ion. It also makes a tap open the player for that room and attaches the page to the
 * container. The caller's handler gets message 1 after every third finished image load.
 * destroyItem removes nothing, so pages stay in the container.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.List;

import tv.douyu.base.R;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.LiveBean;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;

public class RecoViewPageAdapter extends PagerAdapter {

	/**
	 * Pages and rooms must line up by index; getCount follows views, so items needs at least as
	 * many entries.
	 */
	private List<View> views;
	List<LiveBean> items;
	FragmentActivity activity;
	private Handler handler;
	private int loadedCount = 0;

	public RecoViewPageAdapter(List<View> views, List<LiveBean> items, FragmentActivity activity, Handler handler) {

		this.views = views;
		this.items = items;
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Pages are left attached here; instantiateItem removes and re-adds each view instead.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return views.size();
	}

	public LiveBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {

        // With no rooms, returns null before any view is touched.
        if (items.size() < 1)
            return null;
		final LiveBean bean = getItem(position);
		View roomView = views.get(position);

		ImageView image = (ImageView) roomView.findViewById(R.id.image);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		// findViewById on a view whose own id matches returns that view, so image2 is image.
		ImageView image2 = (ImageView) image.findViewById(R.id.image);
		image2.getLayoutParams().width = screenWidth;
		float w = screenWidth;
		// 1.7777778 is 16/9; a 1080 px wide screen gives a 607 px tall image.
		float h = w / 1.7777778f;
		image2.getLayoutParams().height = (int) h;
        Ion.with(image)
                .error(com.tencent.tv.qie.R.drawable.image_error_16_9)
                .placeholder(com.tencent.tv.qie.R.drawable.image_loading_16_9)
                .load(bean.getSrc())
                .setCallback(new FutureCallback<ImageView>() {
                    @Override
                    public void onCompleted(Exception e, ImageView result) {
                        // loadedCount belongs to this adapter alone. It counts finished
                        // loads, whether success or error. At the third one, message 1 goes to the
                        // handler and the count starts again.
                        loadedCount++;
                        if (loadedCount == 3) {
                            handler.sendEmptyMessage(1);
                            loadedCount = 0;
                        }
                    }
                });
		((ImageView) image.findViewById(R.id.image)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				Bundle bundle = new Bundle();
				bundle.putString("roomId", bean.getId());
				SwitchUtil.startActivity(activity, PlayerActivity.class, bundle);
			}
		});

		// Removing first keeps addView from failing when the page is still a child, since
		// destroyItem never detaches it.
		container.removeView(views.get(position));
		container.addView(views.get(position));
		return views.get(position);
	}
}
