/*
 * Stateless static wrappers, each making a single platform call on or for its argument and
 * returning that call's result where there is one.
 */
package androidx.appcompat.app;

import android.app.Notification;
import android.app.job.JobInfo;
import android.icu.util.TimeZone;
import android.media.MediaCodec;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class p_2 {
    public static TimeZone a() {
        return TimeZone.getTimeZone("UTC");
    }

    public static MediaCodec.CryptoInfo.Pattern b() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    // 1296 = IMMUTABLE | NONNULL | ORDERED
    public static Spliterator e(Collection collection) {
        // The returned spliterator also reports SIZED and SUBSIZED, taking its size from
        // collection.size().
        return Spliterators.spliterator(collection, 1296);
    }

    public static void g(Notification.Builder builder) {
        builder.setRemoteInputHistory(null);
    }

    public static void h(JobInfo.Builder builder, long j) {
        // The delay is in milliseconds and is passed through with no range check here.
        builder.setTriggerContentUpdateDelay(j);
    }
}
