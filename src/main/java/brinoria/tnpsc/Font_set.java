/*
 * Lets the user choose a body font size with a seek bar and stores it under "fontSize" only when
 * save is pressed. The bar runs from body_font minus Utils.fontSizeDiff up to body_font plus
 * fontSizeDiff, and its progress is the offset from that lower bound. The button label and the
 * pending fontSize string follow the bar as it moves, and cancel finishes without writing
 * anything.
 */
package brinoria.tnpsc;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class Font_set extends AppCompatActivity {

    TextView txtMinFont, txtMaxFont;
    AppCompatSeekBar seekBarFontSize;
    String fontSize;
    SharedPreference1 mPreferences = new SharedPreference1();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_set);

        final Button btnFontSize = (Button) findViewById(R.id.btnFontSize);
        txtMinFont = (TextView) findViewById(R.id.txtMinFont);
        txtMaxFont = (TextView) findViewById(R.id.txtMaxFont);
        seekBarFontSize = (AppCompatSeekBar) findViewById(R.id.seekBarFontSize);

        // The stored value must be an integer string, or the parseInt call that sets the initial
        // progress throws.
        fontSize = mPreferences.getString(Font_set.this, "fontSize");

        btnFontSize.setText(fontSize);
        txtMinFont.setText("" + (Integer.parseInt(getResources().getString(R.string.body_font)) - Utils.fontSizeDiff));
        txtMaxFont.setText("" + (Integer.parseInt(getResources().getString(R.string.body_font)) + Utils.fontSizeDiff));
        seekBarFontSize.setMax(Utils.fontSizeDiff * 2);
        // Turns the stored size into an offset from the lower bound; for example, with body_font
        // 16 and fontSizeDiff 4 the bar spans 0..8, and a stored 18 gives progress 6.
        seekBarFontSize.setProgress(Integer.parseInt(fontSize) - ((Integer.parseInt(getResources().getString(R.string.body_font))) - Utils.fontSizeDiff));
        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                btnFontSize.setText("" + (((Integer.parseInt(getResources().getString(R.string.body_font))) - Utils.fontSizeDiff) + progress));
                // Only the in-memory value changes here; nothing is persisted until save is
                // pressed.
                fontSize = (((Integer.parseInt(getResources().getString(R.string.body_font))) - Utils.fontSizeDiff) + progress) + "";
            }
        });


        Button cncl_but = (Button) findViewById(R.id.cncl_but);
        Button save_but = (Button) findViewById(R.id.save_but);

        cncl_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the last size the bar produced, or rewrites the loaded value if the bar
                // never moved.
                mPreferences.putString(Font_set.this, "fontSize", fontSize);
                finish();
            }
        });
    }
}
