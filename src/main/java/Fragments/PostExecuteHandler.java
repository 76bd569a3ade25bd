/*
 * Runs a Handler on the given looper that, for any message, posts a TaskRunnable in mode 0 to the
 * owner activity's UI thread, carrying itself, the loading view and the dialog. runPostExecute
 * stops the loading view, dismisses the dialog, and saves the app's version code under "Db_move"
 * in the owner's sharedPreference.
 */
package Fragments;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import brinoria.tnpsc.DialogUtils;

import rotate.RotateLoading;

public final class PostExecuteHandler extends Handler {
    final ClickActions owner;
    final RotateLoading loading;
    final Dialog dialog;

    public PostExecuteHandler(ClickActions owner, Looper looper, RotateLoading loading, Dialog dialog) {
        super(looper);
        this.owner = owner;
        this.loading = loading;
        this.dialog = dialog;
    }

    /**
     * A static wrapper that gives other classes a way to run the private onPostExecute.
     */
    public static void runPostExecute(PostExecuteHandler t, RotateLoading l, Dialog d) {
        t.onPostExecute(l, d);
    }

    private void onPostExecute(RotateLoading rotateLoading, Dialog dialog) {
        System.out.println("onPostExecute");
        rotateLoading.c();
        dialog.dismiss();
        // The version code is stored only after the dialog is dismissed.
        owner.sharedPreference.putInt(owner.requireActivity(), "Db_move", DialogUtils.getVersionCode(owner.requireActivity()));
    }

    @Override
    public void handleMessage(Message msg) {
        RotateLoading l = loading;
        Dialog d = dialog;
        TaskRunnable runUi = new TaskRunnable(0, this, l, d);
        owner.requireActivity().runOnUiThread(runUi);
    }
}
