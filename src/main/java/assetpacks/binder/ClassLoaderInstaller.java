/*
 * Installs dex files into a ClassLoader, either one file with a boolean result or a whole set.
 */
package assetpacks.binder;

import java.io.File;
import java.util.HashSet;

public interface ClassLoaderInstaller {
    boolean installDex(ClassLoader classLoader, File dexFile, File dexDir, boolean preloaded);
    void installSecondaryDexes(ClassLoader classLoader, HashSet secondaryDexes);
}
