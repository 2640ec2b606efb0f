/*
 * Plays a looped raw PCM asset, gamebgloop.pcm, as 22050 Hz mono 16-bit audio on a background
 * thread through a streaming AudioTrack. Audio focus drives it: gaining focus starts the thread,
 * losing focus stops and joins it, and pausing gives focus up. The isMute flag starts true and
 * keeps onResume from restarting playback until onMute(false) is called.
 */
package com.jallania.utility;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.AudioTrack;
import android.widget.Toast;

import com.jallania.mybabyfirework.R;

import java.io.IOException;
import java.io.InputStream;

public class BGManager implements OnAudioFocusChangeListener {
	private static final String tag = "BGManager";
	private Context context;
	private AudioManager audioManager;
	private int samplerate = 22050;
	/**
	 * The smallest AudioTrack buffer for this format; it is also the size of every read from the
	 * asset.
	 */
	private int minBuffer;
	private SoundThread soundThread = null;
	private boolean isMute = true;
	
	class SoundThread extends Thread {
		private AudioTrack audioTrack = null;
		private volatile boolean isRun = true;

		private byte[] buffer;

		public SoundThread() {
			// Focus is requested on the thread that builds the SoundThread, each time one is
			// built.
			audioManager.requestAudioFocus(BGManager.this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
			try {
				audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,samplerate, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, minBuffer,AudioTrack.MODE_STREAM);
			} catch (Exception e) {
				GoogleServiceManager.sendExcption(e);
				Toast.makeText(context, R.string.err_sound_make,
						Toast.LENGTH_SHORT).show();
				isRun = false;
			}
			buffer = new byte[minBuffer];

			for (int i = 0; i < minBuffer; i++) {
				buffer[i] = 0;
			}
		}

		public void run() {
			// Wait until the track is ready; give up if stopped first.
			do {
				if (!isRun) {
					if (audioTrack != null) {
						audioTrack.release();
					}
					return;
				}
			} while (audioTrack.getState() != AudioTrack.STATE_INITIALIZED);
			// One buffer of zeros is written before play so the track starts on silence.
			audioTrack.write(buffer, 0, minBuffer);
			audioTrack.play();

			InputStream stream = null;
			try {
				stream = context.getResources().getAssets()
						.open("gamebgloop.pcm");
				stream.mark(stream.available());
			} catch (IOException e) {
				GoogleServiceManager.sendExcption(e);
				isRun = false;
			}
			int n;

			while (isRun) {
				try {
					n = stream.read(buffer);
					if (n == -1) {
						// At end of stream, reset rewinds to the mark set when the asset was
						// opened, so the loop starts over.
						stream.reset();
					}
					audioTrack.write(buffer, 0, n);
				} catch (Exception err) {

				}
			}

			if (audioTrack != null
					&& audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
				audioTrack.stop();
				audioTrack.flush();
				audioTrack.release();
			}
			try {
				stream.close();
			} catch (Exception ex) {

			}
		}
	}

	public BGManager(Context context) {
		this.context = context;
		minBuffer = AudioTrack.getMinBufferSize(samplerate,AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch(focusChange){
        case AudioManager.AUDIOFOCUS_GAIN:
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
        	onStart();
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            onStop();
            break;
        case AudioManager.AUDIOFOCUS_LOSS:
            onStop();
            break;
        // Other changes, such as a duck request, leave playback as it is.
        default:
            break;
		}
	}

	public void onStart() {
		if (soundThread == null) {
			soundThread = new SoundThread();
			soundThread.start();
		}
	}

	public void onStop() {
		if (soundThread != null) {
			// isRun is volatile, so the player thread sees the stop and leaves its loop; join then
			// waits for it to release the track, retrying if interrupted.
			soundThread.isRun = false;
			boolean retry = true;
			while (retry) {
				try {
					soundThread.join();
					retry = false;
					// Clearing the reference lets onStart build a fresh thread; while one exists,
					// repeated starts do nothing.
					soundThread = null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void onPause(){
		audioManager.abandonAudioFocus(this);
		onStop();
	}
	
	public void onResume(){
		if(!isMute){
			onStart();
		}
	}
	
	public void onMute(boolean val){
		isMute = val;
		if(isMute==false){
			onStart();
		}else{
			// Stops as a pause does, giving up focus, so no focus gain restarts the loop while muted.
			onPause();
		}
	}

}
