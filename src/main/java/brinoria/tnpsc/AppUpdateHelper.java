/*
 * Sends the installed version name and code, the device Android ID and a registration id to an
 * update endpoint as JSON, then parses the reply as a JSON array. For each element it stores that
 * element's isvalid integer under "isvalid" in the "pref" preferences, and it also writes a fixed
 * vcode of 150 there. The raw reply stays in the static responseText and the parsed array in
 * responses, so other code can still see the result of the last call.
 */
package brinoria.tnpsc;

import android.content.SharedPreferences;
import android.net.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateHelper {

    public static JSONArray responses;
    public static String responseText;

    public static void sendVersionUpdate(int vcode, Main_Activity gcmTnpsc, String vname, String regId) {
        new HttpJsonClient();
        JSONObject json = new JSONObject();

        try {
            json.put("vname", vname);
            json.put("vcode", Integer.toString(vcode));
            // The Android ID goes in the email field. Because it is prefixed with an empty string,
            // a null ID becomes the text "null".
            json.put("email", "" + android.provider.Settings.Secure.getString(gcmTnpsc.getContentResolver(), "android_id"));
            json.put("regid", regId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        responseText = HttpJsonClient.postJson(json, "https://updates.example/appgcm/gcmtnpsc/update.php");

        System.out.println("response : " + responseText);

        try {
            System.out.println("ERROR----" + responseText);
            // A null reply is only logged, and the preferences are left as they were.
            if (responseText == null) {
                System.out.println("ERROR----" + responseText + "1");
            } else {
                System.out.println("ERROR----" + responseText + "2");
                responses = new JSONArray(responseText);
                System.out.println("result---/" + responseText);
                // With several elements, each pass overwrites isvalid, so the value from the last
                // element is the one that remains. An empty array writes nothing.
                for (int i = 0; i < responses.length(); i++)
                {
                    int isvalid = responses.getJSONObject(i).getInt("isvalid");

                    SharedPreferences.Editor editor = gcmTnpsc.getSharedPreferences("pref", 0).edit();
                    editor.putInt("isvalid", isvalid);
                    editor.commit();

                    SharedPreferences.Editor editor1 = gcmTnpsc.getSharedPreferences("pref", 0).edit();
                    editor1.putInt("vcode", 150);
                    editor1.commit();
                }
            }
        } catch (JSONException e) {
            System.out.println("ERROR----" + responseText + "3");
        } catch (ParseException e) {
            System.out.println("ERROR----" + responseText + "4");
        }
    }
}
