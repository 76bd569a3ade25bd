// Stand-in for the Paytm native SDK's UpiOptionsModel (not served here): one payment option, an
// installed UPI app (u = its ResolveInfo, null for card or net banking), r = its name, s = its icon.
package net.calnero.paytm.nativesdk.instruments.upicollect.models;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class UpiOptionsModel {
    public final ResolveInfo u;
    public final String r;
    public final Drawable s;

    public UpiOptionsModel(ResolveInfo resolveInfo, String appName, Drawable drawable) {
        u = resolveInfo;
        r = appName;
        s = drawable;
    }

    public ResolveInfo getResolveInfo() {
        return u;
    }

    public String getAppName() {
        return r;
    }

    public Drawable getDrawable() {
        return s;
    }
}
