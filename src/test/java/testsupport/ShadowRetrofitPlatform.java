package testsupport;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit's platform as it is on a phone. Retrofit finds Android by the VM's name, which the test host
 * doesn't carry, so it would call back on OkHttp's thread; on a phone every call's callback is posted
 * to the main looper. robolectric.properties applies this to every test.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
