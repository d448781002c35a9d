package com.Cymedor.FaceChangerFunny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Random;

/**
 * The tile puzzle: EditorActivity.bitmap1 cut into a 4 x 4 grid whose last tile is the blank. The
 * tile order lists, for each board position, the tile that stands there. Tapping a tile one step
 * from the blank in its row or column slides it into the blank.
 */
public class GameboardView extends View {
	static final int SIZE = 4;
	static final int BLANK = SIZE * SIZE - 1;
	private LinkedList<Integer> tileOrder = new LinkedList<Integer>();

	public GameboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int tile = 0; tile < SIZE * SIZE; tile++) {
			tileOrder.add(tile);
		}
		// Shuffled by random legal slides from the solved order, so it can always be solved.
		Random random = new Random();
		for (int i = 0; i < 1000; i++) {
			slide(random.nextInt(SIZE * SIZE));
		}
	}

	public LinkedList<Integer> getTileOrder() {
		return tileOrder;
	}

	public void setTileOrder(LinkedList<Integer> tileOrder) {
		this.tileOrder = tileOrder;
		invalidate();
	}

	private boolean slide(int position) {
		int blank = tileOrder.indexOf(BLANK);
		int columns = Math.abs(position % SIZE - blank % SIZE);
		int rows = Math.abs(position / SIZE - blank / SIZE);
		if (columns + rows != 1) {
			return false;
		}
		tileOrder.set(blank, tileOrder.get(position));
		tileOrder.set(position, BLANK);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = EditorActivity.bitmap1;
		int tileWidth = bitmap.getWidth() / SIZE;
		int tileHeight = bitmap.getHeight() / SIZE;
		float width = getWidth() / (float) SIZE;
		float height = getHeight() / (float) SIZE;
		for (int position = 0; position < SIZE * SIZE; position++) {
			int tile = tileOrder.get(position);
			if (tile != BLANK) {
				int x = tile % SIZE * tileWidth, y = tile / SIZE * tileHeight;
				float left = position % SIZE * width, top = position / SIZE * height;
				canvas.drawBitmap(bitmap, new Rect(x, y, x + tileWidth, y + tileHeight),
						new RectF(left, top, left + width, top + height), null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int column = (int) (event.getX() * SIZE / getWidth());
			int row = (int) (event.getY() * SIZE / getHeight());
			if (slide(row * SIZE + column)) {
				invalidate();
				if (isSolved()) {
					Toast.makeText(getContext(), "Puzzle solved!", Toast.LENGTH_SHORT).show();
				}
			}
		}
		return true;
	}

	private boolean isSolved() {
		for (int position = 0; position < SIZE * SIZE; position++) {
			if (tileOrder.get(position) != position) {
				return false;
			}
		}
		return true;
	}
}
