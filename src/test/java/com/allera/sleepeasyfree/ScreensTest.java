/*
 * Checks the screens other than Med3 through the intents they start. getNextStartedActivity takes
 * each started intent off the queue in turn, so every click is followed by exactly one read.
 * Covers the start list's rows, the More Apps list, the Contact buttons and the App Tips text.
 */
package com.allera.sleepeasyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherRowsStartTheirScreens() {
		Activity start = Robolectric.buildActivity(SleepEasy.class).setup().get();
		ListView list = start.findViewById(android.R.id.list);
		Class<?>[] screens = {Med3.class, Med3.class, Med3.class, App_Tips.class, More_Apps.class, Contact.class};
		// Only the Med3 rows carry a "med" extra, so getStringExtra gives null for the other three
		// rows.
		String[] meds = {"3", "4", "5", null, null, null};
		for (int i = 0; i < screens.length; i++) {
			shadowOf(list).performItemClick(i);
			Intent intent = started(start);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(meds[i], intent.getStringExtra("med"));
		}
	}

	@Test
	public void moreAppsListsAppsInTitleOrderAndOpensTheTappedOne() {
		More_Apps more = Robolectric.buildActivity(More_Apps.class).setup().get();
		ListView list = more.getListView();
		String[] titles = {"At Ease", "Attunement", "Relax and Rest", "Simply Being", "Walking Meditations"};
		assertEquals(titles.length, list.getCount());
		for (int i = 0; i < titles.length; i++) {
			// Rows are built straight from the adapter with no recycled view, so the check does
			// not depend on which rows the ListView has laid out.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.moreAppsRowTitle)).getText().toString());
		}
		View relax = list.getAdapter().getView(2, null, list);
		assertEquals("\"Extremely soothing music and the voice really helps you relax\"",
				((TextView) relax.findViewById(R.id.moreAppsRowDescription)).getText().toString());
		assertEquals(R.drawable.relax,
				shadowOf(((ImageView) relax.findViewById(R.id.moreAppsRowIcon)).getDrawable()).getCreatedFromResId());

		// Tapping row 2, Relax and Rest, must send a market details link for its app, not a web
		// page.
		shadowOf(list).performItemClick(2);
		Intent intent = started(more);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.calmapp.rest", intent.getDataString());
	}

	@Test
	public void contactButtonsOpenTheirLinks() {
		Contact contact = Robolectric.buildActivity(Contact.class).setup().get();
		// Buttons and links are paired by index, and the ids do not run in the links' order, so
		// keep both arrays in step when editing.
		int[] buttons = {R.id.Button03, R.id.Button02, R.id.Button01, R.id.button1};
		String[] links = {"http://www.calmapp.example/smartphone-apps/android-application-support/",
				"http://www.calmapp.example", "http://twitter.com/#!/calmapp",
				"http://www.facebook.com/pages/Calm-App/10000000000"};
		for (int i = 0; i < buttons.length; i++) {
			contact.findViewById(buttons[i]).performClick();
			Intent intent = started(contact);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(links[i], intent.getDataString());
		}
	}

	@Test
	public void appTipsShowsTheTips() {
		Activity tips = Robolectric.buildActivity(App_Tips.class).setup().get();
		// The first child under android.R.id.content is the root of whatever layout App_Tips set;
		// only its being shown is checked, not its text.
		View text = ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.isShown());
	}
}
