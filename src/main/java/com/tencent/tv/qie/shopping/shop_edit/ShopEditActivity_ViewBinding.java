/*
 * Binds a ShopEditActivity's three EditTexts, an ImageView and a plain View from a layout, and
 * routes clicks on R.id.commit to commit() through a DebouncingOnClickListener that suppresses
 * rapid repeat clicks. The clicked view is kept in a field only so unbind can remove its listener;
 * unbind nulls the activity's fields and throws if called a second time.
 */
package com.tencent.tv.qie.shopping.shop_edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ShopEditActivity_ViewBinding implements Unbinder {
	private ShopEditActivity target;

	private View view2131296450;

	@UiThread
	public ShopEditActivity_ViewBinding(ShopEditActivity target) {
		// The one-argument form binds against the activity window's decor view, so the content
		// view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShopEditActivity_ViewBinding(final ShopEditActivity target, View source) {
		this.target = target;

		View view;
		target.giftName = Utils.findRequiredViewAsType(source, R.id.giftName, "field 'giftName'", EditText.class);
		target.giftPrice = Utils.findRequiredViewAsType(source, R.id.giftPrice, "field 'giftPrice'", EditText.class);
		target.goodLink = Utils.findRequiredViewAsType(source, R.id.goodLink, "field 'goodLink'", EditText.class);
		target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", ImageView.class);
		// cbItem is taken as a plain View with no cast, so any view type under that id is
		// accepted.
		target.cbItem = Utils.findRequiredView(source, R.id.cb_item, "field 'cbItem'");
		view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
		view2131296450 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopEditActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.giftName = null;
		target.giftPrice = null;
		target.goodLink = null;
		target.sdvPic = null;
		target.cbItem = null;

		view2131296450.setOnClickListener(null);
		view2131296450 = null;
	}
}
