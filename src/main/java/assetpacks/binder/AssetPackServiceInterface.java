/*
 * Declares the asset-pack service calls. Each takes a string, one or two Bundles and a callback
 * object, and getPackStates also takes a list. AssetPackServiceProxy implements them by packing
 * these arguments into a Parcel. AssetPackServiceStub is an abstract class that implements this
 * interface.
 */
package assetpacks.binder;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.play.core.assetpacks.k_2;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.n_2;
import com.google.android.play.core.assetpacks.o_2;
import com.google.android.play.core.assetpacks.p_2;
import com.google.android.play.core.assetpacks.q_2;

import java.util.ArrayList;

public interface AssetPackServiceInterface extends IInterface {
    /**
     * The list is written with Parcel.writeTypedList, so its elements must be Parcelable.
     */
    public void getPackStates(String string, ArrayList arrayList, Bundle bundle, k_2 defaultAssetModuleCallback);
    public void requestDownload(String string, Bundle bundle, Bundle bundle2, l_2 chunkFileCallback);
    public void cancelDownload(String string, Bundle bundle, n_2 cancelDownloadCallback);
    public void getPackExtras(String string, Bundle bundle, Bundle bundle2, q_2 packExtrasCallback);
    public void notifyChunkTransferred(String string, Bundle bundle, Bundle bundle2, o_2 chunkTransferredCallback);
    public void requestRemovePack(String string, Bundle bundle, Bundle bundle2, p_2 removePackCallback);
    public void removePack(String string, Bundle bundle, m_2 sessionStatesCallback);
}
