/*
 * Thread that sleeps 2500 ms and then sends an empty message with what 0 to the given
 * Questions2Handler. An interrupted sleep is swallowed, so the message is then sent early.
 */
package brinoria.tnpsc;

import android.os.Handler;

public final class SplashThread2 extends Thread {
    public final Handler handler;

    public SplashThread2(Questions2Handler questions2Handler) {
        super();
        this.handler = questions2Handler;
    }

    @Override
    public final void run() {
        try {
            sleep(2500L);
        } catch (Exception ignored) {
        }
        this.handler.sendEmptyMessage(0);
    }
}
