/*
 * Preloads dex and odex file lists for a class, returning an array.
 */
package assetpacks.binder;

import java.util.ArrayList;

public interface DexPreloader {
    Object[] preload(Object macro1Class,ArrayList dexFiles,ArrayList odexFiles);
}
