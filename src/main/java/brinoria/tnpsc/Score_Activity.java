/*
 * Shows three collapsible sections, of which at most one is expanded at a time. Each section i has
 * a header row rly_layyi, a label txt_i, an icon icon_pi and a body lin_layyi, and a click on any
 * of those three clickable views runs the same toggle for that section. The toggle reads only that
 * section's body: if it is visible, every body is hidden and every icon is set to ic_pluse;
 * otherwise that body alone is shown and its icon alone gets ic__minus. The activity also opens
 * the private database myDB when it is created and closes it when it is destroyed.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Score_Activity extends AppCompatActivity {
    /**
     * Index i in each of these names ties the views into one section: rly_layyi, txt_i and icon_pi
     * are the click targets and lin_layyi is the body they show or hide.
     */
    RelativeLayout rly_layy1, rly_layy2, rly_layy3;
    TextView txt_1, txt_2, txt_3;
    ImageView icon_p1, icon_p2, icon_p3;
    LinearLayout lin_layy1, lin_layy2, lin_layy3;


    /**
     * Stays null until onCreate opens it and is set back to null in onDestroy, so any code added
     * between those calls can use it, but not after onDestroy.
     */
    SQLiteDatabase myDB = null;
    /**
     * Looked up in onCreate, but no code in this class sets its text or gives it a listener.
     */
    TextView  txt_sco;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        // MODE_PRIVATE keeps the database file readable only by this app; the same name "myDB"
        // opens the existing file instead of creating a new one if it is already there.
        myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE,
                null);

        txt_sco=(TextView)findViewById(R.id.txt_sco);
        rly_layy1=(RelativeLayout)findViewById(R.id.rly_layy1);
        rly_layy2 =(RelativeLayout)findViewById(R.id.rly_layy2);
        rly_layy3 =(RelativeLayout)findViewById(R.id.rly_layy3);
        txt_1 =(TextView)findViewById(R.id.txt_1);
        txt_2 =(TextView)findViewById(R.id.txt_2);
        txt_3 =(TextView)findViewById(R.id.txt_3);
        icon_p1 =(ImageView)findViewById(R.id.icon_p1);
        icon_p2 =(ImageView)findViewById(R.id.icon_p2);
        icon_p3 =(ImageView)findViewById(R.id.icon_p3);
        lin_layy1 =(LinearLayout)findViewById(R.id.lin_layy1);
        lin_layy2 =(LinearLayout)findViewById(R.id.lin_layy2);
        lin_layy3 =(LinearLayout)findViewById(R.id.lin_layy3);


        // All bodies start hidden, which sets up the at-most-one-open rule that every toggle below
        // keeps; the icons keep whatever image the layout gives them until the first click.
        lin_layy1.setVisibility(View.GONE);
        lin_layy2.setVisibility(View.GONE);
        lin_layy3.setVisibility(View.GONE);

        // The nine listeners below come in three identical groups, one group per section. A change
        // to how a section toggles must be made in all three of its listeners, or clicks on the
        // header, the label and the icon will behave differently.
        rly_layy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this section's body decides the branch, because the other bodies are hidden
                // whenever this one is visible; if it is hidden, another section may be open and
                // is closed in the else branch.
                if(lin_layy1.getVisibility()==View.VISIBLE)
                {

                    // Collapsing resets all three icons and hides all three bodies, not just this
                    // section's, so the screen ends with every section closed.
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else
                {
                    // Expanding section 1 also closes sections 2 and 3. For example, with section
                    // 3 open, a click here leaves icon_p1 as ic__minus, icon_p2 and icon_p3 as
                    // ic_pluse, and only lin_layy1 visible.
                    icon_p1.setImageResource(R.drawable.ic__minus);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.VISIBLE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle as the header listener above, so a click on the label of section 1 opens or
        // closes that section in the same way.
        txt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy1.getVisibility()==View.VISIBLE)
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else {
                    icon_p1.setImageResource(R.drawable.ic__minus);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.VISIBLE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle again, so a click on the icon of section 1 works like a click on its header.
        icon_p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy1.getVisibility()==View.VISIBLE)
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else {
                    icon_p1.setImageResource(R.drawable.ic__minus);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.VISIBLE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
            }
        });

        // Section 2 toggle: the branch is chosen by lin_layy2 alone and follows the same pattern
        // as section 1.
        rly_layy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy2.getVisibility()==View.VISIBLE)
                {

                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else
                {
                    // With section 1 open, a click here hides lin_layy1, shows lin_layy2, and
                    // moves ic__minus from icon_p1 to icon_p2.
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic__minus);
                    icon_p3.setImageResource(R.drawable.ic_pluse);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.VISIBLE);
                    lin_layy3.setVisibility(View.GONE);
                }
            }
        });

        // Label of section 2, with the same logic as its header listener.
        txt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy2.getVisibility()==View.VISIBLE)
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic__minus);
                    icon_p3.setImageResource(R.drawable.ic_pluse);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.VISIBLE);
                    lin_layy3.setVisibility(View.GONE);
                }
            }
        });

        // Icon of section 2, with the same logic as its header listener.
        icon_p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy2.getVisibility()==View.VISIBLE)
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic__minus);
                    icon_p3.setImageResource(R.drawable.ic_pluse);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.VISIBLE);
                    lin_layy3.setVisibility(View.GONE);
                }
            }
        });

        // Section 3 toggle, chosen by lin_layy3 and otherwise matching the two sections above.
        rly_layy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy3.getVisibility()==View.VISIBLE)
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else
                {
                    // Only icon_p3 gets ic__minus here, and lin_layy3 becomes the only visible
                    // body.
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic__minus);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.VISIBLE);
                }
            }
        });

        // Label of section 3, with the same logic as its header listener.
        txt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy3.getVisibility()==View.VISIBLE)
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic__minus);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.VISIBLE);
                }
            }
        });

        // Icon of section 3, with the same logic as its header listener.
        icon_p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lin_layy3.getVisibility()==View.VISIBLE)
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic_pluse);


                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.GONE);
                }
                else
                {
                    icon_p1.setImageResource(R.drawable.ic_pluse);
                    icon_p2.setImageResource(R.drawable.ic_pluse);
                    icon_p3.setImageResource(R.drawable.ic__minus);

                    lin_layy1.setVisibility(View.GONE);
                    lin_layy2.setVisibility(View.GONE);
                    lin_layy3.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null keep a repeated call from closing the database a
        // second time.
        if (myDB != null) {
            myDB.close();
            myDB = null;
        }
        super.onDestroy();
    }
}
