/*
 * Builds the home page as a vertical stack of module rows, each a titled horizontal list of cards
 * filled from JSON. reload clears the page, checks the network and posts a get_home request on a
 * worker thread. The reply is left in a one-element array that HomeFirstLoadHandler reads on the
 * main looper and turns into calls to the add methods. loadMore, started by HomeScrollViewListener
 * at the end of the scroll, fetches later modules the same way through LoadMoreHomeThread and
 * LoadMoreHomeHandler. firstLoading and the visibility of loadMoreProgress keep these requests
 * from overlapping.
 */
package app.quasalix;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainHomeBook;
import network.ApiClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * The store's home page: the modules of home.php (sliders, book rows, category and publisher
 * rows, offers, single ads), one below the other, with more modules fetched at the bottom.
 */
public class HomeFragment extends Fragment {
    public final String tag = "dragon_test";
    public final String responseLabel = "HomeFragment Thread Response : ";
    public final String loadErrorCode = "HomeFragment Exception : ";
    public final String parseErrorCode = "HomeFragment Handler Exception : ";

    public BrinoriaBookStore_MainBookActivity activity;
    public Context context;
    public BookPrefs prefs;
    /**
     * The id of the last module received, sent as last_id; "0" asks for the page from its first
     * module, and reload puts it back to "0".
     */
    public String lastId = "0";
    /**
     * Set while the first-page request is in flight; reload and loadMore both return at once while
     * it is true.
     */
    public boolean firstLoading;
    public final ArrayList<HashMap<String, Object>> sideMenuItems = new ArrayList<>();
    /** The home screen that shows the side menu and the cart badge. */
    public BrinoriaBookStore_MainBookActivity sideMenu, cartCounter;
    public HomeFragment homeLoader = this;

    public HomeScrollView scrollView;
    public LinearLayout moduleLayout;
    public View loadingView, loadMoreProgress, errorLayout;
    public AnimationDrawable loadingAnimation;
    public SwipeRefreshLayout refreshLayout;
    public ImageView errorImage;
    public TextView errorText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(BookStoreLayoutIds.brinoria_book_store_home_fragment_lay, container, false);
        activity = (BrinoriaBookStore_MainBookActivity) requireActivity();
        context = activity;
        sideMenu = activity;
        cartCounter = activity;
        prefs = new BookPrefs();
        scrollView = view.findViewById(IdRes.scroll_veiw);
        moduleLayout = view.findViewById(IdRes.list);
        ImageView loadingImage = view.findViewById(IdRes.img_loading);
        loadingView = loadingImage;
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadMoreProgress = view.findViewById(IdRes.load_more_progress);
        refreshLayout = view.findViewById(IdRes.refresh_lay);
        // The swipe spinner is stopped at once because reload shows its own loading animation
        // instead; reload then starts the request, or returns if one is already running.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            reload();
        });
        errorLayout = view.findViewById(IdRes.empty_lay);
        errorImage = view.findViewById(IdRes.empty_imgg);
        errorText = view.findViewById(IdRes.empty_txttt);
        // The error card's click goes to InternetCheckClickListener, which is given this fragment.
        view.findViewById(IdRes.empty_card).setOnClickListener(new InternetCheckClickListener(this));
        reload();
        return view;
    }

    /** Loads the home page from the start; HomeFirstLoadHandler shows it. */
    public void reload() {
        // Only one first-page request runs at a time, so the page is never cleared while a reply
        // is still pending.
        if (firstLoading) {
            return;
        }
        // The page is reset before the network check, so reloading offline leaves an empty page
        // with only the no-internet message.
        moduleLayout.removeAllViews();
        sideMenuItems.clear();
        lastId = "0";
        errorLayout.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(context)) {
            showNoInternetView();
            return;
        }
        firstLoading = true;
        // Pull-to-refresh stays disabled while the first page loads.
        refreshLayout.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        final JSONObject request = new JSONObject();
        try {
            request.put("action", "get_home");
            // This is always "0" here, because lastId was reset a few lines above.
            request.put("last_id", lastId);
            request.put("user_id", "" + prefs.getString(context, "books_user_id"));
            request.put("app_code", AppUtils.getAppCode(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shared by the worker thread and the handler. The worker stores the reply before it calls
        // sendEmptyMessage, so the handler reads the value only after it has been written.
        final String[] results = new String[1];
        final HomeFirstLoadHandler handler = new HomeFirstLoadHandler(this, Looper.getMainLooper(), results);
        new Thread(() -> {
            // The post runs off the main thread, because Android does not allow network calls on
            // the main thread.
            results[0] = ApiClient.post(request, "https://shop.example/apkdata/home.php");
            handler.sendEmptyMessage(0);
        }).start();
    }

    /** Fetches the modules after lastId; LoadMoreHomeHandler adds them. */
    public void loadMore() {
        // Scrolling at the bottom reports again and again, so a visible progress view acts as the
        // in-flight flag and stops duplicate requests. A load-more is also refused while the first
        // page is loading.
        if (firstLoading || loadMoreProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        loadMoreProgress.setVisibility(View.VISIBLE);
        String[] results = new String[1];
        // The thread and its handler share the same results array, the same way reload shares one
        // with HomeFirstLoadHandler.
        new LoadMoreHomeThread(this, results, new LoadMoreHomeHandler(this, Looper.getMainLooper(), results)).start();
    }

    private void showMessage(int image, String message) {
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setImageResource(image);
        errorText.setText(message);
    }

    public void showErrorView() {
        showMessage(DrawableIds.brinoria_book_store_issue_server_not_respond, "Something went wrong!, Please try again...");
    }

    public void showNoInternetView() {
        showMessage(DrawableIds.brinoria_book_store_issue_network_not_found, "Please check your internet connection");
    }

    /**
     * Every value is read with getString, so numbers become text; for example
     * [{"title":"A","id":5}] gives one map with title "A" and id "5". If the reply is not a JSON
     * array, the error is logged and the items read so far are returned, possibly none.
     */
    private ArrayList<HashMap<String, Object>> parse(String content) {
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<>();
                for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    item.put(key, object.getString(key));
                }
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** A titled row of cards; a title with a link opens that list. */
    private void addRow(String title, String appUrl, ArrayList<HashMap<String, Object>> items, String imageKey, String textKey) {
        View row = LayoutInflater.from(context).inflate(BookStoreLayoutIds.brinoria_book_store_module_layout, moduleLayout, false);
        TextView titleView = row.findViewById(IdRes.title_txt);
        // A null or empty title hides the heading, as for sliders and single ads.
        if (title == null || title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        // The heading can be clicked only when the row has a link.
        if (appUrl != null && !appUrl.isEmpty()) {
            titleView.setOnClickListener(v -> {
                // The row's title is stored under books_title before the list opens.
                prefs.putString(context, "books_title", title);
                // New arrivals and the offer zone open in their own grid (QuasaLixActivity).
                for (String link : new String[]{"newarrivals", "offer_zone_head"}) {
                    if (appUrl.contains("link=" + link + "&")) {
                        startActivity(QuasaLixActivity.intent(context, link, title));
                        return;
                    }
                }
                AppUtils.openUrl(context, appUrl);
            });
        }
        RecyclerView list = row.findViewById(IdRes.rv_items);
        // Each row scrolls sideways inside the vertical page.
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new CardAdapter(items, imageKey, textKey));
        moduleLayout.addView(row);
    }

    public void addSlider(String content) {
        // An empty title and link give a slider with no heading.
        addRow("", "", parse(content), "image_url", "title");
    }

    public void addModule(String title, String appUrl, String content) {
        addRow(title, appUrl, parse(content), "thumbnail_image", "title");
    }

    public void addSingleProductAd(String content) {
        addRow("", "", parse(content), "thumbnail_image", "title");
    }

    public void addCategorySlider(String title, String typeId, String content) {
        // The image key is empty, so bound cards find no image and hide it, unless an item has a
        // key that is an empty string.
        addRow(title, "", parse(content), "", "cname");
        // This must come right after addRow, because openTabFromHeading takes the last row in the
        // layout.
        openTabFromHeading(BrinoriaBookStore_MainHomeBook.TAB_CATEGORIES);
    }

    public void addOfferZone(String appUrl, String title, String offerImage, String content) {
        ArrayList<HashMap<String, Object>> items = parse(content);
        // The offer itself becomes a first card linked to appUrl. For example, three parsed items
        // give four cards, with the offer image first.
        HashMap<String, Object> head = new HashMap<>();
        head.put("thumbnail_image", offerImage);
        head.put("title", title);
        head.put("app_url", appUrl);
        items.add(0, head);
        addRow(title, appUrl, items, "thumbnail_image", "title");
    }

    public void addPublisherSlider(String title, String typeId, String content) {
        addRow(title, "", parse(content), "purl", "pname");
        openTabFromHeading(BrinoriaBookStore_MainHomeBook.TAB_PUBLISHERS);
    }

    /** The last row's heading opens that list in the store's tabs (BrinoriaBookStore_MainHomeBook). */
    private void openTabFromHeading(int tab) {
        // Callers use this only right after addRow, so the last child is the row they just added.
        View row = moduleLayout.getChildAt(moduleLayout.getChildCount() - 1);
        // This replaces any heading listener that addRow set; callers pass an empty link, so
        // addRow set none.
        row.findViewById(IdRes.title_txt).setOnClickListener(v -> startActivity(BrinoriaBookStore_MainHomeBook.intent(context, tab)));
    }

    /** One card: an image, a line of text, and the item's store link. */
    public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
        public final ArrayList<HashMap<String, Object>> items;
        public final String imageKey, textKey;

        public CardAdapter(ArrayList<HashMap<String, Object>> items, String imageKey, String textKey) {
            this.items = items;
            this.imageKey = imageKey;
            this.textKey = textKey;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(context).inflate(BookStoreLayoutIds.brinoria_book_store_module_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            HashMap<String, Object> item = items.get(position);
            // A missing text value shows as an empty line.
            holder.text.setText(item.get(textKey) == null ? "" : "" + item.get(textKey));
            // Visibility is set in both branches because holders are recycled: a holder whose
            // image was hidden for one item must be shown again for the next.
            if (item.get(imageKey) != null) {
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(context).load("" + item.get(imageKey)).into(holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                // books_title is stored only when the card has text; the link opens either way.
                if (item.get(textKey) != null) {
                    prefs.putString(context, "books_title", "" + item.get(textKey));
                }
                AppUtils.openUrl(context, "" + item.get("app_url"));
            });
        }

        public final class CardHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final TextView text;

            public CardHolder(View view) {
                super(view);
                image = view.findViewById(IdRes.book_img);
                text = view.findViewById(IdRes.book_title);
            }
        }
    }

    /** The home page's scroll view; it tells its listener where it scrolled. */
    public static class HomeScrollView extends ScrollView {
        private HomeScrollViewListener listener;

        public HomeScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setScrollViewListener(HomeScrollViewListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
            super.onScrollChanged(left, top, oldLeft, oldTop);
            // Only the new top offset is passed on, and only when a listener has been set.
            if (listener != null) {
                listener.onScrollChanged(this, top);
            }
        }
    }
}
