package com.calvotra.fishin2go_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a device would and follows the activities it starts. */
public class GameHarness {

    /** Starts the manifest's launcher activity through its MAIN/LAUNCHER intent. */
    public static SplashActivity launch() {
	Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
	    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
	ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
	    .resolveActivity(main, 0);
	main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, main).setup().get();
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
	Intent next = shadowOf(from).getNextStartedActivity();
	if (!expected.getName().equals(next.getComponent().getClassName())) {
	    throw new AssertionError("started " + next.getComponent().getClassName());
	}
	return Robolectric.buildActivity(expected, next).setup().get();
    }
}
