/*
 * Holds a fixed table of apps keyed by display title, each with an icon resource, a short quote
 * and a link. The constructor fills the table once and nothing changes it afterwards. Callers
 * iterate over the titles and then use a title to fetch its icon, description or link.
 */
package com.allera.sleepeasyfree;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class Apps implements Iterable<String>  {
	
	/**
	 * TreeMap keeps the titles in natural String order, which is case-sensitive. That order sets
	 * the row order of any list built by iterating.
	 */
	private SortedMap<String,app> Data = new TreeMap<String,app>();
	
	public class app {
		private int icon;
		private String description;
		private String url;
		
		app(int i, String d,String u) {	 
			icon=i; description=d; url=u;
		}

		public int getIcon() {	return icon;  }
		public String getDescription() {  return description; }
		public String getUrl() {  return url; }
	}
    
    public Apps() {
    	init();
    }
    
    /**
     * Data.get returns null for a title that is not in the map, so this getter and the two below
     * throw NullPointerException and never return a default.
     */
    public int getIcon(String s) {  return Data.get(s).getIcon();  } 
    public String getDescription(String s) {  return Data.get(s).getDescription();  }
    public String getUrl(String s) {  return Data.get(s).getUrl();  }

    public Iterator<String> iterator() {
    	return new idIterator();
    }
    
    /**
     * Implements a custom Iterator which iterates over the app titles
     */
    public class idIterator implements Iterator<String> {
    	Iterator<String>DataIterator;
    	
    	idIterator() {
    		// Wraps the live key-set iterator. Data is private and only init adds to it, so the
    		// set does not change while iteration runs.
    		DataIterator = Data.keySet().iterator();
    	}
    	
		public boolean hasNext() {
			return DataIterator.hasNext();
		}

		public String next() {
			return DataIterator.next();
		}

		/**
		 * Empty body, so a call to remove drops nothing from the table and is silently ignored.
		 */
		public void remove() {
			// Nothing
		}
    }
        
    /**
     * Each key is the title shown to the user. Adding a put here adds a row wherever the titles
     * are iterated, and reusing a title replaces the earlier entry.
     */
    private void init() {
    	
    	// Setup apps info
    	
    	Data.put("Attunement", new app(R.drawable.aicon,"\"It is the most beautiful music I've ever heard.It really speaks to me on a deep, deep level\"",
    	        "https://market.android.com/details?id=calmapp.attunement"));

	      Data.put("Relax and Rest", new app(R.drawable.relax,"\"Extremely soothing music and the voice really helps you relax\"",
	          "market://details?id=com.calmapp.rest"));
	    
	      Data.put("Simply Being", new app(R.drawable.icon_sb,"\"I was looking for a time out for my brain and this was it. What a great way to unwind!\"",
	    		  "https://market.android.com/details?id=com.calmapp.Relax1"));

	      Data.put("At Ease", new app(R.drawable.ateaseicon,"\"A must have! suffered with bad anxiety for years and this has been a wonderful help.\"", 
	          "https://market.android.com/details?id=com.calmapp.atease"));
	    
          Data.put("Walking Meditations", new app(R.drawable.walkicon,"\"Meditate while you walk to get deeply in touch with your body and senses.\"", 
            "https://market.android.com/details?id=com.calmapp.walking"));
	    
    }
            
}
