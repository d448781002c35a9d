package com.Cymedor.FaceChangerFunny;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

/**
 * Hosts the tile puzzle board and carries its tile order across configuration changes such as
 * rotation.
 */
public class Puzzle extends Activity
{
    private GameboardView gameBoard;

   /**
    * The cast is unchecked because getLastNonConfigurationInstance returns Object. It holds only
    * if onRetainNonConfigurationInstance keeps returning this list type.
    */
   @SuppressWarnings("unchecked")
  @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.puzzle);
      
      
      // get a reference to our gameboard view class
      gameBoard = (GameboardView) findViewById(R.id.gameboard);
      
      // return previous activity's tileOrder data structure
      LinkedList<Integer> tileOrder = (LinkedList<Integer>) getLastNonConfigurationInstance();
      // Null on a fresh start, where the board keeps its own initial order.
      if ( tileOrder != null )
      {
         // if there is a previous activity's data set, send it to the
         // gameboard view class
         gameBoard.setTileOrder(tileOrder);
         
      }
      AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();

		adView.loadAd(adRequest);

   }

   
   @Override
   public Object onRetainNonConfigurationInstance()
   {
      // save our tileOrder data structure so that when the screen is rotated,
      // we don't have to regenerate the tiles (we can instead set them using
      // the existing tile order)
      return gameBoard.getTileOrder();
   }
}
