/*
 * The photo travels to the editor only in the static field image1, since the intent that starts
 * the editor carries no data, so image1 is set before that intent is sent. The request code ties
 * the gallery's answer back to this screen.
 */
package com.Cymedor.FaceChangerFunny;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileNotFoundException;

/**
 * Launcher. Gallery picks a photo, decodes it into image1 and opens the editor on it; a cancelled
 * pick stays here. Draw opens the finger painting screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	public static Bitmap image1;
	/**
	 * Request code for the gallery pick; onActivityResult acts only on a result that carries it.
	 */
	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.gallery).setOnClickListener(this);
		findViewById(R.id.draw).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
			break;
		case R.id.draw:
			startActivity(new Intent(this, TouchDraw.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick comes back with a result other than RESULT_OK and may have null data,
		// so checking the result first keeps data.getData() from being reached then.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			try {
				image1 = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData()));
				startActivity(new Intent(this, EditorActivity.class));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
