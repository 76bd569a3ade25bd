/*
 * Click handling for Questions1_model's share and ad-remove dialogs; the share dialog's radio and
 * button listeners are nested here. Mode 0 opens a full-screen share dialog, fills its text box in
 * the "Q&O" format and wires three radios. Each radio sets shareFormat and rebuilds the text into
 * that same box. Two buttons send the box's current text out. Any other mode shows the ad-remove
 * dialog only while "Add_remove" in "pref" is 0. Because the format lives in the activity's
 * shareFormat field, the last checked radio decides what buildShareText writes.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
        switch (mode) {
            case 0:
                // The translucent full-screen theme together with the MATCH_PARENT layout makes
                // the dialog cover the whole screen.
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
                // r1 uses OptionCheckListener with code 1. r2 and r4 use the nested listeners
                // below, which switch the format to "Q&A&E" and "Q&O&A&E".
                r1.setOnCheckedChangeListener(new OptionCheckListener(activity, editTxt, 1));
                r2.setOnCheckedChangeListener(new QuestionAnswerCheckedListener(activity, editTxt));
                r4.setOnCheckedChangeListener(new QuestionOptionsAnswerCheckedListener(activity, editTxt));
                // Both buttons read editTxt when clicked, so edits the user makes to the generated
                // text are what gets sent.
                wap.setOnClickListener(new ShareListener(activity, dialog, editTxt));
                // TelegramShareListener takes the text field first and the activity second, the
                // reverse of ShareListener's argument order.
                sahre.setOnClickListener(new TelegramShareListener(editTxt, activity));
                dialog.show();
                break;
            default:
                // A missing key reads as 0, so this dialog shows until some nonzero value is
                // stored.
                if (activity.getSharedPreferences("pref", 0).getInt("Add_remove",0) == 0) {
                    final Dialog dialog4 = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    dialog4.setContentView(R.layout.activity_dialog_ad_remove);
                    dialog4.setCancelable(true);
                    Objects.requireNonNull(dialog4.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView close = dialog4.findViewById(R.id.text_1);

                    // The close view gets a DialogClickListener4 built with the activity, this
                    // dialog and code 1.
                    close.setOnClickListener(new DialogClickListener4(activity, dialog4, 1));
                    // Showing is skipped while the activity is finishing, so no dialog is attached
                    // to a closing window.
                    if (!activity.isFinishing()) {
                        dialog4.show();
                    }
                }
                break;
        }
    }

    /** The share dialog's "Question and answer" radio (moved here from SettingsCheckedListener, its case 2). */
    public static final class QuestionAnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public final AppCompatActivity activity;
        public final TextView target;

        public QuestionAnswerCheckedListener(AppCompatActivity activity, TextView target) {
            this.activity = activity;
            this.target = target;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // These casts throw ClassCastException unless the activity is a Questions1_model and
            // the target an EditText.
            Questions1_model questions1Model = (Questions1_model) activity;
            EditText editText3 = (EditText) target;
            // The format is set before the rebuild, so buildShareText already uses "Q&A&E".
            // Unchecking leaves shareFormat and the text unchanged.
            if (isChecked) {
                questions1Model.shareFormat = "Q&A&E";
                questions1Model.buildShareText(editText3);
            } else {
                int i = Questions1_model.defaultFlag;
            }
        }
    }

    /** The share dialog's "Question, options and answer" radio (moved here from OptionCheckedListener, its case 1). */
    public static final class QuestionOptionsAnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public final AppCompatActivity activity;
        public final EditText input;

        public QuestionOptionsAnswerCheckedListener(AppCompatActivity activity, EditText input) {
            this.activity = activity;
            this.input = input;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The activity passed in must be a Questions1_model, or this cast throws
            // ClassCastException.
            Questions1_model questions1Model = (Questions1_model) activity;
            // The format is written first and the text is then rebuilt into input. A later check
            // on another radio overwrites both.
            if (isChecked) {
                questions1Model.shareFormat = "Q&O&A&E";
                questions1Model.buildShareText(input);
            } else {
                int i = Questions1_model.defaultFlag;
            }
        }
    }

    /** The share dialog's Share button (moved here from Fragments.SyllabusClickListener, its kinds above 2). */
    public static final class ShareListener implements View.OnClickListener {
        public final Object owner;
        public final Object first;
        public final Object second;

        /**
         * The arguments are untyped. owner must be a Questions1_model, first the Dialog and second
         * the EditText, or onClick throws ClassCastException.
         */
        public ShareListener(Object owner, Object first, Object second) {
            this.owner = owner;
            this.first = first;
            this.second = second;
        }

        @Override
        public void onClick(View view) {
            // shares the entered text through the system chooser; the subject sent here is empty
            Context context = (Questions1_model) owner;
            Dialog dialog = (Dialog) first;
            EditText editText = (EditText) second;
            // The dialog is dismissed before the chooser starts, so it is gone when the user comes
            // back.
            dialog.dismiss();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/*");
            intent.putExtra("android.intent.extra.SUBJECT", "");
            intent.putExtra("android.intent.extra.TEXT", editText.getText().toString());
            // createChooser shows the app picker on each share instead of going to a remembered
            // default.
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    /** The share dialog's Telegram button (moved here from Fragments.ActionClickListener, its code 5). */
    public static final class TelegramShareListener implements View.OnClickListener {
        public final KeyEvent.Callback target;
        public final Object payload;

        /**
         * target must be the EditText and payload the Questions1_model. The constructor call in
         * mode 0 passes them in that order.
         */
        public TelegramShareListener(KeyEvent.Callback target, Object payload) {
            this.target = target;
            this.payload = payload;
        }

        @Override
        public void onClick(View view) {
            Questions1_model modelFrag = (Questions1_model) payload;
            EditText translatedText = (EditText) target;
            // The package check comes first, so a missing app produces a toast rather than a
            // failed launch.
            boolean isAppInstalled = DialogUtils.isPackageInstalled(
                modelFrag,
                "org.telegram.messenger"
            );
            if (isAppInstalled) {
                Intent myIntent = new Intent("android.intent.action.SEND");
                myIntent.setType("text/plain");
                // setPackage limits the send intent to that one package, and the chooser still
                // wraps it.
                myIntent.setPackage("org.telegram.messenger");
                String shareBody = translatedText.getText().toString();
                myIntent.putExtra("android.intent.extra.SUBJECT", "TNPSC");
                myIntent.putExtra("android.intent.extra.TEXT", shareBody);
                modelFrag.startActivity(Intent.createChooser(myIntent, "Share via"));
            } else {
                DialogUtils.showToast(modelFrag, "Telegram is not installed");
            }
        }
    }
}
