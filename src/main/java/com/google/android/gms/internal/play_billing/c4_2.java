/*
 * Message class with one default instance, zzb, registered with the base class when the class
 * loads. The static setters write a field and set its bit in the zzd mask. o answers the base
 * class's numbered requests with constants, new instances, a builder or the default instance.
 */
package com.google.android.gms.internal.play_billing;

public final class c4_2 extends l1_2 implements o2_2 {
    private static final c4_2 zzb = new c4_2();
    private int zzd;
    private i4_2 zzh;
    private Object zzf;
    private int zzg;
    private int zze = 0;

    static {
        l1_2.k(c4_2.class, zzb);
    }

    public static c4_2 p() {
        return zzb;
    }

    public static void s(c4_2 message, i4_2 value) {
        message.zzh = value;
        // Bit 2 of zzd marks zzh as set; bit 1 belongs to zzg, set by t.
        message.zzd |= 2;
    }

    public static void t(c4_2 message, int i) {
        // The value is stored one lower, so t(m, 1) stores 0 in zzg.
        message.zzg = i - 1;
        message.zzd |= 1;
    }

    public static b4_2 u() {
        // The builder comes from the default instance's d(), cast to b4_2.
        return (b4_2) zzb.d();
    }

    public static c4_2 q(byte[] bytes, y0_2 registry) {
        return (c4_2) l1_2.h(zzb, bytes, registry);
    }

    @Override // com.google.android.gms.internal.play_billing.l1_2
    public final Object o(int i) {
        // Request numbers start at 1, so o(4) reaches case 3 and returns a new empty message,
        // while o(2) and unknown numbers return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new x2_2(zzb, "", new Object[]{"", "", "", "", d4_2.a, "", u4_2.class});
            case 3:
                return new c4_2();
            case 4:
                return new b4_2(zzb);
            case 5:
                return zzb;
        }
    }
}
