/*
 * Runs the app's main menu: one ViewFlipper holds the home page, the main page and the
 * per-category submenus, and the buttons either slide between those pages through the inherited
 * slideToHomeMenu and slideToSubMenu helpers or start other activities. Learning and identify
 * buttons pass a category string under the extra "action", while the drawing, flash card and word
 * board buttons start their screens with no extras. Interstitial ads are requested at startup and
 * on each main-page tap, and a successful load shows the ad at once through the listener. A failed
 * load falls back to a StartApp ad. Back returns to the home page, and on the home page it ends
 * the app.
 */
package com.garnolix.lilchamps.free;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.garnolix.lilchamps.free.utils.Values;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MenuActivity extends BaseActivity{

    public static final String CLAZZ = "MenuActivity";
    /**
     * Set once in onCreate and read in onBackPressed, where its displayed child index is compared
     * with the Values menu constants to decide between going home and exiting.
     */
    ViewFlipper flipper;

    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String AD_UNIT_ID_IN = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Created once in onCreate and reused by every request; loadInterstitial, showInterstitial and
     * the ad listener all work on this one instance.
     */
    private InterstitialAd interstitialAd;

    private static final String LOG_TAG = "Interstitial";
	/**
	 * Fallback ad source, used only from onAdFailedToLoad when an interstitial request fails.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Wires every page's buttons and starts the first ad request; it must finish before any button
     * or back handling runs, since those rely on flipper and interstitialAd being set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

		// Runs before the first loadInterstitial, so the StartApp fallback in onAdFailedToLoad can
		// only run after the SDK has been initialised.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        
        //Home page Buttons
			Button home_btn_alpha = (Button)findViewById(R.id.letter_home_btn);
			Button home_btn_number = (Button)findViewById(R.id.number_home_btn);
			Button home_btn_shapes = (Button)findViewById(R.id.shapes_home_btn);
			Button home_btn_colors = (Button)findViewById(R.id.colors_home_btn);
			Button home_btn_animals = (Button)findViewById(R.id.animal_home_btn);
			Button home_btn_birds = (Button)findViewById(R.id.birds_home_btn);
			Button home_btn_fruits = (Button)findViewById(R.id.fruits_home_btn);
			Button home_btn_vegetables = (Button)findViewById(R.id.vegetables_home_btn);   
			Button home_btn_games = (Button)findViewById(R.id.games_home_btn);

			// The ad unit id and listener are set before the first loadAd, because the Mobile Ads
			// SDK requires the unit id before a request and a load that finished without a
			// listener would never be shown.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(AD_UNIT_ID_IN);
			
			interstitialAd.setAdListener(new AdListener(){
					      @Override
					      public void onAdLoaded(){
					        Log.d(LOG_TAG,"onAdLoaded");
							showInterstitial();
					      }
					      @Override
						    public void onAdFailedToLoad(int errorCode) {
						        String message = String.format(
						            "Interstitial Loading Ads (%s)",
						            getErrorReason(errorCode));
						        Toast.makeText(getApplicationContext(),
						            message, Toast.LENGTH_LONG).show();
						        Log.d(LOG_TAG, message);
								MenuActivity.this.startAppAd.showAd();
								MenuActivity.this.startAppAd.loadAd();
						            
						      }
					    });
			
			// First request at startup; when it succeeds, onAdLoaded displays it over the home
			// page.
			loadInterstitial();

			//Adding click listeners for the home page buttons
			home_btn_alpha.setOnClickListener(new OnClickListener(){
				// All nine home-page listeners, this one and the eight below, do the same thing
				// and slide the flipper to the home page.
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_number.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_shapes.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_colors.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_animals.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_fruits.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_birds.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_games.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});

			home_btn_vegetables.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					slideToHomeMenu();
				}
			});
        
        //Main page Buttons
			Button abcMenuBtn = (Button)findViewById(R.id.abcMenuBtn);
			Button numberMenuBtn = (Button)findViewById(R.id.numberMenuBtn);
			Button shapesMenuBtn = (Button)findViewById(R.id.shapesMenuBtn);
			Button colorMenuBtn = (Button)findViewById(R.id.colorMenuBtn);
			Button animalMenuBtn = (Button)findViewById(R.id.animalsMenuBtn);
			Button fruitsMenuBtn = (Button)findViewById(R.id.fruitsMenuBtn);
			Button birdsMenuBtn = (Button)findViewById(R.id.birdsMenuBtn);
			Button vegetableMenuBtn = (Button)findViewById(R.id.vegetableMenuBtn);
			Button gamesMenuBtn = (Button)findViewById(R.id.gamesMenuBtn1);

			//Adding click listeners for the main page buttons
			abcMenuBtn.setOnClickListener(new OnClickListener(){	    	
				// Each of the nine main-page buttons first requests a new interstitial and then
				// slides to the submenu picked by its Values constant; the ad itself shows later
				// through onAdLoaded.
				public void onClick(View view) {	    			
					loadInterstitial();
					slideToSubMenu(Values.LETTERS_MENU);
				}
			});

			numberMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {				
					loadInterstitial();
					slideToSubMenu(Values.NUMBER_MENU);
				}
			});

			shapesMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {
					loadInterstitial();
					slideToSubMenu(Values.SHAPES_MENU);
				}
			});

			colorMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {
					loadInterstitial();
					slideToSubMenu(Values.COLOR_MENU);
				}
			});

			fruitsMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {
					loadInterstitial();
					slideToSubMenu(Values.FRUITS_MENU);
				}
			});

			animalMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {
					loadInterstitial();
					slideToSubMenu(Values.ANIMAL_MENU);
				}
			});

			birdsMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {
					loadInterstitial();
					slideToSubMenu(Values.BIRDS_MENU);
				}
			});

			vegetableMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {
					loadInterstitial();
					slideToSubMenu(Values.VEGETABLE_MENU);
				}
			});

			gamesMenuBtn.setOnClickListener(new OnClickListener(){	    	
				public void onClick(View view) {
					loadInterstitial();
					slideToSubMenu(Values.GAMES_MENU);
				}
			});
        
        //Loading the various modes available on the main page
        //Adding click listeners for the various modes of the app
			Button drawingBtn = (Button)findViewById(R.id.drawing);
			// The three mode buttons start their activities directly, with no extras and no ad
			// step.
			drawingBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					launchDrawing();
				}
			});
			
			Button flashCardBtn = (Button)findViewById(R.id.race);
			flashCardBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					launchFlashCard();
				}
			});

			Button wordBoard = (Button)findViewById(R.id.wordBoard);
			wordBoard.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					launchWordBoard();
				}
			});			
        
			//Learning page Buttons
			Button letter_learn_btn = (Button)findViewById(R.id.letter_learn_btn);
			Button number_learn_btn = (Button)findViewById(R.id.number_learn_btn);
			Button shapes_learn_btn = (Button)findViewById(R.id.shapes_learn_btn);
			Button colors_learn_btn = (Button)findViewById(R.id.color_learn_btn);
			Button fruits_learn_btn = (Button)findViewById(R.id.fruits_learn_btn);        
			Button animals_learn_btn = (Button)findViewById(R.id.animal_learn_btn);
			Button vegetable_learn_btn = (Button)findViewById(R.id.vegetable_learn_btn); 
			Button birds_learn_btn = (Button)findViewById(R.id.birds_learn_btn);        
			
			//Adding click listeners for the learning page buttons
			letter_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					// Only the letters learning button tries to show an interstitial first;
					// showInterstitial shows one only if it is already loaded and otherwise just
					// logs, and the learning activity starts either way.
					showInterstitial();
					startLearningActivity("action_abc");
				}
			});	    		  

			number_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startLearningActivity("action_123");
				}
			});	    		  

			shapes_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startLearningActivity("action_shapes");
				}
			});

			colors_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startLearningActivity("action_color");
				}
			});

			fruits_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startLearningActivity("action_fruits");
				}
			});	    		  

			animals_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startLearningActivity("action_animal");
				}
			});
			
			birds_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startLearningActivity("action_birds");
				}
			});

			vegetable_learn_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startLearningActivity("action_vegetables");
				}
			});
			
			//Identify page Buttons
			Button letter_identify_btn = (Button)findViewById(R.id.letter_identify_btn);
			Button number_identify_btn = (Button)findViewById(R.id.number_identify_btn);
			Button color_identify_btn = (Button)findViewById(R.id.color_identify_btn);
			Button shapes_identify_btn = (Button)findViewById(R.id.shapes_identify_btn);
			Button fruits_identify_btn = (Button)findViewById(R.id.fruits_identify_btn);   
			Button animal_identify_btn = (Button)findViewById(R.id.animal_identify_btn);
			Button birds_identify_btn = (Button)findViewById(R.id.birds_identify_btn);
			Button vegetable_identify_btn = (Button)findViewById(R.id.vegetable_identify_btn);

			//Adding click listeners for the identify page buttons        
			letter_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){	    			  
					// Identify buttons use the same category strings as the learning buttons, so
					// both activities receive the same "action" value for a given category.
					startIdentifyActivity("action_abc");
				}
			});

			number_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){	    			  
					startIdentifyActivity("action_123");
				}
			});

			color_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startIdentifyActivity("action_color");
				}
			});

			shapes_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startIdentifyActivity("action_shapes");
				}
			});		

			fruits_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startIdentifyActivity("action_fruits");
				}
			});

			animal_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startIdentifyActivity("action_animal");
				}
			});
			
			birds_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startIdentifyActivity("action_birds");
				}
			});

			vegetable_identify_btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					startIdentifyActivity("action_vegetables");
				}
			});
        
    }

	/**
	 * The public (View) signature lets a layout's android:onClick attribute call it; it opens a
	 * store listing through a market: details URI, and startActivity throws
	 * ActivityNotFoundException if nothing on the device handles that scheme.
	 */
	public void kids_abc(View v){
	 Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="+"com.garnolix.kidsflashcards"));
		startActivity(intent);
	}
	/**
	 * Same store-listing pattern as kids_abc, pointed at a different package id; it is reachable
	 * only through a layout onClick binding, since nothing in this class calls it.
	 */
	public void no_ads(View v){
	 Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="+"com.garnolix.lilchamps2.pro"));
		startActivity(intent);
	}
     
    /**
     * Starts an asynchronous request whose result arrives through the listener set in onCreate,
     * then immediately tries to show whatever interstitial is already loaded.
     */
    public void loadInterstitial() {
       
       // Requests from the emulator and from the one listed device id are marked as test devices,
       // which the Mobile Ads SDK serves with test ads.
       AdRequest adRequest = new AdRequest.Builder()
              .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
              .addTestDevice("key")
              .build();
      
       interstitialAd.loadAd(adRequest);
      Log.d(LOG_TAG,"load Interstitial ");
		// The request above has not completed at this point, so this call can only show an ad
		// loaded earlier; otherwise it just logs.
		showInterstitial();
    }
    public void showInterstitial() {
    	Log.d(LOG_TAG,"showInterstitial");
       // Guards against showing before a load has completed; when isLoaded is false nothing is
       // displayed and only a log line is written.
       if (interstitialAd.isLoaded()) {
          interstitialAd.show();
    	  
       } else {
          Log.d(LOG_TAG,"Interstitial ad was not ready to be shown.");
       }
    }

	
/**
 * Turns a Mobile Ads error code into readable text for the failure toast and log, for example
 * ERROR_CODE_NETWORK_ERROR gives "Network Error".
 */
private String getErrorReason(int errorCode) {
        String errorReason = "";
        // Any code outside these four cases leaves the empty string, so the message becomes
        // "Interstitial Loading Ads ()".
        switch(errorCode) {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            errorReason = "Internal error";
            break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
            errorReason = "Invalid request";
            break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
            errorReason = "Network Error";
            break;
        case AdRequest.ERROR_CODE_NO_FILL:
            errorReason = "No fill";
            break;
        }
        return errorReason;
    }
    //Launch the draw sheet
    private void launchDrawing(){
        Intent intent = new Intent(this, DrawingActivity.class);
        startActivity(intent);
    }

    //Launch the flashcard game
    private void launchFlashCard(){
        Intent intent = new Intent(this, FlashCardGame.class);
        startActivity(intent);

    }

    //Launch the learning page
    private void startLearningActivity(String _action) {
        // The category string is stored under the extra key "action", the same key
        // startIdentifyActivity uses.
        Intent intent = new Intent(this, LearningActivity.class);
        intent.putExtra("action", _action);
        startActivity(intent);
    }

    private void launchWordBoard(){
        Intent intent = new Intent(this, WordBoard.class);
        startActivity(intent);
    }
    //Launch the identify page
    private void startIdentifyActivity(String _action) {
        Intent intent = new Intent(this, IdentifyActivity.class);
        intent.putExtra("action", _action);
        startActivity(intent);
    }

    /**
     * Uses the flipper's displayed child index: on the index equal to Values.HOME_MENU back leaves
     * the app, and on any other page it returns home.
     */
    @Override
    //Exit on the home menu, otherwise go back to it
    public void onBackPressed() {
        Log.d(CLAZZ, "onBackPressed Called");
        Log.d(CLAZZ, "Flipper child menu " + flipper.getDisplayedChild());
        if(flipper.getDisplayedChild() == Values.HOME_MENU){
            // finish closes this activity, and killProcess then ends the whole app process instead
            // of leaving it cached in the background.
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            super.onDestroy();

        }else{
            // From any submenu or the main page, back goes to the home page first, so leaving the
            // app takes a further back press there.
            slideToHomeMenu();
        }
    }

   

    @Override
    //Clean up
    public void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for a garbage collection, which it may ignore.
        System.gc();
    }
   
}
