/*
 * Stand-in for the almeros multitouch gesture detectors, which Maven Central does not serve: a
 * small working move detector. Each move reports how far the focus, the mean of the pointers, went
 * since the previous event; it starts again whenever a pointer is lifted.
 */
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector {

	public static class SimpleOnMoveGestureListener {
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnMoveGestureListener listener;
	private final PointF focusDelta = new PointF();
	private PointF focus;

	public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		PointF current = new PointF();
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			current.offset(event.getX(i) / count, event.getY(i) / count);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && focus != null) {
			focusDelta.set(current.x - focus.x, current.y - focus.y);
			listener.onMove(this);
		}
		boolean lifted = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_POINTER_UP;
		focus = lifted ? null : current;
		return true;
	}

	public PointF getFocusDelta() {
		return focusDelta;
	}
}
