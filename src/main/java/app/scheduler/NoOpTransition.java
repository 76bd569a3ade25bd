package app.scheduler;

public final class NoOpTransition extends com.android.billingclient.api.c_2 {
  public static final NoOpTransition instance = new NoOpTransition();
}
