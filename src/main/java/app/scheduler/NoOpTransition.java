package app.scheduler;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Shared single instance of a full-screen content callback that overrides no methods.
 */
public final class NoOpTransition extends FullScreenContentCallback {
  public static final NoOpTransition instance = new NoOpTransition();
}
