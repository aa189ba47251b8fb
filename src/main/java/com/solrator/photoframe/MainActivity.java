/*
 * Home screen that starts the StartApp SDK and preloads an ad, wires seven buttons to navigation,
 * sharing, rating and policy actions, measures a test image after layout, asks for permissions if
 * needed and stores the save folder path. Opening My Creations goes through the ad when one is
 * ready. MainAdListener is the display listener passed for that ad, and lastClickedViewId records
 * which button set it off.
 */
package com.solrator.photoframe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.mycreation.activity.MyCreationActivity;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

public class MainActivity extends Activity implements View.OnClickListener {
	private final int requestCode = 101;

	private com.startapp.android.publish.adsCommon.StartAppAd ad = new com.startapp.android.publish.adsCommon.StartAppAd(this);  
	protected int lastClickedViewId;

	private com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener adListener; 
	ImageView heightTestView;
	
	private void setClickListeners() {
		findViewById(R.id.iBtnStartCreation).setOnClickListener(this);
		findViewById(R.id.ivBtnCreation).setOnClickListener(this);
		findViewById(R.id.ivShareApp).setOnClickListener(this);
		findViewById(R.id.ivRateApp).setOnClickListener(this);
		findViewById(R.id.ivMoreApp).setOnClickListener(this);
		findViewById(R.id.ivLike).setOnClickListener(this);
		findViewById(R.id.ivPrivacy).setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash ad is turned off and the SDK is initialized before initAds asks for an ad.
		com.startapp.android.publish.adsCommon.StartAppAd.disableSplash();
		
		com.startapp.android.publish.adsCommon.StartAppSDK.init(this, getString(R.string.startapp_id),false);
		setContentView(R.layout.startmenulayout);
		
		initAds();
		
		setClickListeners();

        heightTestView = findViewById(R.id.ivHeightTest);
        // Posted to run after the current layout pass; the runnable copies the drawable's
        // intrinsic size into AppUtils.
        heightTestView.post(new ReadImageSizeRunnable(this));

		// Permissions are requested with code 101 only when missing. onCreate carries on either
		// way, so the folder path below is set before any answer comes back.
		if(!AppUtils.hasPermissions(this)){
			AppUtils.requestPermissions(this, requestCode);
		}
		PrefStore pref = PrefStore.getInstance(this);
		// The save folder is the external storage root plus the app name, kept both in AppUtils
		// and in PrefStore under key_folder_path.
		AppUtils.savedDirectory = Environment.getExternalStorageDirectory().toString()+"/"+getResources().getString(R.string.app_name);
		pref.putString("key_folder_path", AppUtils.savedDirectory);
	}

	   public void initAds(){
		   
		   
		    ad.loadAd(com.startapp.android.publish.adsCommon.StartAppAd.AdMode.AUTOMATIC);
		    // The listener is only created here; it is passed to showAd when My Creations is
		    // tapped.
		    adListener = new MainAdListener(this);
		}
	
    private void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
					.show();
		}
	}

	private void shareApp() {
		Intent i = new Intent(Intent.ACTION_SEND);
		// Shares the app name and this package's store link as plain text.
		i.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + "Try it Now : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
		i.setType("text/plain");
		startActivity(i);
	}

	private void openCategoryList() {
		// Both openCategoryList and openMyCreations finish this activity after starting the next
		// screen.
		startActivity(new Intent(MainActivity.this, ActivityCategoryList.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
	
	final void openMyCreations() {
		startActivity(new Intent(MainActivity.this, MyCreationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
	}

	private void openPrivacyPolicy() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://policy.example/privacy"));
		startActivity(i);
	}

	private void openMoreApps() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=pub:" + AppUtils.developerName));
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
					.show();
		}
	}
	

    @Override
    public void onBackPressed() {
    	  // Back goes to ExitActivity and closes this screen instead of leaving the app directly.
    	  startActivity(new Intent(this, ExitActivity.class));
    	  finish(); 
    }


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iBtnStartCreation:
			openCategoryList();
			break;
		case R.id.ivBtnCreation:
			lastClickedViewId = R.id.ivBtnCreation;
			// If no ad is loaded, My Creations opens at once.
			if(ad.isReady()){
				ad.showAd(adListener);
			}else{
				openMyCreations();
			}
			break;
		case R.id.ivShareApp:
			shareApp();
			break;
		// Rate and Like both open the market page.
		case R.id.ivRateApp:
		case R.id.ivLike:
			rateApp();
			break;
		case R.id.ivPrivacy:
			openPrivacyPolicy();
			break;
		case R.id.ivMoreApp:
			openMoreApps();
			break;
		}
	}
}
