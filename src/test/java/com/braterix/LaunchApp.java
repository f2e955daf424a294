/*
 * Starts the launcher splash and waits up to about ten seconds for the screen it starts. It then
 * builds that screen from the started intent and prints the text of its visible text views to
 * standard output. print walks the view tree depth first, in child order.
 */
package com.braterix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would: the launcher GTASplashScreen, then the screen it asks for.
 * Not a test (the suite skips it); run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.buildActivity(GTASplashScreen.class).setup().get();
		System.out.println("Started " + splash.getClass().getSimpleName());
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		// The class named by the intent's component is loaded by reflection and must be an
		// Activity subclass; the intent is passed on so the screen sees its extras.
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println("Reached " + screen.getClass().getSimpleName() + ", showing:");
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Visible TextViews, buttons among them, print one indented line each. Other view groups
		// are searched child by child, and any other view prints nothing.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
