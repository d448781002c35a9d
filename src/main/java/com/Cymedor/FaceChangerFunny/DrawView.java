package com.Cymedor.FaceChangerFunny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * The paint tool: finger strokes over a transparent background, so the photo that EditorActivity
 * sets as fm's background shows under them. Each stroke keeps a copy of mPaint as it was when the
 * stroke began, so a later colour or size changes only later strokes.
 */
public class DrawView extends View {
	public static Paint mPaint = new Paint();
	static {
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(8);
	}

	private static class Stroke {
		final Path path = new Path();
		final Paint paint = new Paint(mPaint);
	}

	private final ArrayList<Stroke> strokes = new ArrayList<Stroke>();
	private final ArrayList<Stroke> undone = new ArrayList<Stroke>();

	public DrawView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Stroke stroke : strokes) {
			canvas.drawPath(stroke.path, stroke.paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Stroke stroke = new Stroke();
			stroke.path.moveTo(event.getX(), event.getY());
			strokes.add(stroke);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			strokes.get(strokes.size() - 1).path.lineTo(event.getX(), event.getY());
			break;
		}
		invalidate();
		return true;
	}

	public void onClickUndo() {
		if (!strokes.isEmpty()) {
			undone.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	public void onClickRedo() {
		if (!undone.isEmpty()) {
			strokes.add(undone.remove(undone.size() - 1));
			invalidate();
		}
	}

	/**
	 * Picks the colour of the next strokes. TextToImage's "Text color" button calls this on its
	 * own DrawView, and there the colour goes to its text too.
	 */
	public void onClickcolor() {
		new AmbilWarnaDialog(getContext(), mPaint.getColor(), new OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				mPaint.setColor(color);
				if (getContext() instanceof TextToImage) {
					TextToImage.item.setTextColor(color);
				}
			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
		}).show();
	}
}
