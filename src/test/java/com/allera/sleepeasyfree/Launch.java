/*
 * Finds the launcher activity through the package manager instead of naming a class, and builds it
 * with that intent through Robolectric. It then prints the activity's title and each list row. It
 * asserts nothing, so it fails only when something along the way throws.
 */
package com.allera.sleepeasyfree;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a phone's launcher does, from the package's launch intent,
 * and prints the rows it shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.allera.sleepeasyfree");
		Activity start = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// android.R.id.list is the id a ListActivity's list carries; without such a view, getCount
		// below throws.
		ListView list = start.findViewById(android.R.id.list);
		System.out.println(start.getTitle());
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
	}
}
