package brinoria.tnpsc;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Objects;

public final class ModelClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Questions1_model activity;

    public ModelClickListener2(Questions1_model activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 opens the share dialog; any other mode offers ad removal, but only while
        // Add_remove is 0.
        switch (mode) {
            case 0:
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.watsapp_share);
                Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                RadioButton             r1 = dialog.findViewById(R.id.radioButton1a);
                RadioButton             r2 = dialog.findViewById(R.id.radioButton2a);
                RadioButton             r4 = dialog.findViewById(R.id.radioButton4a);
                EditText            editTxt = dialog.findViewById(R.id.editText1a);
                Button                  wap = dialog.findViewById(R.id.button1a);
                Button                sahre = dialog.findViewById(R.id.button1b);

                // The text is cleared and the Q&O format set before buildShareText writes into editTxt, so
                // the dialog opens with the Q&O text.
                editTxt.setText("");
                activity.shareFormat = "Q&O";
                activity.buildShareText(editTxt);
                // Each radio listener gets the same editTxt and can rewrite it when its button is
                // checked.
                r1.setOnCheckedChangeListener(new OptionCheckListener(activity, editTxt, 1));
                r2.setOnCheckedChangeListener(new SettingsCheckedListener(activity, editTxt, 2));
                r4.setOnCheckedChangeListener(new OptionCheckedListener(activity, editTxt, 1));
                // Both buttons receive the editTxt that the radio listeners write to.
                wap.setOnClickListener(new Fragments.SyllabusClickListener(3, activity, dialog, editTxt));
                sahre.setOnClickListener(new Fragments.ActionClickListener(5, editTxt, activity));
                dialog.show();
                break;
            default:
                // Add_remove 0 in the "pref" preferences lets the removal dialog show; any other
                // value makes this click do nothing.
                if (activity.getSharedPreferences("pref", 0).getInt("Add_remove",0) == 0) {
                    final Dialog dialog4 = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    dialog4.setContentView(R.layout.activity_dialog_ad_remove);
                    dialog4.setCancelable(true);
                    Objects.requireNonNull(dialog4.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView close = dialog4.findViewById(R.id.text_1);

                    close.setOnClickListener(new DialogClickListener4(activity, dialog4, 1));
                    // The dialog is not shown on a finishing activity, where adding its window
                    // would fail.
                    if (!activity.isFinishing()) {
                        dialog4.show();
                    }
                }
                break;
        }
    }
}
