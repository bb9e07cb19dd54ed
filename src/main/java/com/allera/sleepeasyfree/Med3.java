package com.allera.sleepeasyfree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Plays a voice track (player) together with looping music (player2). When the voice ends, the
 * music keeps playing for duration ms, then fades and stops.
 */
public class Med3 extends Activity {
	
	private ImageButton playButton, resetButton;
	private Runnable r;
	private SeekBar musicSeekBar, voiceSeekBar;
	private Handler handler;
	
	float voiceVolume = (float) .8;//start volume
	float musicVolume = (float) .5;//start volume
	MediaPlayer player, player2;
	int mp3 = R.raw.affirm;//voice track: affirmations (3), belly breathing (4), or relax into sleep (5).
	int music1 = R.raw.music1;//start music
	int volume = 100;//start volume for music
	/**
	 * Default of 30 s until the time spinner sets a value; it is read only when the voice track
	 * completes.
	 */
	int duration = 30000;//time in milliseconds the music keeps playing after the voice track ends
	/**
	 * 1 means play starts the voice. 0 means the voice has already finished and only the music
	 * resumes. The fade and reset set it back to 1.
	 */
	int playeroff = 1;
	String info;
	String title;
	String med;
	String musicName;
	Bundle extras;
	ImageView view;
	TextView bigTitle;
	InterstitialAd mInterstitialAd;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.med3);
		
		/**
		 * Setup interstitial banner
		 * 
		 */
		
		mInterstitialAd = new InterstitialAd(this);
		// The ad is requested at creation so it can be ready by the time back is pressed. Closing
		// it finishes the screen.
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
				finish();
		    }
		});
		
		// Requires a "med" extra. Without extras or without that key, this line or the next
		// throws.
		extras = getIntent().getExtras();
		med = extras.getString("med");
	    view = (ImageView) findViewById(R.id.imageView1);
		bigTitle = (TextView) findViewById(R.id.textView5);
		
		// Only "3", "4" and "5" are handled. Any other value keeps the affirmation track and
		// leaves info null.
		if (med.equals("3")) {  
		    setTitle("Sleep Affirmations   (2:40)");
		    view.setImageResource(R.drawable.auroraborealismoon);
		    bigTitle.setText("   Sleep Affirmations");
		    info = "Listening to these affirmations can help set the stage for sleep.";
		    mp3 = R.raw.affirm;
		} //Affirmations

		if (med.equals("4")) {  
		    setTitle("Belly Breathing   (5:36)");
		    view.setImageResource(R.drawable.shootingstar);
		    bigTitle.setText("Belly              Breathing");
		    info = "Guide to the practice of belly breathing, a very easy, enjoyable way to relax.";
		    mp3 = R.raw.belly;
		} //Belly Breathing

		if (med.equals("5")) {  
		    setTitle("Relax into Sleep   (13:08)");
		    view.setImageResource(R.drawable.moonandgrass);
            bigTitle.setText("       Relax into          Sleep");
		    info = "Guided meditation to help you let go and relax, so that sleep comes effortlessly on its own.";
		    mp3 = R.raw.sleep;
		} //Sleep

		/**
		 * Get Volume/Music preferences
		 */
		SharedPreferences pref4 = getApplicationContext().getSharedPreferences("VVolume",MODE_PRIVATE);
		// Saved volumes replace the field defaults, with 0.5 when nothing is saved yet. Each
		// volume has its own preferences file, keyed by the same name.
		voiceVolume = pref4.getFloat("VVolume", (float) .5); //Voice Volume
		SharedPreferences pref5 = getApplicationContext().getSharedPreferences("MVolume",MODE_PRIVATE);
		musicVolume = pref5.getFloat("MVolume", (float) .5); //Music Volume

		musicSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		voiceSeekBar = (SeekBar) findViewById(R.id.seekBar1);

		// Must run before the setVolume calls below, because it creates both players.
		initControls();
		
		voiceSeekBar.setMax(100);
		musicSeekBar.setMax(100);
		// Volume 0..1 maps to progress 0..100, e.g. 0.5 gives 50. The cast truncates, so a
		// quotient just under a whole step drops one step.
		musicSeekBar.setProgress((int) (musicVolume/(float)0.01));
		voiceSeekBar.setProgress((int) (voiceVolume/(float)0.01));
		music1 = R.raw.music1;
		player.setVolume(voiceVolume, voiceVolume);
		player2.setVolume(musicVolume, musicVolume);
		// Listeners are attached after the initial progress is set, so restoring the saved values
		// neither fires them nor re-saves.
		musicSeekBar.setOnSeekBarChangeListener(VolumeChange);
		voiceSeekBar.setOnSeekBarChangeListener(VolumeChange2);

		// The net effect is hidden; it shows only once playback starts.
		resetButton.setVisibility(View.VISIBLE);
		resetButton.setVisibility(View.GONE);
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                // Voice playing: both players are released and recreated, so the next play starts
                // from the beginning.
                if (player.isPlaying()) {
            		player.pause();
                	player2.pause();
                	player.release();
                	player2.release();
        			resetButton.setVisibility(View.GONE);
            		player = MediaPlayer.create(getBaseContext(), mp3);
            		player2 = MediaPlayer.create(getBaseContext(), music1);
            		playButton.setImageResource(R.drawable.play1);
                }
                else if (player2.isPlaying()) {
                	player2.pause();
            		// The field r is never assigned, so null is passed. That removes every pending
            		// callback on handler, including a scheduled fade.
            		handler.removeCallbacksAndMessages(r);
                	player2.release();
                	player2 = MediaPlayer.create(getBaseContext(), music1);
                	playeroff = 1;//the next play starts the voice again
        			resetButton.setVisibility(View.GONE);
            		playButton.setImageResource(R.drawable.play1);                     
                } 
                else {
        			resetButton.setVisibility(View.GONE);
            		player2.release();
            		player2 = MediaPlayer.create(getBaseContext(), music1);
            		playButton.setImageResource(R.drawable.play1);                     
                }
			}
		});
		
		//dropdown/spinner menu setup
		
		Spinner s = (Spinner) findViewById(R.id.spinner1);
		// Entries come from R.array.tracks. The listener matches them by their display text.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource( 
		          this, R.array.tracks, R.layout.spinner1textview);//custom layout for textview size, font etc.
		adapter.setDropDownViewResource( 
		        android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		// A Spinner reports its initial selection too, so the music player is recreated once
		// during startup.
		s.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		
		//start spinner2
		
		Spinner s2 = (Spinner) findViewById(R.id.spinner2);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource( 
		          this, R.array.times, R.layout.spinner1textview2);//custom layout for textview size etc.
		adapter2.setDropDownViewResource( 
		        android.R.layout.simple_spinner_dropdown_item);
		s2.setAdapter(adapter2);
		s2.setOnItemSelectedListener(new MyOnItemSelectedListener2());
		
		
        //Start popup window
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window);
        // The about panel stays hidden until the show button is pressed.
        popup.setVisibility(View.GONE);
        
        Animation animShow = AnimationUtils.loadAnimation( this, R.anim.popup_show);
        Animation animHide = AnimationUtils.loadAnimation( this, R.anim.popup_hide);
        
        Button showButton = (Button) findViewById(R.id.button1);
        Button hideButton = (Button) findViewById(R.id.hide_popup_button);
        
        showButton.setOnClickListener(
          new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
              popup.setVisibility(View.VISIBLE);
              popup.startAnimation(animShow);
              // The show button is hidden and disabled while the panel is open; the hide button
              // reverses this.
              showButton.setEnabled(false);
              showButton.setVisibility(View.GONE);
              hideButton.setEnabled(true);
            }
          }
        );
        
        hideButton.setOnClickListener(
            new View.OnClickListener() {
              
              @Override
              public void onClick(View view) {
                popup.startAnimation(animHide);
                showButton.setEnabled(true);
                hideButton.setEnabled(false);
                popup.setVisibility(View.GONE);
                showButton.setVisibility(View.VISIBLE);
              }
            }
        );
        
		TextView locationName = (TextView) findViewById(R.id.location_name);
		locationName.setText("About this Meditation");
		TextView locationDescription = (TextView) findViewById(R.id.location_description);
		// Null when med was not recognised.
		locationDescription.setText(info);
        //End popup window
        


}
	
	protected void onResume() {//every time app opens
		super.onResume();
		Log.i("Info", "Resume");
	}

	/**
	 * Drives the music player (player2) from musicSeekBar. Progress /100 gives the volume, e.g. 75
	 * gives 0.75. It is saved on every change, and commit writes synchronously.
	 */
	private SeekBar.OnSeekBarChangeListener VolumeChange = new SeekBar.OnSeekBarChangeListener() {	
		
	    int index;

		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
			 index = arg0.getProgress();//gets the current progress on the SeekBar.
			 player2.setVolume(index/(float)100, index/(float)100);//changes volume relative to a max value of 1 (because of (float))
	    	 musicVolume = (index/(float)100);
	 		 SharedPreferences pref = getApplicationContext().getSharedPreferences("MVolume",MODE_PRIVATE);
	 	     SharedPreferences.Editor editor = pref.edit();
	 	     editor.putFloat("MVolume", musicVolume);
	 	     editor.commit();
		}
		public void onStartTrackingTouch(SeekBar arg0) {			
		}
		public void onStopTrackingTouch(SeekBar seekBar) {			
		}};
		
	/**
	 * Same as above, but for the voice player (player) from voiceSeekBar, saved under "VVolume".
	 */
	private SeekBar.OnSeekBarChangeListener VolumeChange2 = new SeekBar.OnSeekBarChangeListener() {
		
	    int index;

		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
			 index = arg0.getProgress();//gets the current progress on the SeekBar.
			 player.setVolume(index/(float)100, index/(float)100);//changes volume relative to a max value of 1 (because of (float))
	    	 voiceVolume = (index/(float)100);
	 		 SharedPreferences pref = getApplicationContext().getSharedPreferences("VVolume",MODE_PRIVATE);
	 	     SharedPreferences.Editor editor = pref.edit();
	 	     editor.putFloat("VVolume", voiceVolume);
	 	     editor.commit();
		}
		public void onStartTrackingTouch(SeekBar arg0) {
			
		}
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}};
	
	private void initControls() {
		playButton = (ImageButton) findViewById(R.id.imageButton1);
        resetButton = (ImageButton) findViewById(R.id.ImageButton01);
        

		// MediaPlayer.create returns players that are already prepared, so start can be called
		// straight away.
		player = MediaPlayer.create(getBaseContext(), mp3);//loads mp3
    	player2 = MediaPlayer.create(getBaseContext(), music1);//created for second audio, for music

    	
    	playButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {//player is the voice, player2 is the music
				if (player.isPlaying()) {//voice is playing
					player.pause();//pause voice
					player2.pause();//pause music
	            	resetButton.setVisibility(View.GONE);
					playButton.setImageResource(R.drawable.play1);//revert button
				} else if (player2.isPlaying()){
					playeroff = 0;
					player2.pause();//pause music
	            	resetButton.setVisibility(View.GONE);
					playButton.setImageResource(R.drawable.play1);//revert button
				} else {//if music is paused
					Log.i("Test","play");
					player.setVolume(voiceVolume,voiceVolume);
					player2.setVolume(musicVolume,musicVolume);
					// Skipped after the voice has finished, so only the music continues.
					if (playeroff == 1) {
						player.start();//play voice
					}
					resetButton.setVisibility(View.VISIBLE);


					// When the voice ends, it is recreated so it can play again, and the fade is
					// scheduled.
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//THIS PART listens when voice mp3 is done
			            public void onCompletion(MediaPlayer mp) {
		            	player.release();						
						player = MediaPlayer.create(getBaseContext(), mp3);
					    // Created in the callback, so it uses that thread's looper. The fade
					    // steps run there one at a time, so the thread never sleeps.
					    handler = new Handler();

					    Runnable r = new Runnable() {
					        int i = 0;
					        float index;
					        public void run() {
								// The fade starts from the slider position, not from musicVolume.
								if (i == 0) index = musicSeekBar.getProgress()/(float)100;
					        	// 499 steps of ×0.99, each posted 30 ms after the last: about 15 s,
					        	// ending near 0.7% of the starting volume (0.99^499 ≈ 0.0066).
					        	if (++i < 500) {
									if (player2!=null) {
					        		index = index*.99F;
					        		player2.setVolume(index, index);
									}
					        		handler.postDelayed(this, 30);
					        		return;
					        	}
					        	playButton.setEnabled(true);//return button
								playButton.setImageResource(R.drawable.play1);
					        	player2.stop();
								// Restored so the next play starts the voice again.
								playeroff = 1;//reset
								player2.release();
				            	resetButton.setVisibility(View.GONE);
								// Fresh players are left ready at the saved music volume for the
								// next session.
								player2 = MediaPlayer.create(getBaseContext(), music1);
								player.release();
								player = MediaPlayer.create(getBaseContext(), mp3);
								player2.setVolume(musicVolume,musicVolume);
					        }
				};
			    	      // Runs duration ms after the voice ends, e.g. the default 30000 gives 30
			    	      // s of music before the fade.
			    	      handler.postDelayed(r, duration);//fades out and stops the music after the set amount of time in milliseconds.
			         }
			      });

					player2.start();//play music at the same time
					// Looping keeps the music going past its own end until the fade stops it.
					player2.setLooping(true);
					playButton.setImageResource(R.drawable.pause);
				}
			}
		}); 
		
    	}
    
	//this listens to the Spinner and selects the background track accordingly
	
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	    public void onItemSelected(AdapterView<?> parent,android.view.View v, int pos, long id) {//gets position and pulls appropriate variable from arrays
	    	 
	    	// Changing the track while the voice plays stops both players and resets the play
	    	// button.
	    	if (player.isPlaying()) {//voice is playing
	    	  player.pause();//pause voice
	    	  player2.pause();//pause music
	    	  player2.release();
	    	  resetButton.setVisibility(View.GONE);
	  		  playButton.setImageResource(R.drawable.play1);//revert button
	    	}
		
	       // Only "Music" and "Rain" change the track; any other entry keeps the previous one.
	       if (parent.getItemAtPosition(pos).toString().equals("Music")) {
	    	   music1 = R.raw.music1;
	    	   musicName = "Music 1";
	       }     
	       if (parent.getItemAtPosition(pos).toString().equals("Rain")) {
	    	   music1 = R.raw.rain;
	    	   musicName = "Rain";
	       }    
	       player2.release();//free the previous music, which may still be playing
	       player2 = MediaPlayer.create(getBaseContext(), music1);//create new music each time

	    }

	    public void onNothingSelected(AdapterView<?> parent) {
	      // Do nothing.
	    }
	}

	public class MyOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
	    public void onItemSelected(AdapterView<?> parent,android.view.View v, int pos, long id) {//gets button position and pulls appropriate variable from arrays
	       // Values are minutes × 60000 ms, e.g. "5 min" gives 300000. Unmatched text leaves
	       // duration unchanged.
	       if (parent.getItemAtPosition(pos).toString().equals("5 min")) {
	    	   duration = 300000;
	       }     
	       if (parent.getItemAtPosition(pos).toString().equals("10 min")) {
	    	   duration = 600000;
	       }    
	       if (parent.getItemAtPosition(pos).toString().equals("20 min")) {
		    	   duration = 1200000;
		       }    
	       if (parent.getItemAtPosition(pos).toString().equals("30 min")) {
		    	   duration = 1800000;
		       }    
	       if (parent.getItemAtPosition(pos).toString().equals("45 min")) {
		    	   duration = 2700000;
		       }    
	       if (parent.getItemAtPosition(pos).toString().equals("1 hour")) {
		    	   duration = 3600000;
		       }    
	       if (parent.getItemAtPosition(pos).toString().equals("none")) {
		    	   // 30 ms, so the fade begins almost as soon as the voice ends.
		    	   duration = 30;
		       }  
	    }

	    public void onNothingSelected(AdapterView<?> parent) {
	      // Do nothing.
	    }
	}
    
	@Override
	public void onBackPressed() {
    	// Voice playing: both players are released. Music only: it is paused and the pending fade
    	// is cancelled. As the screen finishes, any fade left is cancelled and both are released.
    	if (player.isPlaying()) {
     	    player.pause();
     	    player.release();
        	player2.pause();
        	player2.release();
     } 
     else if (player2.isPlaying()){
            player2.pause();
    		handler.removeCallbacksAndMessages(r);
     }
    	if (handler != null) handler.removeCallbacksAndMessages(r);
    	player.release();
    	player2.release();
		// When an ad is shown, its close listener calls finish; otherwise the screen finishes now.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}else{
			finish();
		}		
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
