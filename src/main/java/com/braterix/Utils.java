package com.braterix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

	/**
	 * Starts the given screen from activity, with the bundle's extras when one is given.
	 */
	public static void goToPage(Activity activity, Class<?> page, Bundle bundle) {
		// No flags are set, so the calling screen stays on the back stack unless it finishes
		// itself.
		Intent intent = new Intent(activity, page);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	public static void showSToast(Context context, String msg) {
		// Always a short toast.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
