/*
 * Retrofit callback for the app-open popup request. On a successful reply it reads the first
 * AppPopupData and saves its fields through PrefsStore, unless the status is "failure". Then,
 * unless the activity asks to skip, it opens AppOpenPopUpContent and records the current time in
 * the "pref" preferences file. A failed call is only cancelled and logged.
 */
package brinoria.tnpsc;

import android.content.Intent;

import java.util.ArrayList;

import brinoria.tnpsc.listeners.PrefsStore;
import model.AppPopupData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppPopupCallback implements Callback<ArrayList<AppPopupData>> {

    public final Main_Activity activity;
    public final PrefsStore storage;

    public AppPopupCallback(Main_Activity activity, PrefsStore storage) {
        this.activity = activity;
        this.storage = storage;
    }

    @Override
    public void onFailure(Call<ArrayList<AppPopupData>> call, Throwable t) {
        // Nothing is written on failure, so any popup values saved earlier stay in preferences.
        call.cancel();
        System.out.println("Failed to fetch data: " + t.getMessage());
    }

    @Override
    public void onResponse(Call<ArrayList<AppPopupData>> call, Response<ArrayList<AppPopupData>> response) {
        if (response.body() != null && response.isSuccessful()) {
            // Only element 0 of the list is read, so the body must hold at least one entry.
            System.out.println("---GetStatus : " + response.body().get(0).getStatus());

            AppPopupData appPopupData = response.body().get(0);

            String title = appPopupData.getTitle();
            String clickurl = appPopupData.getClickurl();
            String description = appPopupData.getDescription();
            String image =appPopupData.getImage();
            String click_name = appPopupData.getClick_name();

            // A "failure" status stores and shows nothing. Any other status, including null, goes
            // on.
            if (!"failure".equals(appPopupData.getStatus())) {
                storage.putPreference(activity, "TC_APP_POPUP_DIALOG_TITLE", title);
                // The keys cross over: clickurl is stored under ..._SEE_MORE_TITLE and click_name
                // under ..._CLICK_URL. Code that reads these keys must follow the same pairing.
                storage.putPreference(activity, "TC_APP_POPUP_DIALOG_SEE_MORE_TITLE", clickurl);
                storage.putPreference(activity, "TC_APP_POPUP_DIALOG_DES", description);
                storage.putPreference(activity, "TC_APP_POPUP_DIALOG_IMAGE_URL", image);
                storage.putPreference(activity, "TC_APP_POPUP_DIALOG_CLICK_URL", click_name);

                System.out.println("Values1=======" + title);
                System.out.println("Values2=======" + clickurl);
                System.out.println("Values3=======" + description);
                System.out.println("Values4=======" + image);
                System.out.println("Values5=======" + click_name);

                if (!activity.shouldSkipPopup()) {
                    activity.startActivity(new Intent(activity, AppOpenPopUpContent.class));

                    PrefsHelper prefsHelper = Main_Activity.prefsHelper;
                    long timestamp = System.currentTimeMillis();
                    // This replaces the shared PrefsHelper's editor and writes the time in
                    // milliseconds under key "pref" in file "pref". apply() saves it
                    // asynchronously.
                    prefsHelper.editor = activity.getSharedPreferences("pref", 0).edit();
                    prefsHelper.editor.putLong("pref", timestamp);
                    prefsHelper.editor.apply();

                }


                // Add_remove reads as 0 when it was never stored.
                System.out.println("---Add_remove456 : " + activity.getSharedPreferences("pref", 0).getInt("Add_remove", 0));
            }
        }
    }
}
