/*
 * Lets the user compose a styled caption and hand it back to the editor as an image. onCreate
 * loads eight asset typefaces, gives the caption TextView a default red shadow and opens the
 * text-entry dialog at once. The toolbar buttons then open the font popup, the color and shadow
 * popup, or the text dialog again. Both popups are anchored under the font button and share one
 * PopupWindow field and the setting_popup flag. The check button renders the caption to a bitmap,
 * places it in EditorActivity.imageView1 and finishes the activity.
 */
package com.Cymedor.FaceChangerFunny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class TextToImage extends Activity implements OnClickListener {

	PopupWindow popupWindow;
	Button tt, dialog, edit, check;
	DrawView drawView;
	static TextView item;
	/**
	 * 0 means no popup is showing. editView and ttView share this flag and the single popupWindow
	 * field, so the next click on either one dismisses whichever popup is open instead of opening
	 * a second. A tap outside closes the popup and leaves the flag set, so the clicks also check
	 * that the popup still shows.
	 */
	int setting_popup = 0;
	/**
	 * Last shadow radius chosen on the seek bar. It stays 0 until the bar moves, and the border
	 * color dialog treats 0 as the default radius 6.
	 */
	int progress;
	/**
	 * Loaded once in onCreate. ttView uses each one both to preview its own option and to apply it
	 * to the caption, so they must be set before the font popup can open.
	 */
	Typeface tt1, tt2, tt3, tt4, tt5, tt6, tt7, tt8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawView = new DrawView(this);
		setContentView(R.layout.texttoimages);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		item = (TextView) findViewById(R.id.toptext);
		// The dialog's OK handler writes to item, which is already assigned above, so this call
		// must stay after that assignment.
		dialogView();
		tt1 = Typeface.createFromAsset(this.getAssets(), "font1.ttf");
		tt2 = Typeface.createFromAsset(this.getAssets(), "font3.ttf");
		tt3 = Typeface.createFromAsset(this.getAssets(), "font5.ttf");
		tt4 = Typeface.createFromAsset(this.getAssets(), "font8.ttf");
		tt5 = Typeface.createFromAsset(this.getAssets(), "font9.ttf");
		tt6 = Typeface.createFromAsset(this.getAssets(), "font11.TTF");
		tt7 = Typeface.createFromAsset(this.getAssets(), "font13.ttf");
		tt8 = Typeface.createFromAsset(this.getAssets(), "font23.ttf");
		// Default shadow: radius 6, offset 5 px left and 5 px down, red. The seek bar and the
		// border color dialog later replace it, always keeping the same offset.
		item.setShadowLayer(6, -5, 5, Color.RED);


		tt = (Button) findViewById(R.id.tt);
		dialog = (Button) findViewById(R.id.dialog);
		edit = (Button) findViewById(R.id.edit);
		check = (Button) findViewById(R.id.check);

		tt.setOnClickListener(this);
		dialog.setOnClickListener(this);
		edit.setOnClickListener(this);
		check.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tt:
			ttView();
			break;
		case R.id.dialog:
			dialogView();
			break;
		case R.id.edit:
			editView();
			break;
		case R.id.check:
			EditorActivity.showOverlayControls();
			
			
			// Snapshots the caption as rendered, including its font and shadow.
			item.buildDrawingCache();
			Bitmap bmp = item.getDrawingCache();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Round-tripping through PNG bytes yields a bitmap decoded separately from the drawing
			// cache, so disabling the cache below does not affect the image handed to the editor.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			// PNG is a lossless format, the compression factor (100) is ignored
			Bitmap decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(
					out.toByteArray()));
			EditorActivity.imageView1.setImageBitmap(decoded);
			item.setDrawingCacheEnabled(false);
			// Closes this screen once the caption image is set on the editor's view.
			finish();
			
			break;
		}
	}

	public void editView() {
		// Checking the flag first keeps isShowing from being called on a null popupWindow at the
		// first click. Trace: the first click opens the popup (flag 1). An outside tap closes it
		// (flag still 1). The next click sees it is not showing and opens it again (flag 2). The
		// click after that finds it showing, dismisses it and resets the flag to 0.
		if (setting_popup == 0 || !popupWindow.isShowing()) {
			setting_popup++;
			LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater
					.inflate(R.layout.popupcolor, null);
			popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			// An empty background drawable lets setOutsideTouchable dismiss the popup on a tap
			// outside it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			// Anchored under the font button tt rather than under edit, so both popups appear in
			// the same place.
			popupWindow.showAsDropDown(tt, 5, 20);
			Button tcolor = (Button) popupView
					.findViewById(R.id.textcolor);
			Button bcolor = (Button) popupView.findViewById(R.id.boordercolor);
			tcolor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The text color choice is handled by the DrawView created in onCreate.
					drawView.onClickcolor();
					
				}
			});
			bcolor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AmbilWarnaDialog dialog = new AmbilWarnaDialog(TextToImage.this, Color.BLUE,
							new OnAmbilWarnaListener() {
								@Override
								public void onOk(AmbilWarnaDialog dialog, int color) {
									// Zero progress means the seek bar has not set a radius, so
									// the default 6 is used. For example, progress 12 and a chosen
									// blue give radius 12 in blue, with the offset unchanged.
									if(progress==0)
										item.setShadowLayer(6, -5, 5, color);
									else
										item.setShadowLayer(progress, -5, 5, color);
								}
								@Override
								public void onCancel(AmbilWarnaDialog dialog) {
									// cancel was selected by the user
								}
							});
					dialog.show();

				}
			});
			SeekBar stroke = (SeekBar) popupView.findViewById(R.id.seekBar1);
			
			stroke.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar arg0) {
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar arg0) {
				}
				
				@Override
				public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
					// remember the radius for the border color dialog
					TextToImage.this.progress = progress;
					// Moving the bar always resets the shadow color to red, discarding any border
					// color picked earlier. A progress of 0 gives radius 0, which removes the
					// shadow.
					item.setShadowLayer(progress, -5, 5, Color.RED);
				}
			});

		} else {
			// A second click on either popup button closes whichever popup is open, even one
			// opened by the other button.
			setting_popup = 0;
			popupWindow.dismiss();
		}

	}

	@SuppressLint("NewApi")
	public void dialogView() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		final EditText input = new EditText(TextToImage.this);
		input.setHint("Enter Text");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		input.setLayoutParams(lp);
		alertDialog.setView(input);
		alertDialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String enteredText = input.getText().toString();
						// Only the exact empty string is rejected, so text made only of spaces is
						// accepted. On rejection the dialog still closes and the caption keeps its
						// old text.
						if (enteredText.equals("")) {
							Toast.makeText(getApplicationContext(),
									"Please Enter Text", Toast.LENGTH_SHORT)
									.show();
						} else {
							item.setText(enteredText);
						}
					}
				});
		alertDialog.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.show();

	}

	public void ttView() {
		// Uses the same open and close toggle as editView, sharing its flag and popupWindow.
		if (setting_popup == 0 || !popupWindow.isShowing()) {
			setting_popup++;
			LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater
					.inflate(R.layout.popup_tt, null);
			popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAsDropDown(tt, 5, 20);
			TextView t1 = (TextView) popupView
					.findViewById(R.id.t1);
			TextView t2 = (TextView) popupView.findViewById(R.id.t2);
			TextView t3 = (TextView) popupView.findViewById(R.id.t3);
			TextView t4 = (TextView) popupView
					.findViewById(R.id.t4);
			TextView t5 = (TextView) popupView
					.findViewById(R.id.t5);
			TextView t6 = (TextView) popupView.findViewById(R.id.t6);
			TextView t7 = (TextView) popupView
					.findViewById(R.id.t7);
			TextView t8 = (TextView) popupView
					.findViewById(R.id.t8);
			// Each option is shown in its own font as a preview.
			t1.setTypeface(tt1);
			t2.setTypeface(tt2);
			t3.setTypeface(tt3);
			t4.setTypeface(tt4);
			t5.setTypeface(tt5);
			t6.setTypeface(tt6);
			t7.setTypeface(tt7);
			t8.setTypeface(tt8);
			
			// Tapping an option applies its font to the caption at once. The popup stays open
			// until the next toolbar click or an outside tap.
			t1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt1);
				}
			});
			t2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt2);
				}
			});
			t3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt3);
				}
			});
			t4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt4);
				}
			});
			t5.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt5);
				}
			});
			t6.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt6);
				}
			});
			t7.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt7);
				}
			});
			t8.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.setTypeface(tt8);
				}
			});

		} else {
			setting_popup = 0;
			popupWindow.dismiss();
		}

	}

}
