/*
 * Dismiss listener that calls c() on the RotateLoading it was built with, whichever way the dialog
 * was closed.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

import rotate.RotateLoading;

public final class RotateLoadingDismissListener implements DialogInterface.OnDismissListener {
    public final RotateLoading loading;

    public RotateLoadingDismissListener(RotateLoading loading) {
        this.loading = loading;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        loading.c();
    }
}
