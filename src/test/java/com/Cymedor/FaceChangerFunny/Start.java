package com.Cymedor.FaceChangerFunny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here (see README): launches the manifest's launcher
 * activity, taps Gallery, picks the photo named by -Dphoto (a drawn picture when none is named),
 * and opens the editor on it. The editor's screen is saved to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String photo = System.getProperty("photo");
		EditorActivity editor = openEditor(photo != null ? new File(photo) : photo());
		System.out.println("EditorActivity opened on a " + EditorActivity.bitmap1.getWidth() + "x"
				+ EditorActivity.bitmap1.getHeight() + " photo");
		render(editor.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/editor.png"));
		System.out.println("Its screen: target/editor.png");
	}

	/** Launches the launcher activity, picks the photo and opens the editor it starts. */
	static EditorActivity openEditor(File photo) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Activity launcher = show(launch);
		launcher.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		return (EditorActivity) show(shadowOf(launcher).getNextStartedActivity());
	}

	/** Starts the activity an intent names, laid out and drawn. */
	static Activity show(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** What the view draws. */
	static Bitmap render(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** A finger put down at the first point, moved through the others, and lifted at the last. */
	static void drag(View view, float... points) {
		for (int i = 0; i < points.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[i], points[i + 1], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the open colour picker's sliders to the colour and taps its OK. */
	static void pickColor(int color) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup sliders = (ViewGroup) shadowOf(picker).getView();
		((SeekBar) sliders.getChildAt(1)).setProgress(Color.red(color));
		((SeekBar) sliders.getChildAt(2)).setProgress(Color.green(color));
		((SeekBar) sliders.getChildAt(3)).setProgress(Color.blue(color));
		click(picker, AlertDialog.BUTTON_POSITIVE);
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A 200 x 160 photo file: its left half blue, its right half yellow. */
	static File photo() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.YELLOW);
		Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(0, 0, 100, 160);
		canvas.drawColor(Color.BLUE);
		File file = File.createTempFile("photo", ".png");
		file.deleteOnExit();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
		return file;
	}
}
