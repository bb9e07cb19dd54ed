/*
 * Maps display names of music tracks to file paths. getId returns the path for a name, or null
 * when the name is unknown. Iteration yields names in sorted order, for example Brook, Lake, Music
 * 1.
 */
package com.allera.sleepeasyfree;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 
 * 
 * Class holding info about the available music pieces.
 * 
 * 
 *
 */

public class MusicData implements Iterable<String>  {
	
	private SortedMap<String,String> Data = new TreeMap<String,String>();
	
	public MusicData() {
		init();
	}
	
	public String getId(String s) {	 return Data.get(s);  }
	
	public Iterator<String> iterator() {
		return Data.keySet().iterator();
	}
	
	private void init() {
		
		// Music files
		
		Data.put("Music 1", "/sleepmp3/music1.ogg");
		Data.put("Music 2", "/sleepmp3/music2.ogg");
		Data.put("Music 3", "/sleepmp3/music3.ogg");
		Data.put("Ocean", "/sleepmp3/ocean.ogg");
		Data.put("Rain", "/sleepmp3/rain.ogg");
		// The key "Brook" points to stream.ogg, so display names and file names need not match.
		Data.put("Brook", "/sleepmp3/stream.ogg");
		Data.put("Lake", "/sleepmp3/lake.ogg");
		Data.put("Surf", "/sleepmp3/surf.ogg");
		
	}
	
}
