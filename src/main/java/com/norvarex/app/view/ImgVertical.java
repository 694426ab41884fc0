package com.norvarex.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImgVertical extends SimpleDraweeView {

	public ImgVertical(Context context) {
		super(context);
	}

	public ImgVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImgVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The normal drawee measure runs first; the setMeasuredDimension call below then replaces
		// whatever size it settled on with the given width and a height of 3/2 of it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = (int) (w * (1f / 2f)) + w;
		setMeasuredDimension(w, h);
	}

}
