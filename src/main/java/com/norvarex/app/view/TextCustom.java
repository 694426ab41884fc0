/*
 * A text view that shows fixed text with a black shadow of radius 6, offset 6 pixels right and
 * down. Because init runs after the superclass constructor, it replaces any text set in layout
 * XML.
 */
package com.norvarex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextCustom extends AppCompatTextView {

	public TextCustom(Context context) {
		super(context);
		init();
	}

	public TextCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextCustom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setText("Hello World");
		setShadowLayer(6.0f, 6.0f, 6.0f, Color.BLACK);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

}
