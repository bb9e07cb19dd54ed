/*
 * Lists every app from Apps and opens the link of the tapped one. onCreate copies the sorted
 * titles into a list for AppArrayAdapter. The click handler reads the title back at the tapped
 * position and looks up its link in the same Apps instance.
 */
package com.allera.sleepeasyfree;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * Menu class for showing a list of apps (from the 'Apps' class)
 *
 */

public class More_Apps extends ListActivity {

	Apps apps;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept in a field so onListItemClick looks titles up in the same table that produced the
		// rows.
		apps = new Apps();
		ArrayList<String> al = new ArrayList<String>();
		
		Iterator<String> i = apps.iterator();
		while( i.hasNext() ){
			al.add( i.next() );
		}
		
		setListAdapter(new AppArrayAdapter(this,al));
		
		getListView().setDividerHeight(2);    	
		getListView().setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id){
		
		// Get the clicked item
		final String element = (String) getListView().getItemAtPosition(position);
		// The item is a title that came from apps.iterator(), so getUrl finds it. The link may be
		// https or another URI scheme, and either is passed straight to ACTION_VIEW.
		final String url = apps.getUrl(element);
		
		final Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		
		startActivity(i);
		
	}

}
