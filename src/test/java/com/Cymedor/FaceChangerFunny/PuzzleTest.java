/*
 * Each test opens the editor on the drawn photo, taps its puzzle button and builds the Puzzle
 * activity from the intent that tap started. The tests then tap the board at cell centres.
 */
package com.Cymedor.FaceChangerFunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	ActivityController<Puzzle> puzzle;

	@Before
	public void openPuzzle() throws Exception {
		EditorActivity editor = Start.openEditor(Start.photo());
		editor.findViewById(R.id.pazzale).performClick();
		puzzle = Robolectric.buildActivity(Puzzle.class, shadowOf(editor).getNextStartedActivity())
				.setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	GameboardView board() {
		return (GameboardView) puzzle.get().findViewById(R.id.gameboard);
	}

	void tap(int position) {
		GameboardView board = board();
		// Taps the middle of a cell so that the board's x * 4 / width rounds down to the right
		// column; for position 6, x = 2.5 * width / 4, and the board's 2.5 rounds down to column
		// 2.
		float x = (position % 4 + 0.5f) * board.getWidth() / 4;
		float y = (position / 4 + 0.5f) * board.getHeight() / 4;
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up does nothing on the board, which moves a tile only on the down.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void tileBesideTheBlankSlidesAndTheOrderSurvivesRotation() {
		LinkedList<Integer> order = board().getTileOrder();
		int blank = order.indexOf(15);
		// The neighbour is on the blank's right when the blank is in column 0 and on its left
		// otherwise, so it is always in the same row and the slide is legal.
		int beside = blank % 4 == 0 ? blank + 1 : blank - 1;
		int tile = order.get(beside);

		tap(beside);

		assertEquals(tile, (int) order.get(blank));
		assertEquals(15, (int) order.get(beside));
		LinkedList<Integer> kept = new LinkedList<Integer>(order);
		// The order is copied before the activity is recreated; the new board must report the same
		// order.
		puzzle.recreate();
		assertEquals(kept, board().getTileOrder());
	}

	@Test
	public void onlyASlideIntoTheBlankMovesAndTheLastOneSolves() {
		// Solved except the last two cells: the blank, 15, is at position 14 and tile 14 at
		// position 15.
		LinkedList<Integer> order = new LinkedList<Integer>(
				Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 14));
		board().setTileOrder(order);
		LinkedList<Integer> before = new LinkedList<Integer>(order);

		// Position 9 is one column and one row from the blank at 14, and position 12 two columns
		// away, so neither slides and no toast shows.
		tap(9);
		tap(12);
		assertEquals(before, order);
		assertNull(ShadowToast.getTextOfLatestToast());

		// Position 15 is one column from the blank, so tile 14 slides back and the board is
		// solved.
		tap(15);
		assertEquals(15, (int) order.get(15));
		assertEquals("Puzzle solved!", ShadowToast.getTextOfLatestToast());
	}
}
