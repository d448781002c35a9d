/*
 * Opens the finger painting screen from the launcher's draw button. The tests drag on its image
 * view and read the pixels of draw.bitmap, and they also try the tool buttons, the back key and
 * the options menu.
 */
package com.Cymedor.FaceChangerFunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TouchDrawTest {
	TouchDraw draw;

	@Before
	public void openDraw() throws Exception {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		launcher.findViewById(R.id.draw).performClick();
		draw = (TouchDraw) Start.show(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void strokesDrawAndTheEraserClears() {
		View image = draw.findViewById(R.id.ImageView);
		// A down, a move and an up along y = 50, from x = 20 to x = 200.
		Start.drag(image, 20, 50, 120, 50, 200, 50);
		assertEquals(Color.RED, draw.bitmap.getPixel(120, 50));

		draw.findViewById(R.id.ereser).performClick();
		// The eraser stroke runs down x = 120 across the line, so only the crossing point turns
		// fully transparent; x = 60 keeps its red.
		Start.drag(image, 120, 20, 120, 80);
		assertEquals(0, draw.bitmap.getPixel(120, 50));
		assertEquals(Color.RED, draw.bitmap.getPixel(60, 50));

		// Back ends the screen.
		draw.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(draw.isFinishing());
	}

	@Test
	public void outlineSoftensItsLineAndSprayFeathersPastTheStroke() {
		View image = draw.findViewById(R.id.ImageView);
		draw.findViewById(R.id.Outline).performClick();
		Start.drag(image, 20, 100, 200, 100);
		int outline = Color.alpha(draw.bitmap.getPixel(120, 100));
		// The outline's line is neither empty nor opaque; its alpha lies strictly between 0 and
		// 255.
		assertTrue(outline > 0 && outline < 255);

		draw.findViewById(R.id.spray).performClick();
		Start.drag(image, 20, 50, 200, 50);
		// The spray reaches y = 53, three pixels off the stroke along y = 50.
		assertTrue(Color.alpha(draw.bitmap.getPixel(120, 53)) > 0);
	}

	@Test
	public void menuSetsTheDrawingAsWallpaper() {
		Menu menu = new RoboMenu(draw);
		draw.onCreateOptionsMenu(menu);

		// The menu's first item sets the drawing as the wallpaper, a system bitmap as wide as the
		// drawing, and shows a toast.
		draw.onOptionsItemSelected(menu.getItem(0));

		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
		assertEquals(draw.bitmap.getWidth(), shadowOf(WallpaperManager.getInstance(draw))
				.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}
}
