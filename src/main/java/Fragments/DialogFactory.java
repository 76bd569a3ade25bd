package Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.internal.ads.a91;
import com.google.android.gms.internal.ads.c10;
import com.google.android.gms.internal.ads.de_2;

import java.util.ArrayList;

public final class DialogFactory {

    // 1. Dialog Creation Layout Builder
    public static Dialog createDialog(Context context, int themeId, int layoutResId) {
        Dialog dialog = new Dialog(context, themeId);
        dialog.setContentView(layoutResId);
        return dialog;
    }

    // 2. Static Logging & Remote Exception Delegation
    public static RemoteException logAndCreateRemoteException(String tag, Throwable origin) {
        c10.e(tag, origin);
        return new RemoteException();
    }

    public static String concatWithInt(String str, int val) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(val);
        return sb.toString();
    }

    public static ArrayList configureChartText(PieChart pieChart, float size, int duration, Easing.EasingOption ease) {
        pieChart.setCenterTextSize(size);
        pieChart.animateY(duration, ease);
        return new ArrayList<>();
    }

    /**
     * Reads the strong binder from data2 before reply2 is handed on. Parcel reads are positional,
     * so data2 must be positioned at the binder.
     */
    public static z6.a_2 readServiceBinder(Parcel data2, Parcel reply2) {
        z6.a_2 remoteService = z6.a_2.a_3.j0(data2.readStrongBinder());
        de_2.b(reply2);
        return remoteService;
    }

    // Always throws a NullPointerException.
    public static void fail() {
        throw null;
    }

    /**
     * The tag is method followed by statusCode. For example, "load" and 404 give "load404", and
     * label is passed first.
     */
    public static void reportError(String method, int statusCode, String label) {

        StringBuilder tagBuilder = new StringBuilder(method);

        tagBuilder.append(statusCode);

        a91.f(label, tagBuilder.toString());
    }
}
