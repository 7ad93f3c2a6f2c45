/*
 * onCreate removes the title bar and status bar, attaches playback controls and the prepared and
 * error listeners to the VideoView, sets the URI taken from the intent and asks the view to play.
 */
package com.smart.common.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sunny.SMfdNmxSoKSc.R;

/**
 * Plays the video at the "videourl" extra full screen, with the standard playback controls.
 * A playback error closes the screen (VideoErrorListener).
 */
public class VideoActivity extends Activity {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, because the platform rejects window features
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video);

		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		// Both listeners are attached before the URI is set, so the prepared and error events
		// cannot be missed.
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		// The "videourl" string is parsed as is, so it must be a complete URI the player can open.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
		// VideoView starts as soon as the stream is prepared.
		videoView.start();
	}
}
