/*
 * Background thread that waits one second and then sends message 0 to the given TextHandler, which
 * handles it on that handler's looper. An interrupt ends the wait early, but the message is still
 * sent.
 */
package brinoria.tnpsc;

import android.os.Handler;

public final class DelayedHandlerThread extends Thread {
    public final Handler handler;
    
    public DelayedHandlerThread(TextHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        try {
            // Wait one second
            Thread.sleep(1000);
        } catch (Exception e) {
            // Ignored
        }
        
        // Send message to handler
        handler.sendEmptyMessage(0);
    }
}
