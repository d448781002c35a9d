/*
 * Provides a finger-drawing screen over a display-sized ARGB bitmap that an ImageView shows. Touch
 * events draw straight line segments into the bitmap through one shared Paint. The toolbar buttons
 * change that Paint: its color, its stroke width, one mask filter at a time, or a transfer mode
 * for the eraser and the translucent fill. Every button click first resets the transfer mode and
 * alpha, so eraser and fill last only until the next button press. The options menu sets the drawn
 * bitmap as the device wallpaper.
 */
package com.Cymedor.FaceChangerFunny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class TouchDraw extends Activity implements OnClickListener,
		OnTouchListener {
	static int color;
	ImageView imageView;
	Bitmap bitmap;
	Canvas canvas;
	private Paint paint;
	/**
	 * Built once in onCreate. The click handler compares the Paint's filter against these exact
	 * instances by reference to toggle them.
	 */
	private MaskFilter mEmboss;
	private MaskFilter mBlur;
	private MaskFilter mBlur1;
	private MaskFilter mBlur2;
	private MaskFilter mBlur3;
	private MaskFilter mspray, shaw;
	private MaskFilter mpencil;
	private MaskFilter msketch;
	/**
	 * Last touch point. Each move draws from here to the new point and then advances it.
	 */
	float downx = 0, downy = 0;
	float upx = 0, upy = 0;

	public static final int dialog_id = 0;
	Path mPath = new Path();
	/**
	 * Holds the brush-size dialog built in onCreateDialog, and the list listener cancels it
	 * through this field.
	 */
	Dialog dialog;
	File filename;
	private static final String COLOR_PREFERENCE_KEY = "color";
	public static int selectedColor = Color.RED;
	AlertDialog.Builder builder;
	ListView dialog_ListView;
	/**
	 * The labels map by position to widths 1, 2, 3, 5, 8, 13, 20, 30, 40 and 50 in onCreateDialog,
	 * so the list and those branches must change together.
	 */
	String[] listContent = { "Size 1", "Size 2", "Size 3", "Size 5", "Size 8",
			"Size 13", "Size 20", "Size 30", "Size 40", "Size 50" };
	String siz;

	static final int CUSTOM_DIALOG_ID = 0;

	public static final int CATEGORY_ID = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.touch);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		imageView = (ImageView) findViewById(R.id.ImageView);

		Display currentDisplay = getWindowManager().getDefaultDisplay();
		float dw = currentDisplay.getWidth();
		float dh = currentDisplay.getHeight();

		// The drawing bitmap is sized to the whole display in pixels.
		bitmap = Bitmap.createBitmap((int) dw, (int) dh,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Default brush: red, 12 px wide, round caps and joins, with no mask filter.
		paint.setStrokeWidth(12);
		imageView.setImageBitmap(bitmap);
		imageView.setOnTouchListener(this);

		// Light comes from direction (1,1,1), with ambient 0.4, specular 6 and blur radius 3.5.
		mEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);

		mBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
		
		mBlur1 = new BlurMaskFilter(2, BlurMaskFilter.Blur.INNER);
		
		mBlur2 = new BlurMaskFilter(2, BlurMaskFilter.Blur.SOLID);
		
		mBlur3 = new BlurMaskFilter(2, BlurMaskFilter.Blur.OUTER);
		
		// Outline draws a soft sketch line, spray a solid core with a fuzzy edge.
		msketch = mBlur1;
		mspray = mBlur2;

		Button palette = (Button) findViewById(R.id.palette);
		palette.setOnClickListener(this);
		Button pen = (Button) findViewById(R.id.pen);
		pen.setOnClickListener(this);

		Button clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(this);
		Button eraser = (Button) findViewById(R.id.ereser);
		eraser.setOnClickListener(this);

		Button blur = (Button) findViewById(R.id.filer);
		blur.setOnClickListener(this);
		Button fill = (Button) findViewById(R.id.filer1);
		fill.setOnClickListener(this);
		Button emboss = (Button) findViewById(R.id.filer2);
		emboss.setOnClickListener(this);
		
		Button size = (Button) findViewById(R.id.brush_size);
		size.setOnClickListener(this);
		
		Button outline = (Button) findViewById(R.id.Outline);
		outline.setOnClickListener(this);
		Button pencil = (Button) findViewById(R.id.Pencil);
		pencil.setOnClickListener(this);
		
		Button spray = (Button) findViewById(R.id.spray);
		spray.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Reset before every action, so the eraser's CLEAR mode and the fill's half alpha are
		// dropped by any other button, even palette or size.
		paint.setXfermode(null);
	    paint.setAlpha(0xFF);
		switch (v.getId()) {

		case R.id.palette:
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
					new OnAmbilWarnaListener() {
						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
							// setColor also takes the alpha from the picked color.
							paint.setColor(color);
						}
						@Override
						public void onCancel(AmbilWarnaDialog dialog) {
							// cancel was selected by the user
						}
					});
			dialog.show();
			
			break;

		case R.id.pen:
			// A Paint holds one mask filter, so choosing one effect replaces any other, and
			// pressing the same button again removes it.
			if (paint.getMaskFilter() != mBlur3) {
		        paint.setMaskFilter(mBlur3);
		    } else {
		        paint.setMaskFilter(null);
		    }
			break;

		case R.id.filer1:
			
			// SRC_ATOP at alpha 0x80 paints only over pixels already drawn, at half opacity, and
			// leaves transparent areas untouched.
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_ATOP));
		    paint.setAlpha(0x80);
			break;

		case R.id.filer2:
			if (paint.getMaskFilter() != mEmboss) {
		        paint.setMaskFilter(mEmboss);
		    } else {
		        paint.setMaskFilter(null);
		    }
			break;

		case R.id.filer:
			
			if (paint.getMaskFilter() != mBlur) {
		        paint.setMaskFilter(mBlur);
		    } else {
		        paint.setMaskFilter(null);
		    }
			break;

		case R.id.ereser:
			// CLEAR makes stroked pixels fully transparent and stays in effect until the next
			// button press.
			paint.setXfermode(new PorterDuffXfermode(
			    Mode.CLEAR));
			break;

		case R.id.clear:
			// Sets every pixel to transparent while keeping the current paint settings.
			bitmap.eraseColor(Color.TRANSPARENT);
			imageView.invalidate();
			mPath.reset();
			
			break;
			
			
		case R.id.brush_size:
			// showDialog calls onCreateDialog only the first time for this id and reuses that
			// dialog afterwards.
			showDialog(CUSTOM_DIALOG_ID);
			break;
			
		case R.id.Outline:
			// The width stays 3 even when a second press removes the filter.
			paint.setStrokeWidth(3);
			if (paint.getMaskFilter() != msketch) {
		        paint.setMaskFilter(msketch);
		    } else {
		        paint.setMaskFilter(null);
		    }
			break;
			
		case R.id.Pencil:
			 // Changes only the width and leaves the mask filter in place.
			 paint.setStrokeWidth(1);
			 imageView.invalidate();
			break;
			
		case R.id.spray:
			if (paint.getMaskFilter() != mspray) {
		        paint.setMaskFilter(mspray);
		    } else {
		        paint.setMaskFilter(null);
		    }	
			break;

		}

	}
	
	@SuppressLint("NewApi")
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) // use this switch to create a dialog
		{
		case CUSTOM_DIALOG_ID:

			// Create the Dialog here

			builder = new AlertDialog.Builder(TouchDraw.this,
					AlertDialog.THEME_HOLO_DARK);

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.brushdialog, null);

			dialog_ListView = (ListView) layout.findViewById(R.id.listView1);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, listContent);

			dialog_ListView.setAdapter(adapter);

			dialog_ListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					// Example: tapping "Size 13" at position 5 sets width 13 and closes the
					// dialog.
					if (position == 0) {
						paint.setStrokeWidth(1);
						dialog.cancel();
					}

					if (position == 1) {
						paint.setStrokeWidth(2);
						dialog.cancel();
					}

					if (position == 2) {
						paint.setStrokeWidth(3);
						dialog.cancel();
					}

					if (position == 3) {
						paint.setStrokeWidth(5);
						dialog.cancel();
					}

					if (position == 4) {
						paint.setStrokeWidth(8);
						dialog.cancel();
					}

					if (position == 5) {
						paint.setStrokeWidth(13);
						dialog.cancel();
					}

					if (position == 6) {
						paint.setStrokeWidth(20);
						dialog.cancel();
					}

					if (position == 7) {
						paint.setStrokeWidth(30);
						dialog.cancel();
					}

					if (position == 8) {
						paint.setStrokeWidth(40);
						dialog.cancel();
					}

					if (position == 9) {
						paint.setStrokeWidth(50);
						dialog.cancel();
					}

				}
			});

			builder.setView(layout);

			// Create The Dialog
			dialog = builder.create();
			break;
		default:
			// Any other id yields null.
			dialog = null;

		}

		return dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only the down, move and up values are handled, so any other action falls through without
		// drawing.
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downx = event.getX();
			downy = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			upx = event.getX();
			upy = event.getY();
			// Each move event draws a separate short segment instead of a path, and the round caps
			// hide the joints.
			canvas.drawLine(downx, downy, upx, upy, paint);
			imageView.invalidate();
			// Advances the start point so the next segment continues from here.
			downx = upx;
			downy = upy;

			break;

		case MotionEvent.ACTION_UP:
			upx = event.getX();
			upy = event.getY();
			// Draws the final segment to the lift-off point, and the next ACTION_DOWN sets a fresh
			// start point.
			canvas.drawLine(downx, downy, upx, upy, paint);
			imageView.invalidate();

			break;
		}

		// Returning true keeps the move and up events of this gesture coming.
		return true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Leaves without saving, so the drawing is discarded.
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Group ID , Menu Item ID, order, name

		menu.add(0, 1, 0, "Set as WallPaper").setShortcut('3', 'c');

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// This code executes prior to the menu being shown
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle the Menu Items here
		boolean retval;
		switch (item.getItemId()) {
		// Id 1 is the wallpaper entry added in onCreateOptionsMenu.
		case 1:

			WallpaperManager myWallpaperManager = WallpaperManager
					.getInstance(getApplicationContext());

			try {

				// Uses the bitmap as drawn, including any transparent pixels. An IOException only
				// shows a toast.
				myWallpaperManager.setBitmap(bitmap);

				Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT)
						.show();
			}

			catch (IOException e) {

				Toast.makeText(this, "Error setting wallpaper",
						Toast.LENGTH_SHORT).show();

			}

			retval = true;
			break;

		default:
			retval = super.onOptionsItemSelected(item);
		}

		return retval;

	}
}
