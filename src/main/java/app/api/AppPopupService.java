package app.api;

import java.util.ArrayList;

import model.AppPopupData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The app-open popup of the home (AppPopupCallback): one row, whose status is "failure" when there is none. */
public interface AppPopupService {
    @GET("app_popup.php")
    Call<ArrayList<AppPopupData>> getPopup(@Query("type") String type);
}
