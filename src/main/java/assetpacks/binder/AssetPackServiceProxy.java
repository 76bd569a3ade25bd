/*
 * Sends each service call across a binder. Each method gets a Parcel from obtainParcel and writes
 * the string first. It then writes each Bundle after a leading int 1, which is the usual AIDL
 * marker for a present parcelable. The callback goes last as a strong binder, and transact sends
 * the Parcel with a fixed code. The receiving side reads fields in this same order, so reordering
 * writes breaks decoding.
 */
package assetpacks.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.play.core.assetpacks.k_2;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.n_2;
import com.google.android.play.core.assetpacks.o_2;
import com.google.android.play.core.assetpacks.p_2;
import com.google.android.play.core.assetpacks.q_2;

import java.util.ArrayList;

/**
 * The IBinder and the string are passed unchanged to the ViewIds constructor, which supplies
 * obtainParcel and transact.
 */
public final class AssetPackServiceProxy extends ViewIds implements AssetPackServiceInterface {

    public AssetPackServiceProxy(IBinder object, String string) {
        super(object, string);
    }

    @Override
    public final void getPackStates(String string, ArrayList arrayList, Bundle bundle, k_2 defaultAssetModuleCallback) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(string);
        parcel.writeTypedList(arrayList);
        int n = ParcelFlags.value;
        // This writes a literal 1, never 0. A null bundle is therefore not encoded as absent;
        // calling writeToParcel on it throws NullPointerException.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        // The callback is written as a binder so the service can call back into this process.
        parcel.writeStrongBinder(defaultAssetModuleCallback);
        // Code 14 selects getPackStates at the receiver; every method here uses a distinct code.
        this.transact(parcel, 14);
    }

    @Override
    public final void requestDownload(String string, Bundle bundle, Bundle bundle2, l_2 chunkFileCallback) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(string);
        int n = ParcelFlags.value;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        // The second Bundle gets its own presence marker, so the layout is marker, bundle, marker,
        // bundle, binder.
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(chunkFileCallback);
        // Code 11 identifies requestDownload.
        this.transact(parcel, 11);
    }

    @Override
    public final void cancelDownload(String string, Bundle bundle, n_2 cancelDownloadCallback) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(string);
        int n = ParcelFlags.value;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(cancelDownloadCallback);
        // Code 10 identifies cancelDownload.
        this.transact(parcel, 10);
    }

    @Override
    public final void getPackExtras(String string, Bundle bundle, Bundle bundle2, q_2 packExtrasCallback) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(string);
        int n = ParcelFlags.value;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(packExtrasCallback);
        // Code 9 identifies getPackExtras.
        this.transact(parcel, 9);
    }

    @Override
    public final void notifyChunkTransferred(String string, Bundle bundle, Bundle bundle2, o_2 chunkTransferredCallback) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(string);
        int n = ParcelFlags.value;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(chunkTransferredCallback);
        // Code 6 identifies notifyChunkTransferred.
        this.transact(parcel, 6);
    }

    @Override
    public final void requestRemovePack(String string, Bundle bundle, Bundle bundle2, p_2 removePackCallback) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(string);
        int n = ParcelFlags.value;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(removePackCallback);
        // Code 7 identifies requestRemovePack.
        this.transact(parcel, 7);
    }

    @Override
    public final void removePack(String string, Bundle bundle, m_2 sessionStatesCallback) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(string);
        int n = ParcelFlags.value;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(sessionStatesCallback);
        // Code 5 identifies removePack, whose callback parameter is typed m_2.
        this.transact(parcel, 5);
    }
}
