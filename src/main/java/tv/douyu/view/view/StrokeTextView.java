/*
 * Draws the text twice per frame to give it an outline: first as a 5px fake-bold stroke in the
 * border_text colour, then as a fake-bold fill in a fixed yellow laid over it.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torvevia.task.R;

/**
 * @description:带边框的TextView
 */
public class StrokeTextView extends TextView {
	/**
	 * The paint that TextView itself renders with, so changing its style changes what super.onDraw
	 * paints.
	 */
	private TextPaint paint;

	public StrokeTextView(Context context) {
		super(context);
		paint = getPaint();
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = getPaint();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = getPaint();
	}


	private void applyStrokeStyle() {
		paint.setStrokeWidth(5f);
		paint.setFakeBoldText(true);
		paint.setStyle(Paint.Style.STROKE);
		setTextColor(getResources().getColor(R.color.border_text));
	}

	private void applyFillStyle() {
		paint.setStrokeWidth(0f);
		paint.setFakeBoldText(true);
		paint.setStyle(Paint.Style.FILL);
		setTextColor(Color.parseColor("#FFEB4D"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke pass must come first; the fill drawn after it covers the inner half of the
		// stroke, leaving only the outer edge as a border.
		applyStrokeStyle();
		super.onDraw(canvas);
		applyFillStyle();
		super.onDraw(canvas);
	}

}
