/*
 * Two checks of the launcher: a picked photo reaches the editor in bitmap1 and is the very bitmap
 * its image view shows, and a cancelled pick starts nothing.
 */
package com.Cymedor.FaceChangerFunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pickedPhotoOpensEditorShowingIt() throws Exception {
		EditorActivity editor = Start.openEditor(Start.photo());

		// (10, 10) lies in the blue left half of the 200-wide photo, and (190, 10) in its yellow
		// right half.
		assertEquals(Color.BLUE, EditorActivity.bitmap1.getPixel(10, 10));
		assertEquals(Color.YELLOW, EditorActivity.bitmap1.getPixel(190, 10));
		ImageView image = (ImageView) editor.findViewById(R.id.image);
		assertSame(EditorActivity.bitmap1, ((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void cancelledPickOpensNothing() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		launcher.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// The cancel result with null data reaches onActivityResult, and nothing more may be
		// started.
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);

		assertNull(shadowOf(launcher).getNextStartedActivity());
	}
}
