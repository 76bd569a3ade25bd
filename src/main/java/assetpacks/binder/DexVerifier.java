/*
 * Checks a class's dex files against an odex path and returns a boolean result.
 */
package assetpacks.binder;

import java.io.File;

public interface DexVerifier {
    boolean verify(Object macro1Class, File externallyVerifiedFiles, File odexPath);
}
