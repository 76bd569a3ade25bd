/*
 * Activity that only displays the earn_point layout, with no logic of its own.
 */
package brinoria.tnpsc;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class earn_point extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_point);
    }
}
