/*
 * Fills a ListActivity with the six row labels using the stock one-line list item, and on a tap
 * builds an explicit intent for the class at the same index. ROWS and SCREENS must keep the same
 * length and order, because position indexes both.
 */
package com.allera.sleepeasyfree;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists the meditations and the other screens, and opens the one tapped.
 */
public class SleepEasy extends ListActivity {

	// Row i opens SCREENS[i]; the first three are Med3 with "med" 3, 4 and 5.
	private static final String[] ROWS = {"Sleep Affirmations", "Belly Breathing", "Relax into Sleep",
			"App Tips", "More Apps", "Contact"};
	private static final Class<?>[] SCREENS = {Med3.class, Med3.class, Med3.class,
			App_Tips.class, More_Apps.class, Contact.class};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ROWS));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, SCREENS[position]);
		if (SCREENS[position] == Med3.class) {
			// The number is sent as a string, so the receiving screen has to read it with
			// getStringExtra; getIntExtra would give its default.
			i.putExtra("med", String.valueOf(position + 3));
		}
		startActivity(i);
	}
}
