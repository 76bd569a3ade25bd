/*
 * Client proxy that turns each e5_2 call into a Binder transaction. Every method gets a parcel
 * from f5_2.i0(), writes its arguments in a fixed order and sends them through j0 with a
 * method-specific transaction code. It then reads either a Bundle through h5_2.a or a plain int
 * from the reply. The reply parcel is recycled only after that value is read. Each method is
 * independent; the only shared state is the binder held by the base class.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class c5_2 extends f5_2 implements e5_2 {
    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final Bundle D4(String str, String str2, String str3) throws RemoteException {
        Parcel parcel = f5_2.i0();
        // The first int is fixed at 3 here instead of being a parameter. Parcels are read back in
        // write order, so reordering any of these writes changes what the remote side receives.
        parcel.writeInt(3);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        // Transaction code 4 picks the remote method. The Bundle is read out before recycle,
        // because recycling returns the parcel to the pool.
        Parcel reply = j0(parcel, 4);
        Bundle bundle = (Bundle) h5_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final int E3(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel parcel = f5_2.i0();
        parcel.writeInt(i);
        parcel.writeString(str);
        parcel.writeString(str2);
        int unused = h5_2.a;
        // A 1 is written before the Bundle, a presence flag meaning a non-null parcelable follows.
        // A null bundle argument fails here at writeToParcel.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        Parcel reply = j0(parcel, 10);
        // This method returns an int, so the reply is read directly with no presence flag.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final Bundle M3(String str, String str2, String str3) throws RemoteException {
        Parcel parcel = f5_2.i0();
        parcel.writeInt(3);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        // A null string is appended after the three arguments, so transaction 3 receives four
        // strings with the last one absent.
        parcel.writeString(null);
        Parcel reply = j0(parcel, 3);
        Bundle bundle = (Bundle) h5_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final Bundle P3(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel parcel = f5_2.i0();
        parcel.writeInt(i);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        int unused = h5_2.a;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        // Transaction code 11 carries an int, three strings and one flagged Bundle.
        Parcel reply = j0(parcel, 11);
        Bundle bundle2 = (Bundle) h5_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }

    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final Bundle S0(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel parcel = f5_2.i0();
        parcel.writeInt(i);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        // As in M3, a trailing null string is written, here between the strings and the flagged
        // Bundle.
        parcel.writeString(null);
        int unused = h5_2.a;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        Parcel reply = j0(parcel, 8);
        Bundle bundle2 = (Bundle) h5_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }

    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final int T1(int i, String str, String str2) throws RemoteException {
        Parcel parcel = f5_2.i0();
        parcel.writeInt(i);
        parcel.writeString(str);
        parcel.writeString(str2);
        // The simplest call: an int and two strings go out, and an int status comes back.
        Parcel reply = j0(parcel, 1);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final Bundle b1(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel parcel = f5_2.i0();
        parcel.writeInt(i);
        parcel.writeString(str);
        parcel.writeString(str2);
        int unused = h5_2.a;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        // Each Bundle gets its own presence flag, so two flags are written for the two bundles.
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        Parcel reply = j0(parcel, 901);
        Bundle bundle3 = (Bundle) h5_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle3;
    }

    @Override // com.google.android.gms.internal.play_billing.e5_2
    public final Bundle s1(String str, String str2, Bundle bundle) throws RemoteException {
        Parcel parcel = f5_2.i0();
        // Unlike the methods with an int first parameter, this one always sends 9.
        parcel.writeInt(9);
        parcel.writeString(str);
        parcel.writeString(str2);
        int unused = h5_2.a;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        Parcel reply = j0(parcel, 902);
        Bundle bundle2 = (Bundle) h5_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }

    /**
     * The binder goes to the base class, and every transaction above is sent through j0 inherited
     * from it.
     */
    public c5_2(IBinder iBinder) {
        super(iBinder);
    }
}
