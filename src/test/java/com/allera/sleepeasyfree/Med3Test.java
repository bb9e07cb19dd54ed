/*
 * Drives the Med3 meditation screen under Robolectric and checks it from outside: player holds the
 * voice and player2 the music. Each test opens the screen with a "med" extra, then taps play or
 * reset or picks spinner items. It then reads the players' shadow state, the button images,
 * visibility and saved volumes. Main-looper messages run only when a test calls idle or idleFor,
 * so the music fade moves forward only when a test lets time pass.
 */
package com.allera.sleepeasyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class Med3Test {

	/**
	 * Runs before every test. ShadowMediaPlayer needs media info for a source before it can
	 * prepare it, and the second argument, 0, makes preparation take no simulated time. With
	 * tracks this long, a voice ends only when a test calls invokeCompletionListener.
	 */
	@Before
	public void tracksLastHours() {
		// The placeholder tracks are not decoded here: each is given ten hours.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(36_000_000, 0));
	}

	/**
	 * setup runs onCreate, onStart and onResume before returning, so the players and views are
	 * ready. The extra is a string, as SleepEasy sends it.
	 */
	private static Med3 open(String med) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Med3.class).putExtra("med", med);
		return Robolectric.buildActivity(Med3.class, intent).setup().get();
	}

	/**
	 * Gives the resource id the view's current drawable was made from, which is how tests tell the
	 * play and pause images apart.
	 */
	private static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * The spinner's selection callback arrives as a posted message, so the main looper is idled to
	 * let Med3 react before the test asserts.
	 */
	private static void choose(Med3 med, int spinnerId, String text) {
		shadowOf((Spinner) med.findViewById(spinnerId)).selectItemWithText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void play(Med3 med) {
		med.findViewById(R.id.imageButton1).performClick();
	}

	/** Leaves the music playing alone after the voice, with the fade due 30 ms later. */
	private static void playMusicOnly(Med3 med) {
		choose(med, R.id.spinner2, "none");
		play(med);
		// Forcing completion stands in for the voice reaching its end, which would otherwise take
		// the full faked length.
		shadowOf(med.player).invokeCompletionListener();
	}

	@Test
	public void opensEachMeditation() {
		// Each row holds the "med" extra, the window title, the large title with the spacing the
		// screen shows, and the about text.
		String[][] meds = {
				{"3", "Sleep Affirmations   (2:40)", "   Sleep Affirmations", "Listening to these affirmations can help set the stage for sleep."},
				{"4", "Belly Breathing   (5:36)", "Belly              Breathing", "Guide to the practice of belly breathing, a very easy, enjoyable way to relax."},
				{"5", "Relax into Sleep   (13:08)", "       Relax into          Sleep", "Guided meditation to help you let go and relax, so that sleep comes effortlessly on its own."}};
		int[] pictures = {R.drawable.auroraborealismoon, R.drawable.shootingstar, R.drawable.moonandgrass};
		int[] voices = {R.raw.affirm, R.raw.belly, R.raw.sleep};
		for (int i = 0; i < meds.length; i++) {
			Med3 med = open(meds[i][0]);
			assertEquals(meds[i][1], med.getTitle().toString());
			assertEquals(pictures[i], image(med.findViewById(R.id.imageView1)));
			TextView bigTitle = med.findViewById(R.id.textView5);
			assertEquals(meds[i][2], bigTitle.getText().toString());
			assertTrue(bigTitle.isShown());
			assertEquals(meds[i][3], ((TextView) med.findViewById(R.id.location_description)).getText().toString());
			assertEquals(voices[i], shadowOf(med.player).getSourceResId());
		}
		// An unknown number falls back to the affirmation voice and an empty about text, so the
		// screen still opens.
		Med3 unknown = open("9");
		assertEquals(R.raw.affirm, shadowOf(unknown.player).getSourceResId());
		assertEquals("", ((TextView) unknown.findViewById(R.id.location_description)).getText().toString());
	}

	@Test
	public void playPausesAndResumesOnlyTheMusicAfterTheVoice() {
		Med3 med = open("3");
		ImageButton playButton = med.findViewById(R.id.imageButton1);
		// The first tap starts both players, shows the pause image and reveals the reset button;
		// the second tap undoes all three.
		play(med);
		assertTrue(med.player.isPlaying());
		assertTrue(med.player2.isPlaying());
		assertEquals(R.drawable.pause, image(playButton));
		assertEquals(View.VISIBLE, med.findViewById(R.id.ImageButton01).getVisibility());

		play(med);
		assertFalse(med.player.isPlaying());
		assertFalse(med.player2.isPlaying());
		assertEquals(R.drawable.play1, image(playButton));
		assertEquals(View.GONE, med.findViewById(R.id.ImageButton01).getVisibility());

		// After the voice ends, the next tap pauses the music alone and leaves playeroff at 0. The
		// tap after that resumes only the music, since the voice is done.
		play(med);
		shadowOf(med.player).invokeCompletionListener();
		play(med);
		assertEquals(0, med.playeroff);
		assertFalse(med.player2.isPlaying());
		play(med);
		assertTrue(med.player2.isPlaying());
		assertFalse(med.player.isPlaying());
	}

	@Test
	public void resetFollowsWhatIsPlaying() {
		Med3 med = open("3");
		View reset = med.findViewById(R.id.ImageButton01);
		ImageButton playButton = med.findViewById(R.id.imageButton1);

		// Voice playing: both players are replaced by fresh ones.
		play(med);
		MediaPlayer voice = med.player, music = med.player2;
		reset.performClick();
		assertEquals(State.END, shadowOf(voice).getState());
		assertEquals(State.END, shadowOf(music).getState());
		assertFalse(med.player.isPlaying());
		assertFalse(med.player2.isPlaying());
		assertEquals(R.drawable.play1, image(playButton));
		assertEquals(View.GONE, reset.getVisibility());

		// Music only, paused and resumed: the music is replaced, the pending fade is dropped and
		// the next play starts the voice again.
		playMusicOnly(med);
		play(med);
		play(med);
		music = med.player2;
		reset.performClick();
		assertEquals(State.END, shadowOf(music).getState());
		MediaPlayer fresh = med.player2;
		// A full second is far past the 30 ms fade delay, so a fade still queued would already
		// have replaced player2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(fresh, med.player2);
		assertEquals(R.drawable.play1, image(playButton));

		// Nothing playing: a new music player is made.
		reset.performClick();
		assertNotSame(fresh, med.player2);
		assertEquals(View.GONE, reset.getVisibility());
		// After that reset, play starts from the voice again.
		play(med);
		assertTrue(med.player.isPlaying());
	}

	@Test
	public void volumesAreSetSavedAndRestored() {
		Med3 med = open("3");
		((SeekBar) med.findViewById(R.id.seekBar2)).setProgress(70);
		((SeekBar) med.findViewById(R.id.seekBar1)).setProgress(25);
		// Progress maps to volume as progress / 100: 70 gives 0.7 on the music and 25 gives 0.25
		// on the voice.
		assertEquals(0.7f, shadowOf(med.player2).getLeftVolume(), 1e-6);
		assertEquals(0.25f, shadowOf(med.player).getLeftVolume(), 1e-6);
		// Each volume lives in its own preferences file under a key of the same name, which is
		// what a later screen reads.
		assertEquals(0.7f, med.getSharedPreferences("MVolume", 0).getFloat("MVolume", 0), 1e-6);
		assertEquals(0.25f, med.getSharedPreferences("VVolume", 0).getFloat("VVolume", 0), 1e-6);

		// A different meditation reads both saved values back into the seek bars and applies the
		// voice volume to its new player.
		Med3 again = open("4");
		assertEquals(70, ((SeekBar) again.findViewById(R.id.seekBar2)).getProgress());
		assertEquals(25, ((SeekBar) again.findViewById(R.id.seekBar1)).getProgress());
		assertEquals(0.25f, shadowOf(again.player).getLeftVolume(), 1e-6);
	}

	@Test
	public void spinnersChooseTheTrackAndTheTime() {
		Med3 med = open("3");
		play(med);
		// Choosing a track while the voice plays stops it, shows the play image and loads the
		// chosen track into player2.
		choose(med, R.id.spinner1, "Rain");
		assertFalse(med.player.isPlaying());
		assertEquals(R.drawable.play1, image(med.findViewById(R.id.imageButton1)));
		assertEquals(R.raw.rain, shadowOf(med.player2).getSourceResId());
		choose(med, R.id.spinner1, "Music");
		assertEquals(R.raw.music1, shadowOf(med.player2).getSourceResId());
		// Music alone playing: the old track is freed, not left sounding.
		playMusicOnly(med);
		MediaPlayer music = med.player2;
		choose(med, R.id.spinner1, "Rain");
		assertEquals(State.END, shadowOf(music).getState());

		// Times map to milliseconds as minutes × 60,000, so 5 min is 300,000 and 1 hour is
		// 3,600,000, while "none" gives 30, the delay playMusicOnly relies on.
		String[] times = {"5 min", "10 min", "20 min", "30 min", "45 min", "1 hour", "none"};
		int[] durations = {300000, 600000, 1200000, 1800000, 2700000, 3600000, 30};
		for (int i = times.length - 1; i >= 0; i--) {
			choose(med, R.id.spinner2, times[i]);
			assertEquals(times[i], durations[i], med.duration);
		}
	}

	@Test
	public void musicFadesAfterTheVoiceAndFreshPlayersAreLeft() {
		Med3 med = open("3");
		playMusicOnly(med);
		MediaPlayer music = med.player2;
		// Pausing and resuming the music alone leaves playeroff at 0 until the fade.
		play(med);
		play(med);
		// The fade steps every 30 ms on the main looper instead of sleeping through it there.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		assertSame(music, med.player2);
		// After one 30 ms step the same player is still fading, its volume already under the
		// chosen music volume.
		assertTrue(shadowOf(music).getLeftVolume() < med.musicVolume);
		// Fifteen seconds lets the fade finish. The faded player is released and a stopped one
		// replaces it at full music volume. The voice is prepared again, playeroff goes back to 1,
		// and the screen returns to its idle look.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(State.END, shadowOf(music).getState());
		assertNotSame(music, med.player2);
		assertFalse(med.player2.isPlaying());
		assertEquals(State.PREPARED, shadowOf(med.player).getState());
		assertEquals(med.musicVolume, shadowOf(med.player2).getLeftVolume(), 1e-6);
		assertEquals(1, med.playeroff);
		assertEquals(R.drawable.play1, image(med.findViewById(R.id.imageButton1)));
		assertEquals(View.GONE, med.findViewById(R.id.ImageButton01).getVisibility());
	}

	@Test
	public void aboutPanelShowsAndHides() {
		Med3 med = open("4");
		View panel = med.findViewById(R.id.popup_window);
		View show = med.findViewById(R.id.button1);
		// The panel starts hidden; showing it hides its own button until hide_popup_button brings
		// that button back.
		assertEquals(View.GONE, panel.getVisibility());
		show.performClick();
		assertTrue(panel.isShown());
		assertEquals(View.GONE, show.getVisibility());
		assertEquals("About this Meditation", ((TextView) med.findViewById(R.id.location_name)).getText().toString());
		assertTrue(med.findViewById(R.id.location_description).isShown());
		med.findViewById(R.id.hide_popup_button).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertTrue(show.isShown());
	}

	@Test
	public void backStopsPlaybackAndFinishesThroughTheAd() {
		Med3 med = open("3");
		play(med);
		MediaPlayer voice = med.player, music = med.player2;
		// Finishing goes by way of the ad. The stub ad closes during show, so isFinishing can be
		// checked straight away.
		med.onBackPressed();
		assertEquals(State.END, shadowOf(voice).getState());
		assertEquals(State.END, shadowOf(music).getState());
		assertTrue(med.isFinishing());

		Med3 musicOnly = open("3");
		playMusicOnly(musicOnly);
		music = musicOnly.player2;
		musicOnly.onBackPressed();
		assertEquals(State.END, shadowOf(music).getState());
		// With only the music playing, back must also drop the pending fade: a second later
		// player2 is still the released player, not a new one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(music, musicOnly.player2);
		assertTrue(musicOnly.isFinishing());
	}
}
