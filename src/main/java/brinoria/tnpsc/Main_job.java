/*
 * Hosts a single Job_Fragment1 in the activity_job container.
 */
package brinoria.tnpsc;

import Fragments.Job_Fragment1;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;

public class Main_job extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job);

        Fragment fragment = new Job_Fragment1();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out whatever fragment the container holds, so each onCreate ends with a
        // fresh Job_Fragment1 shown.
        fragmentManager.beginTransaction()
                .replace(R.id.activity_job, fragment)
                .commit();

    }
}
