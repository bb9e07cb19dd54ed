/*
 * Shows the static tips screen from the apptips layout and does nothing else.
 */
package com.allera.sleepeasyfree;

import android.app.Activity;
import android.os.Bundle;

public class App_Tips extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apptips);
	}
}
