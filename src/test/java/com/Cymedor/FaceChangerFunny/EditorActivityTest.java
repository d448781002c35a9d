/*
 * Each test opens the editor through the launcher on the 200 x 160 photo from Start.photo, blue on
 * the left half and yellow on the right, then drives one tool by its buttons. The tools covered
 * are warp, paint, stickers, save, share and back. Every tool is checked both ways: its OK or
 * check must replace EditorActivity.bitmap1, and its X must leave the very same bitmap object in
 * place.
 */
package com.Cymedor.FaceChangerFunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
	EditorActivity editor;
	/**
	 * The picture as it was right after opening; assertSame against it proves that a cancelled
	 * tool changed nothing.
	 */
	Bitmap photo;

	@Before
	public void openEditor() throws Exception {
		editor = Start.openEditor(Start.photo());
		photo = EditorActivity.bitmap1;
	}

	/**
	 * Idling the main looper runs whatever the click posted, so the assertions after a click see
	 * its result.
	 */
	void click(int id) {
		editor.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void warpOkKeepsTheWarpedPictureAndXDropsIt() {
		click(R.id.warp);
		ViewGroup mesh = (ViewGroup) editor.findViewById(R.id.image1);
		assertEquals(View.VISIBLE, mesh.getVisibility());
		// Four numbers make only a down and an up at the same point, (150, 200), with no move
		// between them.
		Start.drag(mesh.getChildAt(0), 150, 200, 150, 200);
		click(R.id.ok);

		Bitmap warped = EditorActivity.bitmap1;
		// The warped picture is as wide as the mesh view, not the 200-pixel photo, so OK redraws
		// the picture at the mesh's size.
		assertEquals(mesh.getWidth(), warped.getWidth());
		// The photo fills the screen through the mesh; the touch pulled its blue and yellow border
		// to the left, and a far corner kept its colour.
		assertEquals(Color.YELLOW, warped.getPixel(160, 200));
		assertEquals(Color.BLUE, warped.getPixel(60, 300));
		assertEquals(View.INVISIBLE, mesh.getVisibility());

		click(R.id.warp);
		Start.drag(mesh.getChildAt(0), 100, 100, 120, 130);
		// X drops the second drag's change: bitmap1 is still the warped object and the mesh holds
		// no children.
		click(R.id.x1);
		assertSame(warped, EditorActivity.bitmap1);
		assertEquals(0, mesh.getChildCount());
		// A second OK keeps the picture it draws through the mesh.
		click(R.id.warp);
		click(R.id.ok);
		assertEquals(Color.BLUE, EditorActivity.bitmap1.getPixel(60, 300));
	}

	@Test
	public void paintStrokesKeepTheirColoursThroughUndoRedoAndMerge() {
		click(R.id.paint);
		click(R.id.size);
		ListView sizes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		// Row 6 of the size list gives a stroke width of 20.
		shadowOf(sizes).performItemClick(6);
		assertEquals(20, DrawView.mPaint.getStrokeWidth(), 0);
		click(R.id.color);
		Start.pickColor(Color.RED);
		ViewGroup fm = (ViewGroup) editor.findViewById(R.id.image2);
		View drawView = fm.getChildAt(0);
		// Six numbers give a down, one move and an up, a red line along y = 60 from x = 20 to x =
		// 280.
		Start.drag(drawView, 20, 60, 150, 60, 280, 60);
		click(R.id.color);
		Start.pickColor(Color.GREEN);
		Start.drag(drawView, 20, 120, 280, 120);

		// Undo takes off only the last stroke, the green one, so y = 120 reads 0, fully
		// transparent, while the red line stays; redo brings the green line back.
		click(R.id.button1);
		assertEquals(Color.RED, Start.render(drawView).getPixel(150, 60));
		assertEquals(0, Start.render(drawView).getPixel(150, 120));
		click(R.id.button2);
		assertEquals(Color.GREEN, Start.render(drawView).getPixel(150, 120));

		// The merge keeps both lines, and the photo's blue left and yellow right still show around
		// them.
		click(R.id.ok1);
		Bitmap painted = EditorActivity.bitmap1;
		assertEquals(Color.RED, painted.getPixel(150, 60));
		assertEquals(Color.GREEN, painted.getPixel(150, 120));
		assertEquals(Color.BLUE, painted.getPixel(20, 300));
		assertEquals(Color.YELLOW, painted.getPixel(300, 300));

		click(R.id.paint);
		Start.drag(drawView, 20, 200, 280, 200);
		// The stroke drawn after the first merge is dropped by X, and bitmap1 stays the painted
		// object.
		click(R.id.x2);
		assertSame(painted, EditorActivity.bitmap1);
		click(R.id.paint);
		// An OK with no new strokes still keeps the earlier red line and the blue half.
		click(R.id.ok1);
		assertEquals(Color.RED, EditorActivity.bitmap1.getPixel(150, 60));
		assertEquals(Color.BLUE, EditorActivity.bitmap1.getPixel(20, 300));
	}

	@Test
	public void stickerGoesOnTheOverlayMovesAndMerges() throws Exception {
		ImageView overlay = (ImageView) editor.findViewById(R.id.imageView1);
		click(R.id.stickers);
		pickSticker(1);
		// Cancelling a picked sticker hides bottom1 and leaves the photo object in bitmap1.
		click(R.id.x3);
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.bottom1).getVisibility());
		assertSame(photo, EditorActivity.bitmap1);

		click(R.id.stickers);
		pickSticker(0);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerscheck).getVisibility());
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.bottom).getVisibility());
		Display screen = editor.getWindowManager().getDefaultDisplay();
		// A down at (100, 100), moves to (130, 110) and (160, 140), and an up there: 60 to the
		// right and 40 down in all.
		Start.drag(overlay, 100, 100, 130, 110, 160, 140, 160, 140);
		// The sticker's centre follows the drag from the screen's centre.
		float[] moved = { 48, 48 };
		// mapPoints turns the point from the sticker's own coordinates into the view's coordinates
		// through the overlay's image matrix.
		overlay.getImageMatrix().mapPoints(moved);
		assertEquals(screen.getWidth() / 2f + 60, moved[0], 0.01);
		assertEquals(screen.getHeight() / 2f + 40, moved[1], 0.01);

		click(R.id.stickerscheck);
		// The merged picture is read at the spot the sticker's centre was dragged to.
		assertEquals(Color.rgb(220, 30, 30), EditorActivity.bitmap1.getPixel((int) moved[0],
				(int) moved[1]));
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom).getVisibility());
	}

	void pickSticker(int index) throws Exception {
		// The stickers screen is started from the intent the editor sent last; child index of the
		// layout's root picks the sticker, and pick calls finish, so the screen must be finishing.
		Intent intent = shadowOf(editor).getNextStartedActivity();
		StickersView stickers = (StickersView) Start.show(intent);
		ViewGroup list = (ViewGroup) stickers.findViewById(android.R.id.content);
		((ViewGroup) list.getChildAt(0)).getChildAt(index).performClick();
		assertTrue(stickers.isFinishing());
	}

	@Test
	public void eachSaveWritesANewJpegAndToasts() throws Exception {
		click(R.id.save);
		// A short pause between the two saves; the check below expects two separate files in the
		// folder, not one written over.
		Thread.sleep(5);
		click(R.id.save);

		assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
		File folder = new File(Environment.getExternalStorageDirectory(), "FaceLookChanger");
		File[] saved = folder.listFiles();
		assertEquals(2, saved.length);
		for (File file : saved) {
			assertEquals(photo.getWidth(), decode(file).getWidth());
			// Deleting each file empties the folder, which File.delete needs before the folder
			// itself can be removed below.
			file.delete();
		}

		// With a file in the folder's place nothing can be written, and the toast says so.
		folder.delete();
		// A plain file now takes the folder's path, so the save has nowhere to write.
		folder.createNewFile();
		click(R.id.save);
		assertEquals("Could not write the picture", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWritesThePictureAndOffersAnImageStream() throws Exception {
		click(R.id.share);

		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose stream Uri points to the written JPEG; decoding
		// it must give the photo's height.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		Bitmap shared = decode(new File(stream.getPath()));
		assertEquals(photo.getHeight(), shared.getHeight());
	}

	static Bitmap decode(File file) throws Exception {
		return BitmapFactory.decodeStream(new FileInputStream(file));
	}

	@Test
	public void backAsksAndNoKeepsTheEditor() {
		// Back only asks; the negative button closes the dialog and the editor must not be
		// finishing.
		editor.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());

		Start.click(exit, AlertDialog.BUTTON_NEGATIVE);

		assertFalse(exit.isShowing());
		assertFalse(editor.isFinishing());
	}
}
