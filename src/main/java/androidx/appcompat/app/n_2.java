/*
 * Listener for the action-mode view's fade. When the fade starts, it makes the view visible and
 * asks the parent to re-apply window insets. When the fade ends, it pins alpha at 1, then detaches
 * and clears the delegate's mFadeAnim.
 */
package androidx.appcompat.app;

import android.view.View;

import java.util.WeakHashMap;

import viewcompat.LoadingDialogHolder;
import viewcompat.PropertyAnimatorCompat;
import viewcompat.ViewHelper;

public final class n_2 extends LoadingDialogHolder {
    public final AppCompatDelegateImpl a;

    public n_2(AppCompatDelegateImpl appCompatDelegateImpl) {
        this.a = appCompatDelegateImpl;
    }

    @Override
    public final void onAnimationEnd() {
        AppCompatDelegateImpl appCompatDelegateImpl = this.a;
        appCompatDelegateImpl.mActionModeView.setAlpha(1.0f);
        appCompatDelegateImpl.mFadeAnim.setListener(null);
        appCompatDelegateImpl.mFadeAnim = null;
    }

    @Override
    public final void onAnimationStart() {
        AppCompatDelegateImpl appCompatDelegateImpl = this.a;
        appCompatDelegateImpl.mActionModeView.setVisibility(0);
        // Insets are requested only when the parent is a View; any other parent type is skipped.
        if (appCompatDelegateImpl.mActionModeView.getParent() instanceof View) {
            View parent = (View) appCompatDelegateImpl.mActionModeView.getParent();
            WeakHashMap<View, PropertyAnimatorCompat> weakHashMap = ViewHelper.animators;
            ViewHelper.InsetsRequester.requestApplyInsets(parent);
        }
    }
}
