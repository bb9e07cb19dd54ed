/*
 * Checks the two catalogues through their iteration order and lookups. MusicData yields track
 * names sorted by name and gives null for an unknown name. Apps yields titles in title order and
 * throws on an unknown one.
 */
package com.allera.sleepeasyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CatalogueTest {

	/**
	 * Copies the names in iteration order, so the assertions check the order each catalogue gives
	 * and not just its contents.
	 */
	private static List<String> names(Iterable<String> catalogue) {
		List<String> names = new ArrayList<String>();
		for (String name : catalogue) {
			names.add(name);
		}
		return names;
	}

	@Test
	public void musicDataListsNamesAlphabeticallyAndFindsPaths() {
		MusicData music = new MusicData();
		assertEquals(Arrays.asList("Brook", "Lake", "Music 1", "Music 2", "Music 3", "Ocean", "Rain", "Surf"), names(music));
		assertEquals("/sleepmp3/stream.ogg", music.getId("Brook"));
		assertNull(music.getId("Thunder"));
	}

	@Test
	public void appsListsTitlesInOrderAndRefusesAnUnknownOne() {
		Apps apps = new Apps();
		assertEquals(Arrays.asList("At Ease", "Attunement", "Relax and Rest", "Simply Being", "Walking Meditations"), names(apps));
		assertThrows(NullPointerException.class, () -> apps.getUrl("Unknown"));
	}
}
