/*
 * Click handler for two controls of Questions1, with its behaviour chosen by the int given at
 * construction. With 0 it closes the activity's info dialog. Otherwise it builds a full-screen
 * share dialog, has the activity fill its text field with the share type preset to "Q&O", and
 * wires three radio buttons and two buttons to listeners that all receive the same text field.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import brinoria.tnpsc.listeners.SwitchClickListener;

import java.util.Objects;

// Dismisses the info dialog or opens the share dialog
public final class ShareDialogClickListener implements View.OnClickListener {
    public final int input;
    public final Questions1 activity;

    public ShareDialogClickListener(Questions1 activity, int input) {
        this.input = input;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.input == 0) {
            // infoDialog must be non-null when this listener fires, or dismiss() throws.
            this.activity.infoDialog.dismiss();
            
        // Show share options
        } else {
            int counter = Questions1.counter;
            Dialog builder = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
            builder.setContentView(R.layout.watsapp_share);
            Window window = builder.getWindow();
            Objects.requireNonNull(window);
            // A value of -1 is MATCH_PARENT, so the dialog covers the full width and height.
            window.setLayout(-1, -1);
            
            RadioButton radios = (RadioButton) Fragments.DialogViews.find(0, builder.getWindow(), builder, R.Ids.radioButton1a);
            RadioButton radio = (RadioButton)builder.findViewById(R.Ids.radioButton2a);
            RadioButton radio_4 = (RadioButton)builder.findViewById(R.Ids.radioButton4a);
            EditText tst_ed = (EditText)builder.findViewById(R.Ids.editText1a);
            Button button1 = (Button)builder.findViewById(R.Ids.button1a);
            Button button2 = (Button)builder.findViewById(R.Ids.button1b);
            
            // The field is emptied before the activity fills it through setShareText.
            tst_ed.setText("");
            // shareType is set before setShareText runs, so that call sees "Q&O" as the current
            // type.
            this.activity.shareType = "Q&O";
            this.activity.setShareText(tst_ed);
            
            // Each radio listener gets the same text field and index 0 as its peers.
            radios.setOnCheckedChangeListener(new SettingsCheckedListener(this.activity, tst_ed, 0));
            radio.setOnCheckedChangeListener(new OptionCheckedListener(this.activity, tst_ed, 0));
            radio_4.setOnCheckedChangeListener(new EditTextCheckListener(this.activity, tst_ed, 0));
            
            // Both buttons act on the same text field, and the first also receives the dialog
            // itself.
            button1.setOnClickListener(new SwitchClickListener(3, this.activity, builder, tst_ed));
            button2.setOnClickListener(new Fragments.SecondaryDispatchClickListener(7, this.activity, tst_ed));
            
            builder.show();
        }
    }
}
