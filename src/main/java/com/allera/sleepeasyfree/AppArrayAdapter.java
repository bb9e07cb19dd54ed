/*
 * Builds one list row per app title: each row is inflated from the more_apps_row layout, and its
 * icon and description are looked up by title in an Apps table that this adapter creates for
 * itself. Every title passed in must therefore be a key of Apps.
 */
package com.allera.sleepeasyfree;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 *
 * Array Adapter for displaying list of apps
 *
 */

public class AppArrayAdapter extends ArrayAdapter<String>{
	
	private final Activity context;
	private final ArrayList<String> appTitles;
	Apps apps = new Apps();
	
	/**
	 * The same list goes to the superclass, which takes the row count from it, and is kept here so
	 * getView can read a title by position.
	 */
	public AppArrayAdapter(Activity context, ArrayList<String> AppTitles) {
		super(context, R.layout.more_apps_row, AppTitles);
		this.context = context;
		this.appTitles = AppTitles;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used.
		View rowView = context.getLayoutInflater().inflate(
				R.layout.more_apps_row, null, true);
		
		ImageView icon = (ImageView) rowView.findViewById(R.id.moreAppsRowIcon);
		TextView title = (TextView) rowView.findViewById(R.id.moreAppsRowTitle);
		TextView description = (TextView) rowView.findViewById(R.id.moreAppsRowDescription);
		
		String appTitle = appTitles.get(position);
		
		// Set row values
		icon.setImageResource( apps.getIcon(appTitle) );
		title.setText(appTitle);
		// Apps looks titles up in a map, so a title that is not a key there makes these lookups
		// fail instead of leaving a blank row.
		description.setText( apps.getDescription(appTitle) );
		
		return rowView;
	}
	
}
