/*
 * Contact screen with four buttons. Each button opens a fixed web address through an ACTION_VIEW
 * intent, and the system picks the app that handles it. onCreate builds each intent once, and the
 * click listener that sends it captures it as a final local.
 */
package com.allera.sleepeasyfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Contact extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		
		// The button ids do not follow their purpose: Button03 is support, Button02 is the
		// website, and Button01 and button1 are the two social pages. Match by id when editing the
		// layout.
		Button support = (Button) findViewById(R.id.Button03);
		// startActivity throws ActivityNotFoundException if no installed app handles the view
		// intent. None of the listeners here catch it.
		final Intent goto_support = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.calmapp.example/smartphone-apps/android-application-support/"));
		support.setOnClickListener(new View.OnClickListener()	{		
        	public void onClick(View v) {
        		startActivity(goto_support);
        	}
		});

		Button website = (Button) findViewById(R.id.Button02);
		final Intent goto_website = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.calmapp.example"));
		website.setOnClickListener(new View.OnClickListener()	{		
    	    public void onClick(View v) {
    		startActivity(goto_website);
    	}
		});
		

		Button twitter = (Button) findViewById(R.id.Button01);
		final Intent goto_twitter = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://twitter.com/#!/calmapp"));
		twitter.setOnClickListener(new View.OnClickListener()	{		
    	public void onClick(View v) {
    		startActivity(goto_twitter);
    	}
		});

		Button facebook = (Button) findViewById(R.id.button1);
		final Intent goto_facebook = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Calm-App/10000000000"));
		facebook.setOnClickListener(new View.OnClickListener()	{		
    	public void onClick(View v) {
    		startActivity(goto_facebook);
    	}
		});

		
	}

}
