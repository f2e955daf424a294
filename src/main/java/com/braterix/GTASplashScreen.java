/*
 * Shows the splash layout for about two seconds, then opens Categories and finishes. onCreate
 * first logs the app's signing-key hash, then sets the layout and starts a background thread that
 * counts sleep time. When the count is done, or the sleep is interrupted, the thread's finally
 * block starts Categories with the "tab" extra. It does this only if the splash is neither
 * finishing nor being recreated.
 */
package com.braterix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GTASplashScreen extends Activity {
	
	/**
	 * While false, the loop keeps sleeping without advancing waited, so the countdown pauses
	 * instead of ending.
	 */
	protected boolean active = true;
	/**
	 * In milliseconds; with 100 ms steps and active left true, the loop sleeps 20 times before
	 * moving on.
	 */
	protected int splashtime = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		messageDigest();
		// splash screen view

		setContentView(R.layout.gtasplashscreen);


        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while(waited < splashtime) {
                       // sleep is Thread.sleep here because this anonymous class extends Thread;
                       // the UI thread is never blocked.
                       sleep(100);
                       if(active) {
                          waited += 100;
                       }
                    }
                } catch(InterruptedException e) {
                	e.printStackTrace();
                } finally {
                	// Inside finally, so Categories opens even when the sleep is interrupted; not once
                	// the splash was left (back) or is being recreated (rotation), whose new one opens it.
                	if (!isFinishing() && !isChangingConfigurations()) {
                		Intent intent = new Intent(GTASplashScreen.this,Categories.class);
                		intent.putExtra( "tab", 0);
                		startActivity(intent);
                		GTASplashScreen.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                		finish();
                	}
                    
                    
                }
            }
        };
        splashTread.start();
	}
	/**
	 * For each signing certificate, logs the Base64 of its "SHA" (SHA-1) digest under the tag
	 * KEYHASH. Every exception is printed and swallowed, so a failure here never stops the splash.
	 */
	private void messageDigest() {
		try{
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(),
					PackageManager.GET_SIGNATURES);
			for(Signature signature : info.signatures){
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KEYHASH",
						"====KEYHASH : " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
