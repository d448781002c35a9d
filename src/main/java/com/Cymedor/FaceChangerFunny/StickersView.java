package com.Cymedor.FaceChangerFunny;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Lists the stickers. The tapped one goes onto the editor's overlay, as TextToImage's check hands
 * its text over, and the screen closes.
 */
public class StickersView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stickers);
	}

	/** Each sticker's android:onClick in the stickers layout. */
	public void pick(View sticker) {
		EditorActivity.showOverlayControls();
		EditorActivity.imageView1.setImageBitmap(((BitmapDrawable) ((ImageView) sticker)
				.getDrawable()).getBitmap());
		finish();
	}
}
