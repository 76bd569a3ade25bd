/*
 * Callback interface that receives a list of pack states, or one or two Bundles per notification.
 */
package assetpacks.binder;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

public interface AssetPackStateCallback extends IInterface {
    void onPackStatesReady(ArrayList arrayList);
    void onPackInfo(Bundle bundle, Bundle bundle2);
    void onPackRequested(Bundle bundle, Bundle bundle2);
    void onPackCancelled(Bundle bundle);
}
