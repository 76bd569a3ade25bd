package brinoria.tnpsc;

import Fragments.Job_Fragment1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class Main_job extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job);

        // Fills the activity_job container with Job_Fragment1, replacing whatever it holds.
        Fragment fragment = new Job_Fragment1();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.activity_job, fragment)
                .commit();

    }
}
