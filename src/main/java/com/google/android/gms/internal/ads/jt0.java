/*
 * Runs one of three asynchronous steps, chosen by the type passed at construction, and each
 * returns an l9.c_2 result. Type 0 hands a JSONObject to a cs target. Type 1 reads an InputStream
 * to the end, decodes it to text, stores it in field A of a zzbwa target and wraps that target.
 * Any other type ignores its input and builds a b71 signal collector from a z60 request and its
 * c70 component, then runs it on an empty JSONObject.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class jt0 implements cq1 {
    /**
     * Selects the branch in d: 0, 1, or any other value for the default branch.
     */
    public final int a;
    /**
     * d casts this to cs, zzbwa or z60 depending on the type, so a mismatched pair fails with
     * ClassCastException.
     */
    public final Object b;

    public jt0(int type, Object target) {
        this.a = type;
        this.b = target;
    }

    @Override // com.google.android.gms.internal.ads.cq1
    public final l9.c_2 d(Object input) throws IOException {
        switch (this.a) {
            case 0:
                return ((cs) this.b).a((JSONObject) input);
            case 1: {
                InputStream inputStream = (InputStream) input;
                int unused = qo1.a;
                inputStream.getClass();
                // Reads the whole stream into chunks that grow in size, then joins them.
                ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);
                int highestOneBit = Integer.highestOneBit(0);
                // highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes, capped at
                // 8192.
                int chunkSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
                int totalRead = 0;
                byte[] byteArray;
                readLoop:
                while (true) {
                    // 2147483639 is the largest total the loop will hold. Once it is reached, one
                    // more byte from the stream throws OutOfMemoryError, while end of stream joins
                    // the chunks at that size.
                    if (totalRead >= 2147483639) {
                        if (inputStream.read() != -1) {
                            throw new OutOfMemoryError("input is too large to fit in a byte array");
                        }
                        byteArray = qo1.a(chunks, 2147483639);
                        break;
                    }
                    // The last chunk is trimmed so that totalRead can never pass 2147483639.
                    int bufferLength = Math.min(chunkSize, 2147483639 - totalRead);
                    byte[] buffer = new byte[bufferLength];
                    chunks.add(buffer);
                    int offset = 0;
                    while (true) {
                        if (offset >= bufferLength) {
                            // A full chunk makes the next one four times larger while under 4096
                            // and twice as large after that: 128, 512, 2048, 8192, 16384 and so
                            // on.
                            chunkSize = dc.c_2.x((long) chunkSize * (chunkSize < 4096 ? 4 : 2));
                            continue readLoop;
                        }
                        int read = inputStream.read(buffer, offset, bufferLength - offset);
                        // End of stream joins only the totalRead bytes actually filled, so the
                        // unused tail of the last chunk is dropped; this break leaves the inner
                        // loop and the next break leaves readLoop.
                        if (read == -1) {
                            byteArray = qo1.a(chunks, totalRead);
                            break;
                        }
                        offset += read;
                        totalRead += read;
                    }
                    break;
                }
                ((zzbwa) this.b).A = new String(byteArray, qk1.c);
                return oq1.A((zzbwa) this.b);
            }
            default: {
                Void ignored = (Void) input;
                z60 request = (z60) this.b;
                c70 component = request.b;
                Context context = (Context) component.b.t;
                com.google.android.play.core.assetpacks.y0_2.e0(context);
                k10 backgroundExecutor = m10.a;
                com.google.android.play.core.assetpacks.y0_2.e0(backgroundExecutor);
                z70 params = request.a;
                com.google.android.play.core.assetpacks.y0_2.e0(((zzbve) params.s).s);
                v51 baseSource = new v51();
                l92 schedulerProvider = component.k;
                ScheduledExecutorService baseExecutor = (ScheduledExecutorService) schedulerProvider.a();
                // Each a61 pairs a source with a number and an executor; only the timed signal
                // uses a non-zero value, read from the sj.B3 flag through p5.q_2.d.c.
                a61 baseSignal = new a61(baseSource, 0L, baseExecutor);
                ScheduledExecutorService timerExecutor = (ScheduledExecutorService) schedulerProvider.a();
                y50 contextHolder = component.b;
                com.google.android.play.core.assetpacks.y0_2.e0((Context) contextHolder.t);
                m81 timedSource = new m81(timerExecutor);
                ScheduledExecutorService timedExecutor = (ScheduledExecutorService) schedulerProvider.a();
                long timeout = (Long) p5.q_2.d.c.a(sj.B3);
                a61 timedSignal = new a61(timedSource, timeout, timedExecutor);
                i00 helper = new i00();
                Context appContext = (Context) contextHolder.t;
                com.google.android.play.core.assetpacks.y0_2.e0(appContext);
                ScheduledExecutorService deviceExecutor = (ScheduledExecutorService) schedulerProvider.a();
                int code = params.r;
                zzbve appInfo = (zzbve) params.s;
                boolean isPremium = appInfo.z;
                boolean isDebuggable = appInfo.y;
                // The device source takes the request's code and the premium and debuggable flags
                // from the app info in params.
                n71 deviceSource = new n71(helper, appContext, deviceExecutor, backgroundExecutor, code, isPremium, isDebuggable);
                ScheduledExecutorService deviceSignalExecutor = (ScheduledExecutorService) schedulerProvider.a();
                a61 deviceSignal = new a61(deviceSource, 0L, deviceSignalExecutor);
                x81 executorSource = new x81(backgroundExecutor);
                ScheduledExecutorService executorSignalExecutor = (ScheduledExecutorService) schedulerProvider.a();
                a61 executorSignal = new a61(executorSource, 0L, executorSignalExecutor);
                com.google.android.play.core.assetpacks.y0_2.e0(appContext);
                com.google.android.play.core.assetpacks.y0_2.e0(appInfo.s);
                s71 extraSource = new s71(backgroundExecutor);
                // Six more sources go into this array: slot 4 comes ready-made from component.B0,
                // and the others are built here from the background executor, app info fields, or
                // clients from component.a0.
                y61[] sources = new y61[6];
                com.google.android.play.core.assetpacks.y0_2.e0(appContext);
                sources[0] = new c81(backgroundExecutor);
                List assetList = appInfo.x;
                com.google.android.play.core.assetpacks.y0_2.e0(assetList);
                sources[1] = new j81(backgroundExecutor, assetList);
                String locale = appInfo.u;
                com.google.android.play.core.assetpacks.y0_2.e0(locale);
                sources[2] = new q71(backgroundExecutor, locale);
                com.google.android.play.core.assetpacks.y0_2.e0(appContext);
                l92 clientProvider = component.a0;
                q00 firstClient = (q00) clientProvider.a();
                ScheduledExecutorService firstClientExecutor = (ScheduledExecutorService) schedulerProvider.a();
                com.google.android.play.core.assetpacks.y0_2.e0(appInfo.s);
                sources[3] = new a81(firstClient, firstClientExecutor, backgroundExecutor);
                sources[4] = (y61) component.B0.a();
                com.google.android.play.core.assetpacks.y0_2.e0(appInfo.s);
                q00 secondClient = (q00) clientProvider.a();
                ScheduledExecutorService secondClientExecutor = (ScheduledExecutorService) schedulerProvider.a();
                sources[5] = new v71(secondClient, secondClientExecutor, backgroundExecutor);
                // The five single signals come first, in this order, followed by the six array
                // entries.
                en1 signalSources = en1.r(baseSignal, timedSignal, deviceSignal, executorSignal, extraSource, sources);
                se1 monitor = (se1) request.c.a();
                nq0 reporter = (nq0) component.S.a();
                // The collector also gets the request's monitor and the component's reporter, and
                // starts from an empty JSONObject.
                return new b71(context, backgroundExecutor, signalSources, monitor, reporter).a(new JSONObject());
            }
        }
    }
}
