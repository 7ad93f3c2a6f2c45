/*
 * Prepared listener for the video screen whose onPrepared does nothing, so readiness triggers no
 * action here.
 */
package com.smart.common.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoActivity activity;

    VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
