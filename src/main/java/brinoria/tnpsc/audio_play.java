/*
 * Plays one audio file, whose name arrives in the "filee" intent extra, from external storage
 * under Utils.APP_PATH_SD_CARD. A single button switches between start and pause using playState,
 * and a SeekBar measured in milliseconds follows and sets the playback position. Once playback or
 * a seek has begun, updateSeekBarTime reposts itself on durationHandler every 100 ms to move the
 * bar and show the remaining time; only onDestroy removes it. Playback ends back in the paused
 * state when the bar reaches its maximum or the remaining time reads "00 : 00".
 */
package brinoria.tnpsc;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class audio_play extends AppCompatActivity {
    TextView filename, ply_time, tot_time;
    Button ply_but, btn_close;
    String fileName;

    MediaPlayer mediaPlayer;
    SeekBar seek;
    double timeElapsed = 0, finalTime = 0;
    private Handler durationHandler = new Handler();
    /**
     * 0 means the player is idle or paused and the next click starts it; 1 means it is playing and
     * the next click pauses it.
     */
    int playState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_play);
        btn_close = (Button) findViewById(R.id.btn_close);
        filename = (TextView) findViewById(R.id.filename);
        ply_but = (Button) findViewById(R.id.ply_but);
        tot_time = (TextView) findViewById(R.id.tot_time);
        ply_time = (TextView) findViewById(R.id.ply_time);
        seek = (SeekBar) findViewById(R.id.seek);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extra is missing, fileName stays null, and the label and the path below both
            // contain the text "null".
            fileName = extras.getString("filee");

        }
        filename.setText("" + fileName);
        mediaPlayer = MediaPlayer.create(audio_play.this, Uri.parse(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + fileName));
        // MediaPlayer.create returns null when the file cannot be opened, so the activity closes
        // before any listener touches the player.
        if (mediaPlayer == null) {
            finish();
            return;
        }
        finalTime = mediaPlayer.getDuration();
        // The bar's units are milliseconds, so progress maps directly to seekTo and
        // getCurrentPosition values.
        seek.setMax((int) finalTime);

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // When progress equals the maximum, playback has reached the end, so the button
                // returns to the play state.
                if (seek.getMax() == progress) {
                    playState = 0;
                    ply_but.setBackgroundResource(R.drawable.ic_av_play);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player jumps to the position where the drag ended, and the update loop is
                // posted so the bar and time keep following playback.
                mediaPlayer.seekTo(seekBar.getProgress());
                durationHandler.postDelayed(updateSeekBarTime, 100);

            }
        });


        ply_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playState == 0) {
                    playState += 1;
                    mediaPlayer.start();

                    double finalTime = mediaPlayer.getDuration();

                    // The duration is shown as whole minutes plus the leftover seconds, each
                    // passed through Utils.pad. For example, 125000 ms gives 2 minutes and 125 -
                    // 120 = 5 seconds.
                    tot_time.setText(Utils.pad("" + TimeUnit.MILLISECONDS.toMinutes((long) finalTime)) + " : " + Utils.pad("" + (TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)))));

                    timeElapsed = mediaPlayer.getCurrentPosition();
                    seek.setProgress((int) timeElapsed);
                    durationHandler.postDelayed(updateSeekBarTime, 100);
                    ply_but.setBackgroundResource(R.drawable.ic_av_pause);
                } else {
                    playState = 0;
                    mediaPlayer.pause();
                    ply_but.setBackgroundResource(R.drawable.ic_av_play);
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player is released in onDestroy, which runs after finish.
                mediaPlayer.stop();
                audio_play.this.finish();
            }
        });


    }

    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            //get current position
            timeElapsed = mediaPlayer.getCurrentPosition();
            //set seekbar progress
            seek.setProgress((int) timeElapsed);
            //set time remaining
            double timeRemaining = finalTime - timeElapsed;
            // The remaining time uses the same formula as the total. For example, 10000 ms left
            // out of 125000 gives 0 minutes and 10 seconds.
            ply_time.setText(Utils.pad("" + TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining)) + " : " + Utils.pad("" + (TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining)))));

            // This check matches only if the text built above equals this exact string, so it
            // depends on the format that Utils.pad returns.
            if (ply_time.getText().toString().equals("00 : 00")) {
                playState = 0;
                ply_but.setBackgroundResource(R.drawable.ic_av_play);
            }
            //repeat again in 100 milliseconds
            durationHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onDestroy() {
        // The callbacks must be removed before release, because the runnable reposts itself
        // forever and would otherwise call getCurrentPosition on a released player.
        durationHandler.removeCallbacks(updateSeekBarTime);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
