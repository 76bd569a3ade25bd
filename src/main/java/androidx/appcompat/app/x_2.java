/*
 * Decodes a URL-encoded string in the given charset; malformed escapes throw
 * IllegalArgumentException.
 */
package androidx.appcompat.app;

import java.net.URLDecoder;
import java.nio.charset.Charset;

public final class x_2 {
    public static void c(String str, Charset charset) {
        URLDecoder.decode(str, charset);
    }
}
