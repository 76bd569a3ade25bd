/*
 * Runnable that pops the delegate's action-mode view up at the top of the window and reveals it.
 * It fades the view in from transparent when the sub-decor is installed and laid out, and
 * otherwise shows it at full opacity at once. The fade animator is kept in the delegate's shared
 * mFadeAnim slot, and the fade's listener clears that slot when the fade ends.
 */
package androidx.appcompat.app;

import android.view.View;

import java.util.WeakHashMap;

import viewcompat.LoadingDialogHolder;
import viewcompat.PropertyAnimatorCompat;
import viewcompat.ViewHelper;

public final class m_2 implements Runnable {
    public final AppCompatDelegateImpl r;

    public m_2(AppCompatDelegateImpl delegate) {
        this.r = delegate;
    }

    @Override
    public final void run() {
        AppCompatDelegateImpl delegate = this.r;
        // 55 = Gravity.TOP | Gravity.FILL_HORIZONTAL
        delegate.mActionModePopup.showAtLocation(delegate.mActionModeView, 55, 0, 0);
        PropertyAnimatorCompat propertyAnimatorCompat = delegate.mFadeAnim;
        // Any earlier fade is cancelled first so two animators never drive the same view's alpha.
        if (propertyAnimatorCompat != null) {
            propertyAnimatorCompat.cancel();
        }
        boolean shouldAnimate = false;
        // A fade is chosen only when the sub-decor is installed, non-null and already laid out;
        // any other case falls through to the instant show below.
        if (delegate.mSubDecorInstalled && delegate.mSubDecor != null) {
            WeakHashMap<View, PropertyAnimatorCompat> weakHashMap = ViewHelper.animators;
            if (ViewHelper.LayoutChecker.isLaidOut(delegate.mSubDecor)) {
                shouldAnimate = true;
            }
        }
        if (shouldAnimate) {
            delegate.mActionModeView.setAlpha(0.0f);
            PropertyAnimatorCompat animate = ViewHelper.animate(delegate.mActionModeView);
            animate.alpha(1.0f);
            delegate.mFadeAnim = animate;
            animate.setListener(new LoadingDialogHolder() {
                @Override
                public final void onAnimationEnd() {
                    // At the end, alpha is pinned at 1 and the animator is detached and cleared,
                    // so a later run starts with an empty slot.
                    m_2.this.r.mActionModeView.setAlpha(1.0f);
                    m_2.this.r.mFadeAnim.setListener(null);
                    m_2.this.r.mFadeAnim = null;
                }

                @Override
                public final void onAnimationStart() {
                    // Visibility 0 is View.VISIBLE; the view becomes visible when the fade starts,
                    // while still at alpha 0.
                    m_2.this.r.mActionModeView.setVisibility(0);
                }
            });
            return;
        }
        delegate.mActionModeView.setAlpha(1.0f);
        delegate.mActionModeView.setVisibility(0);
    }
}
