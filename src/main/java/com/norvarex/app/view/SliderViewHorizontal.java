/*
 * Turns horizontal drags over the view into a whole-number step count reported to a listener. Each
 * touch first goes through onTouch, which resets the count to zero and calls onsStart on press,
 * calls onStop with the final count on release, and then hands every event to the GestureDetector.
 * The detector's onScroll passes each scroll delta to calcuateScrol, which moves the count by one
 * per event and reports it through onValueChanged.
 */
package com.norvarex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider Horizontal
 */
public class SliderViewHorizontal extends View implements 
	GestureDetector.OnGestureListener, View.OnTouchListener {

	/**
	 * Step count for the current gesture. It is reset on each press, so it goes negative when the
	 * drag runs left.
	 */
	private int intValue = 0;

	private GestureDetector mGestureDetector;
	private OnValueChangeListener mListener;

	public interface OnValueChangeListener{

		void onsStart();

		void onValueChanged(int value);

		void onStop(int value);
	}

	public SliderViewHorizontal(Context context) {
		super(context);
		init(context);
	}

	public SliderViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SliderViewHorizontal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Steps the value by one for each scroll event of at least 2 pixels.
	 */
	private void calcuateScrol(float distanceX){

		// Example: a distanceX of 1.5 returns here with no callback, while 3 and 40 both change
		// the count by exactly one, because speed is not taken into account.
		if(Math.abs(distanceX) < 2 ){
			return;
		}

		// GestureDetector gives distanceX as previous X minus current X, so a positive value means
		// the finger moved left.
		if(distanceX> 0 ){//move left
			intValue--;
		}else{//move right
			intValue++;
		}
		if(mListener != null) mListener.onValueChanged(intValue);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	private void init(Context context){
		setOnTouchListener(this);
		mGestureDetector = new GestureDetector(context, this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:{
			if(mListener!=null) mListener.onsStart();
			intValue = 0;
		}break;
		case MotionEvent.ACTION_UP:{
			if(mListener!=null) mListener.onStop(intValue);
		}break;
		}

		mGestureDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so the move and up events that drive scrolling
		// and onStop keep arriving.
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		calcuateScrol(distanceX);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void setOnValueChangeListener(OnValueChangeListener listener){
		this.mListener = listener;
	}
}
