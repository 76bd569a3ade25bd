package brinoria.tnpsc;

import android.content.Context;
import android.content.Intent;

/**
 * Nudges the push connection when the network comes back: NetworkChangeReceiver builds it with a
 * context and calls broadcastIntents, which sends the two heartbeat broadcasts that make Google
 * Play services reconnect its push channel at once.
 */
public class GcmKeepAlive {

    protected Context mContext;
    protected Intent gTalkHeartBeatIntent;
    protected Intent mcsHeartBeatIntent;

    public GcmKeepAlive(Context context) {
        mContext = context;
        gTalkHeartBeatIntent = new Intent("com.google.android.intent.action.GTALK_HEARTBEAT");
        mcsHeartBeatIntent = new Intent("com.google.android.intent.action.MCS_HEARTBEAT");
    }

    public void broadcastIntents() {
        mContext.sendBroadcast(gTalkHeartBeatIntent);
        mContext.sendBroadcast(mcsHeartBeatIntent);
    }
}
