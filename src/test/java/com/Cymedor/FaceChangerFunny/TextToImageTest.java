/*
 * Each test opens the text tool from the editor's text button; it starts with its text dialog
 * open. The text is styled through the popups, where the latest popup is kept in popupWindow, and
 * the result lands in the static TextToImage.item.
 */
package com.Cymedor.FaceChangerFunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToImageTest {
	EditorActivity editor;
	TextToImage textTool;

	@Before
	public void openTextTool() throws Exception {
		editor = Start.openEditor(Start.photo());
		editor.findViewById(R.id.text).performClick();
		textTool = (TextToImage) Start.show(shadowOf(editor).getNextStartedActivity());
	}

	/** Types into the text dialog that is open and taps its OK. */
	static void enter(String text) {
		// Uses the alert dialog shown last; its content view is the EditText the text is typed
		// into.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		Start.click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	View popup(int button, int id) {
		textTool.findViewById(button).performClick();
		// The view is looked up in whatever popup the button just opened.
		return textTool.popupWindow.getContentView().findViewById(id);
	}

	@Test
	public void styledTextLandsOnTheEditorOverlay() {
		enter("Hello");
		assertEquals("Hello", TextToImage.item.getText().toString());
		popup(R.id.tt, R.id.t3).performClick();
		// The t3 choice puts the tool's own tt3 typeface on the text, the same object.
		assertSame(textTool.tt3, TextToImage.item.getTypeface());
		textTool.findViewById(R.id.tt).performClick();
		popup(R.id.edit, R.id.textcolor).performClick();
		// The text colour button opens the colour picker, and picking green must colour the text.
		Start.pickColor(Color.GREEN);
		assertEquals(Color.GREEN, TextToImage.item.getCurrentTextColor());

		textTool.findViewById(R.id.check).performClick();

		assertTrue(textTool.isFinishing());
		BitmapDrawable overlay = (BitmapDrawable) EditorActivity.imageView1.getDrawable();
		// The overlay holds a bitmap made at the text view's width, and the overlay controls are
		// shown in place of the bottom bar, as a picked sticker shows them.
		assertEquals(TextToImage.item.getWidth(), overlay.getBitmap().getWidth());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerscheck).getVisibility());
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.bottom).getVisibility());
	}

	@Test
	public void emptyEntryOnlyToasts() {
		enter("Hi");
		// The dialog button reopens the text entry; an empty entry only shows the toast and leaves
		// "Hi" in place.
		textTool.findViewById(R.id.dialog).performClick();
		enter("");

		assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
		assertEquals("Hi", TextToImage.item.getText().toString());
	}

	@Test
	public void borderColourKeepsRadiusSixUntilTheBarSetsOne() {
		popup(R.id.edit, R.id.boordercolor).performClick();
		Start.pickColor(Color.GREEN);
		// Picking a border colour before the bar has moved sets it as the shadow colour at radius
		// 6.
		assertEquals(6, TextToImage.item.getShadowRadius(), 0);
		assertEquals(Color.GREEN, TextToImage.item.getShadowColor());

		SeekBar radius = (SeekBar) textTool.popupWindow.getContentView()
				.findViewById(R.id.seekBar1);
		// Moving the radius bar to 10 sets the shadow colour back to red; a colour picked after
		// that keeps radius 10.
		radius.setProgress(10);
		assertEquals(Color.RED, TextToImage.item.getShadowColor());
		textTool.popupWindow.getContentView().findViewById(R.id.boordercolor).performClick();
		Start.pickColor(Color.BLUE);

		assertEquals(10, TextToImage.item.getShadowRadius(), 0);
		assertEquals(Color.BLUE, TextToImage.item.getShadowColor());
	}
}
