/*
 * Plays a push notification sound from a cached download through a SoundPool with one stream.
 * getInstance builds a new instance whenever the static loaded flag is false. The constructor sets
 * loaded to true only after both load calls return without throwing. onDownloadFinished clears the
 * flag so the next getInstance loads the samples again.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.download.DownloadTask;

import com.evtator.common.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
	public static boolean loaded = false;
	public AudioManager audioManager = null;  
	public SoundPool soundPool;
	public Map<String,Integer> sounds;
	public Context context;
	public static SoundPlayer instance;
	public float maxVolume,currentVolume;
	
	public SoundPlayer() {
		context= BaseApp.getContext();
		// With one stream, a new play replaces a sound still playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sounds = new HashMap<String, Integer>();
		audioManager= (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);  
	    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
	    currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  
	    try {
			// Keys "4" and "5" map to sample IDs. SoundPool loads asynchronously, so an ID exists
			// before its sample is ready to play.
			sounds.put("4", soundPool.load(DownloadTask.cachePathFor(context,"https://oss.media-cdn.example/app/mp3/push_sound.mp3"), 1));
			sounds.put("5", this.soundPool.load(DownloadTask.cachePathFor(context,"https://oss.media-cdn.example/app/mp3/push_sound_01_2.mp3"), 1));
		loaded=true;
		}catch(Exception ex){
			loaded=false;
			ex.printStackTrace();
		}
	}
	
	public static SoundPlayer getInstance() {
		if(instance==null||!loaded){
			instance = new SoundPlayer();
			try {
				// The short pause gives the asynchronous loads some time before the caller plays a
				// sound.
				Thread.sleep(100);
			}catch(Exception ex){}
		}
		
        return instance;
    }

	/** A sample finished downloading: the next getInstance loads the samples afresh. */
	public static void onDownloadFinished() {
		loaded = false;
	}
	
	public void playPushSound() {
		if(sounds!=null && sounds.get("4")!=null){
			// Plays at full volume on both channels, priority 0, no loop and normal rate;
			// maxVolume and currentVolume are not used here.
			soundPool.play(sounds.get("4"), 1f,1f, 0, 0, 1.0f); 
		}
		
	}
}
