/*
 * Radio button that, under center gravity, moves its left compound drawable so the icon and the
 * text sit centered together.
 */
package com.tencent.tv.qie.usercenter.wallet.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

@SuppressLint("AppCompatCustomView")
public class CenterRadioButton extends RadioButton {
	public CenterRadioButton(Context context) {
		super(context);
	}

	public CenterRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onDraw(Canvas canvas) {

		Drawable[] drawables =  getCompoundDrawables();
		Drawable leftDrawable=drawables[0];//得到左边的图片
		// Without a left drawable there is nothing to shift, so default drawing is used.
		if (leftDrawable == null) {
			super.onDraw(canvas);
			return;
		}
		int left = 0;
		// Gravity.CENTER: place the drawable so that drawable and text are centered together
		if(getGravity()==17) {
			// Half of the width left over after the icon and the measured text: width 300, icon 40
			// and text 100 give (300-40-100)/2 = 80.
			float fontWidth = (getWidth() - leftDrawable.getIntrinsicWidth() - getPaint().measureText(getText().toString()))/2;
			left = (int) fontWidth;
		}
		// Bounds are set before super.onDraw so that pass draws with them; any other gravity keeps
		// left at 0.
		leftDrawable.setBounds(left, 0, left+leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
		super.onDraw(canvas);
	}
}
