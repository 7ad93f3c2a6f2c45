/*
 * On any MediaPlayer error, shows a playback-error toast and closes the video screen.
 */
package com.smart.common.activity;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoActivity activity;

    VideoErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.getApplicationContext(), "播放错误！",
                Toast.LENGTH_SHORT).show();
        activity.finish();
        // False marks the error unhandled, so MediaPlayer then calls any completion listener.
        return false;
    }
}
