/*
 * Stateless MediaPlayer preparation listener that hands each prepared player to the static
 * onAudioPrepared on Job_lib_Single_Job_View_Activity_New.
 */
package brinoria.jobs.career.placement.activity;

import android.media.MediaPlayer;

public final class SingleJobPreparedListener implements MediaPlayer.OnPreparedListener {
    public SingleJobPreparedListener() {
    }
    @Override
    public final void onPrepared(MediaPlayer player) {
        Job_lib_Single_Job_View_Activity_New.onAudioPrepared(player);
    }
}
