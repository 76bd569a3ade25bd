/*
 * Hands each prepared MediaPlayer straight to Job_lib_Single_Job_View_Activity_New.prepareAudio2
 * and keeps no state.
 */
package brinoria.jobs.career.placement.activity;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Job_lib_Single_Job_View_Activity_New.prepareAudio2(mediaPlayer);
    }
}
