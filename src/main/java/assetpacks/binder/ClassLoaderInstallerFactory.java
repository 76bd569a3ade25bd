/*
 * Picks a ClassLoaderInstaller by the running API level. Levels 21 to 26 each map to their own
 * class. Level 27 gets ApiLevel27Installer only on a final build. Every other level, including
 * below 21 and above 27, gets ObjectIds(20).
 */
package assetpacks.binder;

import android.os.Build;

import com.google.android.play.core.assetpacks.y0_2;
import compat.ApiLevel27Installer;
import loader.ApiLevel24Installer;
import shared.ObjectIds;
import support.IndexedInstaller;
import textutil.BaminiConverter;

public final class ClassLoaderInstallerFactory {
    public static ClassLoaderInstaller create() {
        switch (Build.VERSION.SDK_INT) {
            case 21:
                return new BaminiConverter();
            case 22:
                return new ObjectIds(19);
            case 23:
                return new androidx.activity.z_2();
            case 24:
                return new ApiLevel24Installer();
            case 25:
                return new y0_2();
            case 26:
                return new IndexedInstaller(7);
            case 27:
                // Preview builds of API 27 use the fallback installer.
                if (Build.VERSION.PREVIEW_SDK_INT == 0) {
                    return new ApiLevel27Installer();
                }
            // Case 27 has no return when PREVIEW_SDK_INT is nonzero and falls through to here. For
            // example, SDK 27 with preview 1 yields ObjectIds(20).
            default:
                return new ObjectIds(20);
        }
    }
}
