/*
 * Stand-in for the almeros multitouch gesture detectors, which Maven Central does not serve: a
 * small working rotate detector. While two pointers are down, each move reports the previous angle
 * of the line through them less the current one, in degrees.
 */
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector {

	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnRotateGestureListener listener;
	private float angle = Float.NaN;
	private float delta;

	public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP) {
			angle = Float.NaN;
			return true;
		}
		float current = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
		if (action == MotionEvent.ACTION_MOVE && !Float.isNaN(angle)) {
			delta = angle - current;
			listener.onRotate(this);
		}
		angle = current;
		return true;
	}

	public float getRotationDegreesDelta() {
		return delta;
	}
}
