/*
 * Runs the photo editor screen around one shared bitmap, bitmap1, which starts as
 * MainActivity.image1 and is shown in image. Each tool opens its own layer: warp puts a WarpView
 * mesh into layout, paint puts drawView over bitmap1 in fm, and stickers, text and puzzle start
 * other activities, while text and sticker overlays shown in imageView1 are scaled, rotated and
 * moved by a touch listener through mMatrix. Confirming a tool captures its layer's drawing cache
 * as the new bitmap1, and cancelling drops the layer and leaves bitmap1 unchanged. Save and share
 * write bitmap1 as a JPEG under folder.
 */
package com.Cymedor.FaceChangerFunny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.almeros.android.multitouch.gesturedetectors.MoveGestureDetector;
import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditorActivity extends Activity implements View.OnClickListener {
	static int col = -1;
	static Button warp, color, puzzle, text, ok, ok1, stickers, x1, x2, share, save, paint,
			size, x3, btn_undo, btn_redo;
	/**
	 * Static so the static nested WarpView can draw it; each confirm step replaces it with a fresh
	 * capture.
	 */
	static Bitmap bitmap1;
	String siz;
	static Button stickercheck;
	ImageView image;
	static ImageView imageView1;
	static FrameLayout fm;
	Dialog dialog;
	static LinearLayout layout2, layout3;
	RelativeLayout relout;
	public final static int CATEGORY_ID = 0;
	static final int CUSTOM_DIALOG_ID = CATEGORY_ID;
	RelativeLayout layout, topbellow, topbellow1;
	private Matrix mMatrix = new Matrix();
	/**
	 * Starts at 0.4 and is kept by ScaleListener within 0.1 to 10.
	 */
	private float mScaleFactor = .4f;
	private float mRotationDegrees = 0.f;
	/**
	 * Screen point where the overlay's scaled centre is placed; set to the screen centre in
	 * onCreate and shifted by MoveListener.
	 */
	private float mFocusX = 0.f;
	private float mFocusY = 0.f;
	/**
	 * Stays 0 until the first touch on imageView1 reads the overlay drawable's size.
	 */
	private int mImageWidth;
	private int mImageHeight;
	private int mAlpha = 255;

	private ScaleGestureDetector mScaleDetector;
	private RotateGestureDetector mRotateDetector;

	private MoveGestureDetector mMoveDetector;
	private SeekBar opacityseekbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once and reused by every paint session, so its strokes and paint settings carry
		// over between sessions.
		drawView = new DrawView(this);

		DisplayMetrics realMetrics = this.getResources().getDisplayMetrics();
		setContentView(R.layout.editor);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();

		adView.loadAd(adRequest);

		col = Color.WHITE;
		layout2 = (LinearLayout) findViewById(R.id.bottom1);
		layout3 = (LinearLayout) findViewById(R.id.bottom);
		// Display size in pixels, used only to size the warp mesh to the full screen.
		width = realMetrics.widthPixels;
		height = realMetrics.heightPixels;
		bitmap1 = MainActivity.image1;

		ok1 = (Button) findViewById(R.id.ok1);
		ok1.setOnClickListener(this);
		x1 = (Button) findViewById(R.id.x1);

		x1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Cancels warp: the WarpView is thrown away and bitmap1 is left as it was before
				// warping.
				layout.removeAllViews();
				layout.setVisibility(RelativeLayout.INVISIBLE);
				ok.setVisibility(Button.INVISIBLE);
				topbellow.setVisibility(RelativeLayout.INVISIBLE);
				size.setVisibility(Button.INVISIBLE);
				share.setVisibility(Button.VISIBLE);
				save.setVisibility(Button.VISIBLE);
			}
		});

		x2 = (Button) findViewById(R.id.x2);
		x2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Cancels paint; removing drawView from fm also lets the paint case add it again
				// later.
				fm.removeAllViews();
				fm.setVisibility(FrameLayout.INVISIBLE);
				ok1.setVisibility(Button.INVISIBLE);
				topbellow1.setVisibility(RelativeLayout.INVISIBLE);
				btn_redo.setVisibility(Button.INVISIBLE);
				btn_undo.setVisibility(Button.INVISIBLE);
				x2.setVisibility(Button.INVISIBLE);
				color.setVisibility(Button.INVISIBLE);
				share.setVisibility(Button.VISIBLE);
				save.setVisibility(Button.VISIBLE);
			}
		});
		x3 = (Button) findViewById(R.id.x3);
		x3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Discards the overlay by showing the transparent drawable, restoring the tool
				// buttons without changing bitmap1.
				layout3.setVisibility(View.VISIBLE);
				warp.setVisibility(View.VISIBLE);
				stickers.setVisibility(View.VISIBLE);
				puzzle.setVisibility(View.VISIBLE);
				paint.setVisibility(View.VISIBLE);
				text.setVisibility(View.VISIBLE);
				imageView1.setImageResource(R.drawable.trans);
				x3.setVisibility(Button.INVISIBLE);
				stickercheck.setVisibility(Button.INVISIBLE);
				layout2.setVisibility(LinearLayout.INVISIBLE);

			}

		});
		size = (Button) findViewById(R.id.size);
		size.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// showDialog calls onCreateDialog only the first time for this id; later taps show
				// the same dialog again.
				showDialog(CUSTOM_DIALOG_ID);

			}

		});

		color = (Button) findViewById(R.id.color);
		color.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				drawView.onClickcolor();

			}
		});

		btn_undo = (Button) findViewById(R.id.button1);
		btn_undo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				drawView.onClickUndo();

			}
		});

		btn_redo = (Button) findViewById(R.id.button2);
		btn_redo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				drawView.onClickRedo();
			}
		});
		stickercheck = (Button) findViewById(R.id.stickerscheck);
		relout = (RelativeLayout) findViewById(R.id.relout);

		stickercheck.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				layout3.setVisibility(View.VISIBLE);
				warp.setVisibility(View.VISIBLE);
				stickers.setVisibility(View.VISIBLE);
				puzzle.setVisibility(View.VISIBLE);
				paint.setVisibility(View.VISIBLE);
				// relout's cache flattens the base image and the overlay on it into one picture.
				relout.setDrawingCacheEnabled(true);
				text.setVisibility(View.VISIBLE);
				// Copied before the cache is disabled, since disabling it releases the cache
				// bitmap.
				Bitmap bitmap = Bitmap.createBitmap(relout.getDrawingCache());
				image.setImageBitmap(bitmap);
				bitmap1 = bitmap;
				// The overlay is cleared so it is not drawn a second time over the image that now
				// contains it.
				imageView1.setImageResource(R.drawable.trans);
				relout.setDrawingCacheEnabled(false);
				stickercheck.setVisibility(View.INVISIBLE);
				layout2.setVisibility(LinearLayout.INVISIBLE);

			}

		});
		share = (Button) findViewById(R.id.share);
		save = (Button) findViewById(R.id.save);
		text = (Button) findViewById(R.id.text);
		warp = (Button) findViewById(R.id.warp);
		puzzle = (Button) findViewById(R.id.pazzale);
		stickers = (Button) findViewById(R.id.stickers);
		paint = (Button) findViewById(R.id.paint);
		share.setOnClickListener(this);
		save.setOnClickListener(this);
		warp.setOnClickListener(this);
		stickers.setOnClickListener(this);
		puzzle.setOnClickListener(this);

		paint.setOnClickListener(this);
		text.setOnClickListener(this);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);

		imageView1 = (ImageView) findViewById(R.id.imageView1);

		image = (ImageView) findViewById(R.id.image);
		image.setImageBitmap(bitmap1);

		layout = (RelativeLayout) findViewById(R.id.image1);

		topbellow = (RelativeLayout) findViewById(R.id.topbellow);
		topbellow1 = (RelativeLayout) findViewById(R.id.topbellow1);

		fm = (FrameLayout) findViewById(R.id.image2);

		Display display = getWindowManager().getDefaultDisplay();
		mFocusX = display.getWidth() / 2.f;
		mFocusY = display.getHeight() / 2.f;

		// Initial matrix: scaled and centred on the screen
		float px = mImageWidth * mScaleFactor / 2.f;
		// mImageWidth and mImageHeight are still 0 here, so px and py are 0 and the overlay's
		// top-left corner starts at the screen centre.
		float py = mImageHeight * mScaleFactor / 2.f;
		mMatrix.postScale(mScaleFactor, mScaleFactor);
		mMatrix.postTranslate(mFocusX - px, mFocusY - py);

		imageView1.setImageMatrix(mMatrix);

		mScaleDetector = new ScaleGestureDetector(getApplicationContext(),
				new ScaleListener());
		mRotateDetector = new RotateGestureDetector(getApplicationContext(),
				new RotateListener());
		mMoveDetector = new MoveGestureDetector(getApplicationContext(),
				new MoveListener());
		imageView1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event goes to all three detectors; their listeners update scale, rotation
				// and focus before the matrix is rebuilt from those fields.
				mScaleDetector.onTouchEvent(event);
				mRotateDetector.onTouchEvent(event);
				mMoveDetector.onTouchEvent(event);
				// The overlay's size, read from the image it shows now, a text or a sticker.
				mImageWidth = imageView1.getDrawable().getIntrinsicWidth();
				mImageHeight = imageView1.getDrawable().getIntrinsicHeight();

				// For example a 200 by 100 drawable at scale 0.4 is 80 by 40, so its centre is
				// (40, 20); with focus (540, 960) the translation becomes (500, 940).
				float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
				float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

				// Rebuilt from scratch on each event in the order scale, rotate about the scaled
				// centre, then move that centre onto the focus point, so the three fields are the
				// only state.
				mMatrix.reset();
				mMatrix.postScale(mScaleFactor, mScaleFactor);
				mMatrix.postRotate(mRotationDegrees, scaledImageCenterX,
						scaledImageCenterY);
				mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY
						- scaledImageCenterY);

				ImageView view = (ImageView) v;
				view.setImageMatrix(mMatrix);
				final int action = event.getAction();
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					break;
				}

				case MotionEvent.ACTION_MOVE: {
					break;

				}

				case MotionEvent.ACTION_POINTER_UP: {

				}
				}

				// Consuming the event keeps the move and up events coming, which the detectors
				// need to track a gesture.
				return true;
			}

		});

	}

	/**
	 * Shared handler for the buttons registered with this, chosen by view id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			try {
				String fileName = getFileName();
				FileOutputStream out = new FileOutputStream(new File(fileName));
				bitmap1.compress(
						Bitmap.CompressFormat.JPEG,
						100,
						out);
				out.close();

			} catch (Exception e) {
			}
			// Writes a second timestamped JPEG at quality 100 and offers it to a share chooser;
			// any failure here shows the could_not_write toast.
			try {
				String fileName = getFileName();
				FileOutputStream out = new FileOutputStream(new File(fileName));
				bitmap1.compress(
						Bitmap.CompressFormat.JPEG,
						100,
						out);
				out.close();

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				shareIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file:///" + fileName));
				startActivity(Intent.createChooser(shareIntent,
						getString(R.string.share)));

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						R.string.could_not_write, Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.save:
			// The toast tells of success only once the file is written.
			int message = R.string.could_not_write;
			try {
				// Compressed into memory first, then written to a file named by the current time
				// in milliseconds.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bytes); 
				// Creates the folder if it is missing and does nothing if it exists.
				new File(folder).mkdirs();
				File f = new File(folder + System.currentTimeMillis()+".jpg");
				try {
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(bytes.toByteArray());
					fo.close();
					message = R.string.saved_successfully;
				} catch (FileNotFoundException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} catch (Exception e) {
			}

			Toast.makeText(getApplicationContext(),
					message, Toast.LENGTH_SHORT).show();
			break;
			

		case R.id.ok:
			// Captures the WarpView as drawn, so the mesh distortion becomes part of bitmap1.
			layout.buildDrawingCache();
			// Copied, since the next capture redraws the cache in its same bitmap.
			Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
			bitmap1 = bitmap;
			image.setImageBitmap(bitmap);
			layout.removeAllViews();
			layout.setVisibility(RelativeLayout.INVISIBLE);
			ok.setVisibility(Button.INVISIBLE);
			topbellow.setVisibility(RelativeLayout.INVISIBLE);
			size.setVisibility(Button.INVISIBLE);
			share.setVisibility(Button.VISIBLE);
			save.setVisibility(Button.VISIBLE);
			break;

		case R.id.ok1:

			// Captures fm, whose background is bitmap1 and whose child is drawView, so the strokes
			// are merged into the image.
			fm.buildDrawingCache();
			// Copied, since the next capture redraws the cache in its same bitmap.
			Bitmap bitmap2 = Bitmap.createBitmap(fm.getDrawingCache());
			bitmap1 = bitmap2;

			image.setImageBitmap(bitmap2);
			fm.removeAllViews();
			fm.setVisibility(FrameLayout.INVISIBLE);
			ok1.setVisibility(Button.INVISIBLE);
			topbellow1.setVisibility(RelativeLayout.INVISIBLE);
			btn_redo.setVisibility(Button.INVISIBLE);
			btn_undo.setVisibility(Button.INVISIBLE);
			x2.setVisibility(Button.INVISIBLE);
			color.setVisibility(Button.INVISIBLE);
			share.setVisibility(Button.VISIBLE);
			save.setVisibility(Button.VISIBLE);
			break;

		case R.id.warp:

			share.setVisibility(Button.INVISIBLE);
			save.setVisibility(Button.INVISIBLE);
			// Detaches drawView in case a paint session left it in fm.
			fm.removeAllViews();
			x1.setVisibility(Button.VISIBLE);
			layout.setVisibility(RelativeLayout.VISIBLE);
			ok.setVisibility(Button.VISIBLE);
			topbellow.setVisibility(RelativeLayout.VISIBLE);
			// Sized to the full screen, passed as height then width to match the constructor's
			// (height, width) order.
			layout.addView(new WarpView(this, height, width));
			break;
		case R.id.paint:
			share.setVisibility(Button.INVISIBLE);
			save.setVisibility(Button.INVISIBLE);
			fm.setVisibility(View.VISIBLE);
			color.setVisibility(Button.VISIBLE);
			size.setVisibility(Button.VISIBLE);
			x2.setVisibility(Button.VISIBLE);
			
			fm.removeAllViews();
			// The current image becomes the background so strokes appear over it and are captured
			// with it by ok1.
			fm.setBackgroundDrawable(new BitmapDrawable(bitmap1));
			btn_undo.setVisibility(Button.VISIBLE);
			btn_redo.setVisibility(Button.VISIBLE);
			ok1.setVisibility(Button.VISIBLE);
			topbellow1.setVisibility(RelativeLayout.VISIBLE);
			// fm was emptied just above, so drawView has no parent when added; adding a view that
			// still has a parent throws.
			fm.addView(drawView);

			break;

		case R.id.stickers:
			startActivity(new Intent(this, StickersView.class));

			break;
		case R.id.pazzale:
			startActivity(new Intent(this, Puzzle.class));

			break;

		case R.id.text:
			startActivity(new Intent(this, TextToImage.class));

			break;

		}
	}

	/**
	 * Draws bitmap1 through a mesh of 20 by 20 cells whose vertices are pulled toward each touch
	 * point, so dragging smears the image.
	 */
	private static class WarpView extends View {
		private static final int WIDTH = 20;
		private static final int HEIGHT = 20;
		/**
		 * 21 by 21 = 441 vertices, each stored as an x, y pair.
		 */
		private static final int COUNT = (WIDTH + 1) * (HEIGHT + 1);

		private final float mVerts[] = new float[COUNT * 2];
		private final float mOrig[] = new float[COUNT * 2];
		private final Matrix mMatrix = new Matrix();
		/**
		 * mMatrix shifts the drawing by (10, 10); mInverse maps touch points back into mesh
		 * coordinates.
		 */
		private final Matrix mInverse = new Matrix();

		private int mLastWarpX = -9999; // don't match a touch coordinate
		private int mLastWarpY;
		float[] dst;

		/**
		 * Vertex i occupies slots 2i and 2i + 1.
		 */
		private static void setXY(float[] array, int index, float x, float y) {
			array[index * 2 + 0] = x;
			array[index * 2 + 1] = y;
		}

		public WarpView(Context context, int height, int width) {
			super(context);
			setFocusable(true);

			float w = width;
			float h = height;
			float x, y;

			int index = 0;
			for (int iy = 0; iy <= HEIGHT; iy++) {

				// Rows are spread evenly down the height, e.g. h = 1920 gives a row every 96
				// pixels.
				y = h * iy / HEIGHT;

				for (int ix = 0; ix <= WIDTH; ix++) {
					x = w * ix / WIDTH;
					setXY(mVerts, index, x, y);
					setXY(mOrig, index, x, y);
					index++;
					// dst refers to the same array as mVerts, so warp edits the drawn mesh in
					// place and each warp builds on the previous ones.
					dst = mVerts;
				}
			}

			mMatrix.setTranslate(10, 10);
			mMatrix.invert(mInverse);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			canvas.drawColor(Color.LTGRAY);

			canvas.concat(mMatrix);
			// Reads 441 vertex pairs from mVerts starting at offset 0, with no per-vertex colours.
			canvas.drawBitmapMesh(bitmap1, WIDTH, HEIGHT, mVerts, 0, null, 0,
					null);
		}

		/**
		 * Our actual "warp" function, used in response to onTouchEvent().
		 * 
		 * @param cx
		 *            Center x to warp around
		 * @param cy
		 *            Center y to warp around
		 */
		private void warp(float cx, float cy) {
			// pull works out to K divided by the distance cubed; a vertex 100 pixels away gets
			// 10000 / 10000 / 100 = 0.01 and moves 1% of the way toward the touch.
			final float K = 10000;
			float[] src = dst;
			for (int i = 0; i < COUNT * 2; i += 2) {
				float x = src[i + 0];
				float y = src[i + 1];
				float dx = cx - x;
				float dy = cy - y;
				float dd = dx * dx + dy * dy;
				float d = FloatMath.sqrt(dd);
				float pull = K / (dd + 0.000001f);
				pull /= (d + 0.000001f);

				// When pull reaches 1, at about 21.5 pixels or closer, the vertex snaps onto the
				// touch point instead of overshooting past it.
				if (pull >= 1) {
					dst[i + 0] = cx;
					dst[i + 1] = cy;
				} else {
					dst[i + 0] = x + dx * pull;
					dst[i + 1] = y + dy * pull;
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float[] pt = { event.getX(), event.getY() };
			// A touch at (110, 210) maps to (100, 200) in mesh space, undoing the (10, 10) drawing
			// offset.
			mInverse.mapPoints(pt);
			int x = (int) pt[0];
			int y = (int) pt[1];
			// Truncated to whole pixels, so repeated events within the same pixel do not warp the
			// mesh again.
			if (mLastWarpX != x || mLastWarpY != y) {
				mLastWarpX = x;
				mLastWarpY = y;
				warp(pt[0], pt[1]);
				invalidate();
			}
			return true;
		}
	}

	private String getFileName() {
		String filepath = folder;
		File file = new File(filepath);
		if (!file.exists()) {
			file.mkdirs();
		}

		// hh is the 12-hour clock; SSS milliseconds and the Z zone offset follow.
		SimpleDateFormat timeStampFormat = new SimpleDateFormat(
				"yyMMddhhmmssSSSZ");
		Calendar cal = Calendar.getInstance();
		String filename = "FaceLookChanger"
				+ timeStampFormat.format(cal.getTime()) + ".jpg";
		// folder ends with a slash, so the name is appended straight to it.
		return filepath + filename;
	}

	/**
	 * Hides the tool buttons and shows the overlay's tick and X, once TextToImage or StickersView
	 * has put its overlay on imageView1.
	 */
	static void showOverlayControls() {
		layout3.setVisibility(View.INVISIBLE);
		warp.setVisibility(View.INVISIBLE);
		stickers.setVisibility(View.INVISIBLE);
		puzzle.setVisibility(View.INVISIBLE);
		paint.setVisibility(View.INVISIBLE);
		text.setVisibility(View.INVISIBLE);
		layout2.setVisibility(View.VISIBLE);
		stickercheck.setVisibility(View.VISIBLE);
		x3.setVisibility(View.VISIBLE);
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {

		// The two-argument builder with a theme needs API 11, which the NewApi suppression covers.
		AlertDialog alertDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();
		alertDialog.setTitle(getString(R.string.exit_alert));
		alertDialog.setIcon(R.drawable.icon);

		alertDialog.setMessage(getString(R.string.do_you_really_want_to_exit_));

		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Ends the whole process rather than only this activity.
				System.exit(0);
				finish();

			}
		});
		alertDialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Multiplies in the gesture's step, e.g. 0.4 times 1.5 gives 0.6, then clamps to 0.1
			// through 10.
			mScaleFactor *= detector.getScaleFactor();
			mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
			return true;
		}
	}

	private class RotateListener extends
			RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// Subtracted so the overlay turns with the fingers under the matrix's rotation
			// direction.
			mRotationDegrees -= detector.getRotationDegreesDelta();
			return true;
		}
	}

	private class MoveListener extends
			MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			PointF d = detector.getFocusDelta();
			// Adds the finger movement since the last event to the overlay's centre.
			mFocusX += d.x;
			mFocusY += d.y;

			return true;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case CUSTOM_DIALOG_ID:

			// Holo light theme needs API 11, hence the NewApi suppression on this method.
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

			LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = factory.inflate(R.layout.brushdialog, null);
			dialog_ListView = (ListView) layout.findViewById(R.id.listView1);

			ArrayAdapter<String> listContentAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_list_item_1, listContent);
			dialog_ListView.setAdapter(listContentAdapter);

			dialog_ListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long rowId) {

							// Positions 0 to 9 set widths 1, 2, 3, 5, 8, 13, 20, 30, 40 and 50,
							// matching the listContent labels; the width is set on DrawView's
							// static mPaint, so it applies to later strokes.
							if (position == 0) {

								DrawView.mPaint.setStrokeWidth(1);
								// dialog is the activity field assigned below from
								// builder.create(), which happens before any item can be clicked.
								dialog.cancel();

							}
							if (position == 1) {

								DrawView.mPaint.setStrokeWidth(2);
								dialog.cancel();
							}
							if (position == 2) {

								DrawView.mPaint.setStrokeWidth(3);
								dialog.cancel();
							}
							if (position == 3) {

								DrawView.mPaint.setStrokeWidth(5);
								dialog.cancel();
							}
							if (position == 4) {

								DrawView.mPaint.setStrokeWidth(8);
								dialog.cancel();
							}
							if (position == 5) {
								DrawView.mPaint.setStrokeWidth(13);
								dialog.cancel();
							}
							if (position == 6) {
								DrawView.mPaint.setStrokeWidth(20);
								dialog.cancel();
							}
							if (position == 7) {
								DrawView.mPaint.setStrokeWidth(30);
								dialog.cancel();
							}
							if (position == 8) {
								DrawView.mPaint.setStrokeWidth(40);
								dialog.cancel();
							}
							if (position == 9) {
								DrawView.mPaint.setStrokeWidth(50);
								dialog.cancel();
							}
						}
					});

			builder.setView(layout);
			dialog = builder.create();

			break;

		default:
			// Ids other than CUSTOM_DIALOG_ID yield no dialog.
			dialog = null;
		}

		return dialog;

	}

	int width;
	int height;
	DrawView drawView;
	AlertDialog.Builder builder;
	ListView dialog_ListView;
	/**
	 * Labels shown in the brush size list; their order must match the positions handled in
	 * onCreateDialog.
	 */
	String[] listContent = { "Size 1", "Size 2", "Size 3", "Size 5",
			"Size 8", "Size 13", "Size 20", "Size 30", "Size 40", "Size 50" };

	/**
	 * Root of external storage plus a subfolder; both save and share write here and create it if
	 * it is missing.
	 */
	String folder = Environment.getExternalStorageDirectory().getPath()
			+ "/FaceLookChanger/";

}
