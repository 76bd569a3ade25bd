/*
 * Runs on the UI thread after the first page of a list request arrives, and turns the JSON body in
 * responses[0] into rows for the activity's RecyclerView. It reads and writes QuasaLixActivity
 * state directly: requestType picks the grid width, the adapter and the keys of each row map,
 * lastId advances by the number of item records, and items receives the rows. The last array
 * element is a trailer whose cart_count is saved to preferences before the cart badge is
 * refreshed. A null body leads to a retry or a no-internet message, and after either outcome the
 * progress view, loader, refresh layout and loading flag are reset.
 */
package app.quasalix;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.HashMap;

import app.bookstore.ArrivalsScreen;
import app.bookstore.CategoryAdapter;
import app.bookstore.SubCategoryAdapter;

import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state besides the handler, which supplies both the activity and the shared response
 * array.
 */
public final class FirstLoadRunnable implements Runnable {
    public final ResultHandler resultHandler;

    public FirstLoadRunnable(ResultHandler resultHandler){
        this.resultHandler = resultHandler;
    }

    /**
     * Must run on the main thread because it sets layout managers, adapters and view visibility,
     * which is why ResultHandler posts it through runOnUiThread.
     */
    @Override
    public void run() {
        // Both locals refer to the same array; slot 0 holds the raw response body, and null there
        // means no response arrived.
        final String[] responses = this.resultHandler.responses;
        final String[] response = this.resultHandler.responses;
        QuasaLixActivity activity = this.resultHandler.activity;
        if (response[0] != null){
            try{
                // A failed status or a body that is only [] leaves the list and scroll
                // listener untouched.
                if (!response[0].contains("\"status\":\"failed\"") && !response[0].trim().equals("[]")){
                    // Cleared first, so a request type outside the four known ones ends with a
                    // null layout manager and no new adapter, though the scroll listener is still
                    // attached.
                    activity.layoutManager = null;

                    // Category, author and publisher lists use one column, while new arrivals and
                    // offer zone use a two-column grid.
                    if ((activity.requestType.equals( "get_category" )))
                        activity.layoutManager = new GridLayoutManager(activity.context, 1);
                    else if (activity.requestType.equals("get_author"))
                        activity.layoutManager = new GridLayoutManager(activity.context, 1);
                    else if (activity.requestType.equals("get_publisher"))
                        activity.layoutManager = new GridLayoutManager(activity.context, 1);
                    else if (activity.requestType.equals("newarrivals") || activity.requestType.equals("offer_zone_head"))
                        activity.layoutManager = new GridLayoutManager(activity.context, 2);

                    activity.recyclerView.setLayoutManager(activity.layoutManager);

                    // Each adapter is built around activity.items before any rows are parsed, and
                    // each parsing branch below calls notifyDataSetChanged on the adapter field
                    // set here for its type, so the two choices must stay in step.
                    if (activity.requestType.equals("get_category")){
                        activity.subCategoryAdapter = new SubCategoryAdapter(activity.context, activity.items);
                        activity.recyclerView.setAdapter(activity.subCategoryAdapter);
                    }else if (activity.requestType.equals("newarrivals") || activity.requestType.equals("offer_zone_head")){
                        activity.arrivalsAdapter = new ArrivalsScreen(activity.context, activity.items, activity.cartBadge);
                        activity.recyclerView.setAdapter(activity.arrivalsAdapter);
                    }else if (activity.requestType.equals("get_author")){
                        activity.categoryAdapter = new CategoryAdapter(activity.context, activity.items);
                        activity.recyclerView.setAdapter(activity.categoryAdapter);
                    }else if (activity.requestType.equals("get_publisher")){
                        activity.categoryAdapter = new CategoryAdapter(activity.context, activity.items);
                        activity.recyclerView.setAdapter(activity.categoryAdapter);
                    }

                    if (activity.requestType.equals("get_category")){
                        try{
                            JSONArray jArray = new JSONArray(responses[0]);
                            // Advances the paging cursor by the number of item records, not the
                            // array length, because the last element is the cart trailer: lastId
                            // "0" and an 11-element array give "10". This happens before any row
                            // is parsed, and a non-numeric lastId throws NumberFormatException
                            // into the outer catch.
                            activity.lastId  = "" + ((Integer.parseInt(activity.lastId) + (jArray.length())) - (1));
                            // Stops one short of the end, so the trailer is never turned into a
                            // row; rows are appended to whatever items already holds from earlier
                            // loads.
                            for (int i = 0; i < jArray.length() - 1; i++){
                                JSONObject jObject = jArray.getJSONObject(i);
                                HashMap<String, Object> labels = new HashMap<>();
                                // Every field is read with getString, so a missing key throws
                                // JSONException and ends this branch, keeping the rows added so
                                // far.
                                labels.put( "id", String.valueOf( jObject.getString( "id" ) ) );
                                labels.put( "cname", String.valueOf( jObject.getString( "cname" ) ) );
                                labels.put( "parent", String.valueOf( jObject.getString( "parent" ) ) );
                                labels.put( "position", String.valueOf( jObject.getString( "position" ) ) );
                                labels.put( "sub_cat", String.valueOf( jObject.getString( "sub_cat" ) ) );
                                labels.put( "app_url", String.valueOf( jObject.getString( "app_url" ) ) );
                                activity.items.add(labels);
                            }
                            // With a one-element array the loop adds nothing and only this trailer
                            // is read.
                            JSONObject jObject = jArray.getJSONObject(jArray.length() - 1);
                            if (jObject.getString("cart_count") != null) {
                                // Stores the trailer's count as global_cart_count, after which the
                                // badge is refreshed.
                                activity.preferences.putString(activity.context, "global_cart_count", jObject.getString("cart_count"));

                                activity.cartBadge.refresh();
                            }

                            // The list becomes visible once it holds at least one row, counting
                            // rows from earlier loads as well.
                            if (activity.items.size() > 0){
                                activity.subCategoryAdapter.notifyDataSetChanged();
                                activity.recyclerView.setVisibility(View.VISIBLE);
                            }

                        }catch(JSONException e){
                            // A JSON error is logged and absorbed here, so the scroll listener
                            // below is still added.
                            e.printStackTrace();
                            Log.i(activity.logTag, activity.logPrefix + "first_load_cat get_category" + e);
                        }
                    }else if (activity.requestType.equals("newarrivals") || activity.requestType.equals("offer_zone_head")){
                        try{
                            JSONArray jArray = new JSONArray(responses[0]);
                            activity.lastId = "" + ((Integer.parseInt(activity.lastId) + (jArray.length())) - (1));
                            Log.i("dragon_test", "last_id new arrivals outside : " + activity.lastId);
                            for (int i = 0; i < jArray.length() - 1; i++){
                                JSONObject jObject = jArray.getJSONObject(i);
                                HashMap<String, Object> labels = new HashMap<>();
                                // New arrivals and offer zone share this parser; each row keeps
                                // the server's book fields as strings, plus wishlist and in_cart
                                // flags.
                                labels.put("bookid", String.valueOf(jObject.getString("bookid")));
                                labels.put("book_amount", String.valueOf(jObject.getString("book_amount")));
                                labels.put("discount_am", String.valueOf(jObject.getString("discount_am")));
                                labels.put("discount_per", String.valueOf(jObject.getString("discount_per")));
                                labels.put("last_id", String.valueOf(jObject.getString("last_id")));
                                labels.put("consider_stock", String.valueOf(jObject.getString("consider_stock")));
                                labels.put("qnty_consider", String.valueOf(jObject.getString("qnty_consider")));
                                labels.put("thumbnail_image", String.valueOf(jObject.getString("thumbnail_image")));
                                labels.put("title", String.valueOf(jObject.getString("title")));
                                labels.put("weight", String.valueOf(jObject.getString("weight")));
                                labels.put("stock", String.valueOf(jObject.getString("stock")));
                                // Registered users get the wishlist flag straight from the server.
                                if(activity.preferences.getString(activity.context, "books_reg_status").equals("Registration complete")){
                                    labels.put("wishlist", jObject.getString("wishlist"));
                                }else{
                                    // Unregistered users keep their wishlist in the local fav_table
                                    Cursor cursor = activity.database.rawQuery("select * from fav_table where bookid = ?", new String[]{jObject.getString("bookid")});
                                    Log.i("dragon_test", "cursor new arrivals : " + cursor.getCount());
                                    // A matching fav_table row marks the book as wished with "1",
                                    // and no row gives "0".
                                    if (cursor.getCount() != 0) {
                                        cursor.moveToFirst();
                                        cursor.getCount();
                                        if (cursor.getCount() != 0) {
                                            labels.put("wishlist", "1");
                                        }
                                    }else{
                                        labels.put("wishlist", "0");
                                    }
                                    // Closed once for each book, since a new query runs for every
                                    // row.
                                    cursor.close();


                                }
                                labels.put("in_cart", String.valueOf(jObject.getString("in_cart")));
                                labels.put("app_url", String.valueOf(jObject.getString("app_url")));
                                activity.items.add(labels);
                            }

                            JSONObject jObject = jArray.getJSONObject(jArray.length() - 1);
                            if (jObject.getString("cart_count") != null) {
                                activity.preferences.putString(activity.context, "global_cart_count", jObject.getString("cart_count"));

                                activity.cartBadge.refresh();
                            }

                            if (activity.items.size() > 0){
                                activity.arrivalsAdapter.notifyDataSetChanged();
                                activity.recyclerView.setVisibility(View.VISIBLE);
                            }

                        }catch(JSONException e){
                            e.printStackTrace();
                            Log.i(activity.logTag, activity.logPrefix + "first_load_cat newarrivals or offer_zone_head" + e);
                        }
                    }else if (activity.requestType.equals("get_author")){
                        try{
                            JSONArray jArray = new JSONArray(responses[0]);
                            // Author and publisher parsing follow the same trailer and lastId
                            // rules as categories.
                            activity.lastId = "" + ((Integer.parseInt(activity.lastId) + (jArray.length())) - (1));
                            for (int i = 0; i < jArray.length() - 1; i++){
                                JSONObject jObject = jArray.getJSONObject(i);
                                HashMap<String, Object> labels = new HashMap<>();
                                labels.put( "id", String.valueOf( jObject.getString( "id" ) ) );
                                // The author name aname is stored under cname, as the publisher's
                                // pname is below, so CategoryAdapter gets the same key from both
                                // request types.
                                labels.put( "cname", String.valueOf( jObject.getString( "aname" ) ) );
                                labels.put( "title", String.valueOf( jObject.getString( "title" ) ) );
                                labels.put( "description", String.valueOf( jObject.getString( "description" ) ) );
                                labels.put( "app_url", String.valueOf( jObject.getString( "app_url" ) ) );
                                activity.items.add(labels);
                            }
                            JSONObject jObject = jArray.getJSONObject(jArray.length() - 1);
                            if (jObject.getString("cart_count") != null) {
                                activity.preferences.putString(activity.context, "global_cart_count", jObject.getString("cart_count"));

                                activity.cartBadge.refresh();
                            }

                            if (activity.items.size() > 0){
                                activity.categoryAdapter.notifyDataSetChanged();
                                activity.recyclerView.setVisibility(View.VISIBLE);
                            }

                        }catch(JSONException e){
                            e.printStackTrace();
                            Log.i(activity.logTag, activity.logPrefix + "first_load_cat get_author" + e);
                        }
                    }else if (activity.requestType.equals("get_publisher")){
                        try{
                            JSONArray jArray = new JSONArray(responses[0]);
                            activity.lastId = "" + ((Integer.parseInt(activity.lastId) + (jArray.length())) - (1));
                            for (int i = 0; i < jArray.length() - 1; i++){
                                JSONObject jObject = jArray.getJSONObject(i);
                                HashMap<String, Object> labels = new HashMap<>();
                                labels.put( "id", String.valueOf( jObject.getString( "id" ) ) );
                                labels.put( "cname", String.valueOf( jObject.getString( "pname" ) ) );
                                labels.put( "title", String.valueOf( jObject.getString( "title" ) ) );
                                labels.put( "description", String.valueOf( jObject.getString( "description" ) ) );
                                labels.put( "app_url", String.valueOf( jObject.getString( "app_url" ) ) );
                                activity.items.add(labels);
                            }
                            JSONObject jObject = jArray.getJSONObject(jArray.length() - 1);
                            if (jObject.getString("cart_count") != null) {
                                activity.preferences.putString(activity.context, "global_cart_count", jObject.getString("cart_count"));

                                activity.cartBadge.refresh();
                            }

                            if (activity.items.size() > 0){
                                activity.categoryAdapter.notifyDataSetChanged();
                                activity.recyclerView.setVisibility(View.VISIBLE);
                            }

                        }catch(JSONException e){
                            e.printStackTrace();
                            Log.i(activity.logTag, activity.logPrefix + "first_load_cat get_publisher" + e);
                        }
                    }

                    // The listener receives this runnable and is attached only after a body that
                    // is neither failed nor [].
                    activity.recyclerView.addOnScrollListener(new ScrollListener(this));
                }
            } catch (Exception e){
                e.printStackTrace();
                Log.i(activity.logTag, activity.logPrefix + "first_load_cat" + e);
            }
        }else{
            // With no body, retry when the device has a network connection, otherwise show the
            // no-internet message.
            if (AppUtils.isNetworkAvailable(activity.context)) activity.retryLoad();
            else activity.showNoInternetMessage();
        }

        // Runs after either outcome, hiding the progress view, stopping the loader and re-enabling
        // the refresh layout.
        activity.progressView.setVisibility(View.GONE);
        activity.loader.stop();
        activity.refreshLayout.setEnabled(true);
        activity.loading = false;
    }

}
