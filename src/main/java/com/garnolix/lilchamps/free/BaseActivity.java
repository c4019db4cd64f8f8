/*
 * Base activity for screens that play short named effect sounds and speak sentences one word at a
 * time. Effects are preloaded into a SoundPool keyed by name, so initVoicePool must run before
 * setGameSounds and playSound. Speaking splits a sentence into words and plays one asset MP3 per
 * word on a single static MediaPlayer; each clip's completion listener calls playNextAudio, which
 * advances the static word index shared by all subclasses. The class also restarts or stops the
 * background music service and animates a ViewFlipper between the home menu and sub-menus.
 */
package com.garnolix.lilchamps.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.widget.ViewFlipper;

import com.garnolix.lilchamps.free.utils.AppUtils;
import com.garnolix.lilchamps.free.utils.Values;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends Activity {
	public static String TAG = "Base Activity";

	/**
	 * Folder under "sounds/" for words not in misc_list. It is joined straight onto the file name,
	 * so it must end with a slash.
	 */
	public String MEDIA_FOLDER;
	/**
	 * Words of the sentence being spoken, with count as the index of the next word. Both are
	 * static, so a say() from any activity restarts the shared sequence.
	 */
	public static String[] currentArray;
	static int count = 0;

	public Context context;

	// MediaPlayer instance to control playback of MP3 recording.
	static MediaPlayer mp;

	public SoundPool soundPool;
	/**
	 * Maps effect names to the sample IDs that SoundPool.load returns. Keys are lowercase because
	 * playSound lowercases its argument before looking it up.
	 */
	public Map<String, Integer> soundPoolArray = new HashMap<String, Integer>();

	/**
	 * Set when the listener reports any finished load, whatever its status. playSound stays silent
	 * until then.
	 */
	public boolean loaded = false;
	public String BUTTON_CLICK_SOUND = "button_click_sound";
	public String CHIME_SOUND = "chime_sound";
	public String CLAPS_SOUND = "claps_sound";
	public String KIDS_CHEAR = "kids_chear";
	public String FAILURE_SOUND = "failer_sound";
	public int PREORITY_1 = 1;

	/**
	 * Words found here are loaded from "misc/" instead of MEDIA_FOLDER. Lookup uses the lowercased
	 * word, so only lowercase entries can match.
	 */
	List<String> misc_list = Arrays.asList(Values.misc_sounds);

	public void initVoicePool() {

		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

		soundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

					@Override
					public void onLoadComplete(SoundPool soundPool,
							int sampleId, int status) {

						loaded = true;
					}
				});

	}

	/**
	 * Needs soundPool from initVoicePool. Loads run asynchronously, but each ID is stored at once.
	 */
	public void setGameSounds() {

		soundPoolArray.put(BUTTON_CLICK_SOUND,
				soundPool.load(this, R.raw.button_click, PREORITY_1));
		
		soundPoolArray.put(CHIME_SOUND,
				soundPool.load(this, R.raw.chime, PREORITY_1));

		soundPoolArray.put(CLAPS_SOUND,
				soundPool.load(this, R.raw.claps, PREORITY_1));

		soundPoolArray.put(KIDS_CHEAR,
				soundPool.load(this, R.raw.kids_chears, PREORITY_1));

		soundPoolArray.put(FAILURE_SOUND,
				soundPool.load(this, R.raw.fail_buzzer, PREORITY_1));

	}

	public void playSound(String ButtonSound) {

		Log.i(TAG, "Play sound");

		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Scales effects to the media volume; for example, a level of 7 out of 15 gives about 0.47
		// on both channels.
		float volume = actualVolume / maxVolume;

		if (loaded && soundPoolArray.containsKey(ButtonSound.toLowerCase()))

			soundPool.play(soundPoolArray.get(ButtonSound.toLowerCase()),
					volume, volume, 1, 0, 1f);
	}

	/**
	 * Plays the word at count and then advances it. The completion callback calls back here, so
	 * for "a b" it plays a.mp3 (count 1), then b.mp3 (count 2), and the next completion ends the
	 * chain.
	 */
	public void playNextAudio() {

		String mediaFolder = MEDIA_FOLDER;

		if (count < currentArray.length) {

			String nextSound = currentArray[count].toLowerCase();
			
			// check if sound is from misc 

			if(misc_list.contains(nextSound))
				mediaFolder = "misc/"; 
			
			
			Log.i(TAG, "mediaFolder " + mediaFolder + " for string " + nextSound );
			
			
			playSoundLoop(context, nextSound + ".mp3", mediaFolder);

			// If playSoundLoop fails, it only logs the error, and no completion follows, so the
			// chain ends at that word.
			count++;
		}

	}

	/**
	 * Reuses the one static player. stop and reset return it to the idle state that setDataSource
	 * requires, which also cuts off any clip still playing. The asset path is "sounds/" + folder +
	 * file.
	 */
	public void playSoundLoop(Context context, String _audioFile,
			String _folderName) {

		try {
			if (mp == null) {
				mp = new MediaPlayer();
			} else {
				mp.stop();
				mp.reset();
			}

			AssetFileDescriptor afd = this.getAssets().openFd(
					"sounds/" + _folderName + _audioFile);
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();

			mp.prepare();

			// The listener's parameter shadows the static mp, but both refer to the same player.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.stop();

					playNextAudio();

				}
			});

			mp.start();

		} catch (IllegalArgumentException e) {
			Log.i(TAG, "IllegalArgumentException " + e.getMessage());
		} catch (IllegalStateException e) {
			Log.i(TAG, "IllegalStateException " + e.getMessage());
		} catch (IOException e) {
			Log.i(TAG, "IOException " + e.getMessage());
		}

	}

	public void say(String sentense) {

		Log.i(TAG, "Sentense " + sentense);

		// Resetting the index before replacing the array makes a new sentence start at its first
		// word.
		count = 0;
		currentArray = sentense.split(" ");
		playNextAudio();
	}

	/**
	 * 
	 * stop Music
	 * 
	 */
	protected void stopMusic() {

		Intent musicService = new Intent(this, BackgroundMusicService.class);
		stopService(musicService);

	}

	/**
	 * 
	 * start music
	 * 
	 */
	
	protected void startMusic()
	{
		Intent musicService = new Intent(this, BackgroundMusicService.class);
		// Stopping first makes a running service get created again rather than only receive
		// another start request.
		stopService(musicService);
		startService(musicService);
	}
	
	
	protected void slideToSubMenu(int _subMenuIndex) {
		ViewFlipper vf = (ViewFlipper) findViewById(R.id.flipper);
		vf.setInAnimation(AppUtils.inFromBottomAnimation());
		vf.setOutAnimation(AppUtils.outToTopAnimation());
		// The index is the child position inside the flipper in R.id.flipper. The new view enters
		// from the bottom and the old one leaves upward.
		vf.setDisplayedChild(_subMenuIndex);
	}

	protected void slideToHomeMenu() {
		stopMusic();
		ViewFlipper vf = (ViewFlipper) findViewById(R.id.flipper);
		Log.i(TAG, "home button clicked ");
		vf.setInAnimation(AppUtils.inFromTopAnimation());  
		vf.setOutAnimation(AppUtils.outToBottomAnimation());
		vf.setDisplayedChild(Values.HOME_MENU);
	}

	public void stopVoice() {
		// stop() does not fire the completion listener, so the spoken sequence ends here.
		if ((mp != null) && mp.isPlaying()) {
			mp.stop();
			mp.reset();
		}

	}
	
	
	@Override
	public void onDestroy() {
		// soundPool is still null if initVoicePool was never called.
		if (soundPool != null) {
			soundPool.release();
		}
		super.onDestroy();
	}

}
