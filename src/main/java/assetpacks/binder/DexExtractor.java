/*
 * Extracts dex data for modules into a private directory, returning an array.
 */
package assetpacks.binder;

import java.io.File;
import java.util.ArrayList;

public interface DexExtractor {
    Object[] extract(Object mo,ArrayList inferModuleName,File privateDir,ArrayList packNames);
}
