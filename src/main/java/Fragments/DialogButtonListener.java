package Fragments;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.tnpsc.Questions1ModelHandler;
import brinoria.tnpsc.Questions1ModelSaveThread;
import brinoria.tnpsc.Questions1_model;

/**
 * A button of a dialog; mode picks the screen and activity must be of the matching type.
 * 3: Questions1_model's report Submit, posted by Questions1ModelSaveThread off the main thread, as
 * listeners.ReportSubmitListener.submit sends every report dialog's remark.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final TextView text;
    public final Dialog dialog;
    public final int mode;

    public DialogButtonListener(AppCompatActivity activity, TextView text, Dialog dialog, int mode) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3: {
                Questions1_model questionsModel = (Questions1_model) activity;
                listeners.ReportSubmitListener.submit(questionsModel, text, dialog,
                        () -> new Questions1ModelSaveThread(questionsModel, (EditText) text, new Questions1ModelHandler(questionsModel, Looper.getMainLooper())).start());
                break;
            }
            default:
                break;
        }
    }
}
