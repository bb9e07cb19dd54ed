/*
 * A LinearLayout that adds nothing of its own. Its only constructor takes attributes, which is the
 * form layout inflation calls, so it is built from XML.
 */
package com.allera.sleepeasyfree;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The about panel on the meditation screen. Its see-through look comes from the background that
 * the med3 layout gives it.
 */
public class TransparentPanel extends LinearLayout {

	public TransparentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
