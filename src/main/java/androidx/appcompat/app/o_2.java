/*
 * Two one-line forwarders: one adds a content URI trigger to a job builder, and the other fails a
 * future with an HTTP error.
 */
package androidx.appcompat.app;

import android.app.job.JobInfo;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class o_2 {
    public static void e(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static void h(CompletableFuture completableFuture, HttpException httpException) {
        completableFuture.completeExceptionally(httpException);
    }
}
