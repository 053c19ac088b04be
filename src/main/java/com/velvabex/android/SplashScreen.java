/*
 * Decides at launch whether setup has already run. When Rescue_FirstTime reports true, it compares
 * the installed version code with the stored one, runs the bookmark step on a change, and opens
 * MainActivity at once. Otherwise it shows an indeterminate progress bar, creates the database,
 * and opens MainActivity after a two-second delay, only then marking setup as done.
 */
package com.velvabex.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity{
	
private final static long SPLASH_SCREEN_DELAY = 2000;
private Preference Preference = new Preference();
public Database data;
public Value_Class call = new Value_Class();
public int version;

@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	if (Preference.Rescue_FirstTime(getApplicationContext())){
		
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int versionCode =  packageInfo.versionCode;
			// A NameNotFoundException from this block is only logged, and MainActivity still
			// starts below.
			version = Preference.getVersion(getApplicationContext());
			
			// App was updated: migrate the old bookmarks
			if (versionCode != version)
				{
				// Setting the field keeps it in step with the stored version that setVersion
				// writes below.
				version = versionCode;
				
				data = new Database (getApplicationContext());
				data.open();
				data.getOldBookmarks();
				data.close();
				
				Preference.setVersion(getApplicationContext());
	    		Preference.setFirst_Time(getApplicationContext());
				}
			
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		Intent mainIntent = new Intent().setClass(SplashScreen.this, MainActivity.class);
	    startActivity(mainIntent);
	    finish();
	    		

	    
	}else
	    {
	// This call comes before setContentView because Android requires window features to be
	// requested first.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.splash_screen);
    ProgressBar barra = (ProgressBar) findViewById(R.id.progressBar1);
    barra.setIndeterminate(true);
    Database data = new Database (getApplicationContext());
    try {
        // The database must exist before MainActivity opens; a failure is logged and the splash
        // closes with setup not done, so the next launch tries again.
        data.createDataBase();
    } catch (IOException e) { e.printStackTrace(); finish(); return; }
    // The TimerTask runs on the Timer's background thread, so the setup flag is written only after
    // the delay, once MainActivity has been started.
    TimerTask task = new TimerTask() {
    @Override
    public void run() {
    	Intent mainIntent = new Intent().setClass(SplashScreen.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
        Preference.setFirst_Time(getApplicationContext());
    	}
    };
    Timer timer = new Timer();
    timer.schedule(task, SPLASH_SCREEN_DELAY);
   }
 }
}
