/*
 * Shows the details of a single order. It reads a serialized `Order` from the launching intent's
 * "order_details" extra and fills the header text views. It derives the list price and shipping
 * charge from the item prices and the amount to pay. It then builds two RecyclerViews: a vertical
 * status timeline driven by `TrackTimelineAdapter`, and a horizontal strip of ordered items driven
 * by the inner `OrderItemAdapter`. All of this runs once in `onCreate` and only when the intent
 * has extras; otherwise the views keep their inflated state.
 */
package brinoria.book.store.library.activity;

import Fragments.CommonHelpers;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.bookstore.TrackTimelineAdapter;
import app.order.Order;
import order.OrderItem;
import app.order.StatusEvent;
import app.order.StatusRecord;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import utils.AppUtils;

public class BrinoriaBookStore_MyOrderViewPage extends AppCompatActivity {

    /**
     * Looked up in onCreate and written only inside the extras branch, so without extras they keep
     * their layout text.
     */
    public TextView orderIdText, userNameText, addressText, phoneText,
            totalText, paymentModeText, statusText, dispatchNumberText, dateText,
            listPriceText, shippingText;

    public ArrayList<OrderItem> orderItems;
    public RecyclerView orderList;
    /**
     * Sum of the item prices built in onCreate; the shipping charge is the amount to pay minus
     * this sum.
     */
    public int itemsTotal = 0;
    public ArrayList<StatusEvent> statusTimeline;
    public Order order;
    public LinearLayout dispatchLayout;
    /**
     * The timeline adapter is given this same list object, so the records appended to it later in
     * onCreate are the rows it shows.
     */
    public ArrayList<StatusRecord> timelineItems;
    public CardView invoiceCard;

    /**
     * Binds each OrderItem to a card showing its title, quantity, price and a Glide-loaded
     * thumbnail.
     */
    public final class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.Scalefish> {
        public final ArrayList<OrderItem> items;
        public final Context context;
        public final BrinoriaBookStore_MyOrderViewPage orderViewPage = BrinoriaBookStore_MyOrderViewPage.this;

        public OrderItemAdapter(Context context, ArrayList<OrderItem> items) {
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        public OrderItemAdapter.Scalefish onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(BookStoreLayoutIds.brinoria_book_store_my_order_list_item, parent, false);
            // Child views are found once per holder here rather than on every bind.
            Scalefish holder = new Scalefish(view);
            holder.image_white = holder.itemView.findViewById(IdRes.main_imgg);
            holder.titleText = holder.itemView.findViewById(IdRes.title_txt);
            holder.Quantity = holder.itemView.findViewById(IdRes.quantity);
            holder.priceText = holder.itemView.findViewById(IdRes.amount_txt);
            holder.backcard = holder.itemView.findViewById(IdRes.back_card);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Scalefish holder, final int i) {

            holder.titleText.setText("" + items.get(i).getTitle());
            String quantity = "Quantity : " + items.get(i).getQuantity();
            // The quantity label is written through CommonHelpers.setTextAndBuilder, and the price
            // line is that helper's returned string followed by the item's price.
            String price = CommonHelpers.setTextAndBuilder(holder.Quantity, quantity, "₹ ") + items.get(i).getPrice();
            holder.priceText.setText(price);
            // A throwaway ImageView is used only to obtain the loading drawable; the cast needs
            // that resource to be an animation drawable or it throws ClassCastException.
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(DrawableIds.brinoria_book_store_loading_slider);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            // Started here so the same animation plays both while the thumbnail loads and if it
            // fails.
            animationDrawable.start();
            // Concatenating with "" passes the string "null" instead of a null model when the
            // thumbnail is missing.
            Glide.with(context).load("" + items.get(i).getThumbnail_image())
                    .placeholder(animationDrawable)
                    .error(animationDrawable)
                    .into(holder.image_white);

            // Each bind creates a new listener carrying this adapter and the row's position.
            OrderViewClickListener orderViewClickListener = new OrderViewClickListener(this, i);
            holder.backcard.setOnClickListener(orderViewClickListener);
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so a holder is
            // never reused for a different position.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public final class Scalefish extends RecyclerView.ViewHolder {
            public ImageView image_white;
            public TextView titleText, Quantity, priceText;
            public CardView backcard;

            public Scalefish(View itemView) {
                super(itemView);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_my_order_view_page);

        // Created before the extras check so the fields are non-null even without extras;
        // orderItems and statusTimeline are later replaced by the order's own lists.
        orderItems = new ArrayList<>();
        statusTimeline = new ArrayList<>();
        timelineItems = new ArrayList<>();

        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        // Safe to dereference because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        TextView title = findViewById(IdRes.title);
        title.setText("Order details");

        orderIdText = findViewById(IdRes.order_id_txt);
        userNameText = findViewById(IdRes.user_name_txt);
        addressText = findViewById(IdRes.address_txt);
        phoneText = findViewById(IdRes.phone_number_txt);
        listPriceText = findViewById(IdRes.list_price_txt);
        shippingText = findViewById(IdRes.shipping_charge_txt);
        totalText = findViewById(IdRes.total_amount_txt);
        TextView titleText = findViewById(IdRes.title_txt);
        paymentModeText = findViewById(IdRes.payment_mode);
        statusText = findViewById(IdRes.status);
        dispatchNumberText = findViewById(IdRes.dispatch_number);
        dateText = findViewById(IdRes.datee_txt);
        invoiceCard = findViewById(IdRes.invoice_card);
        dispatchLayout = findViewById(IdRes.dispatch_number_lay);
        orderList = findViewById(IdRes.my_order_list);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The extras must carry an Order under "order_details"; if the key is absent, order is
            // null and the getters below throw.
            order = (Order) bundle.getSerializable("order_details");

            orderIdText.setText(":  " + order.getOrder_id());
            paymentModeText.setText(":  " + order.getPaymethod());
            statusText.setText(":  " + order.getStatus());
            // A blank or whitespace-only dispatch number hides the whole dispatch row instead of
            // showing ":  " with nothing after it.
            if (!order.getDispatch_number().trim().isEmpty()) {
                dispatchNumberText.setText(":  " + order.getDispatch_number());
            } else {
                dispatchLayout.setVisibility(View.GONE);
            }
            dateText.setText(":  " + order.getOrder_at());

            // An order not yet invoiced has no link to open.
            invoiceCard.setVisibility(order.getInvoice_link().trim().isEmpty() ? View.GONE : View.VISIBLE);
            // On click, the link opens only when a network is available; otherwise the user gets a
            // connectivity message.
            invoiceCard.setOnClickListener(v -> {
                if (AppUtils.isNetworkAvailable(BrinoriaBookStore_MyOrderViewPage.this)
                ) {
                    AppUtils.openLink(BrinoriaBookStore_MyOrderViewPage.this, "Invoice Details", order.getInvoice_link());
                } else {
                    AppUtils.showMessage(BrinoriaBookStore_MyOrderViewPage.this, "Please check your internet connection");
                }
            });

            orderItems = order.getOrder_details();

            totalText.setText("₹ " + order.getAmounttopay());

            userNameText.setText(order.getName().trim());
            phoneText.setText(order.getMobileNumber().trim());
            addressText.setText(order.getAddressDetails().trim());

            // Each price must be an integer string, or Integer.parseInt throws
            // NumberFormatException. Each price is added once, not multiplied by quantity; for
            // example, prices "150" and "250" give 400.
            for (int i = 0; i < orderItems.size(); i++) {
                itemsTotal += Integer.parseInt(orderItems.get(i).getPrice());
            }
            listPriceText.setText("₹ " + itemsTotal);
            // The shipping charge is derived, not read; for example, an amounttopay of "450" with
            // an items total of 400 shows "₹ 50".
            shippingText.setText("₹ " + (Integer.parseInt(order.getAmounttopay()) - itemsTotal));

            statusTimeline = order.getStatus_timeline();

            RecyclerView recyclerView = findViewById(IdRes.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The adapter is attached before its list is filled; the list is populated within this
            // same onCreate call.
            TrackTimelineAdapter timelineAdapter = new TrackTimelineAdapter();
            timelineAdapter.context = BrinoriaBookStore_MyOrderViewPage.this;
            timelineAdapter.steps = timelineItems;
            recyclerView.setAdapter(timelineAdapter);
            // Converts each StatusEvent into a StatusRecord built from its message, time and
            // confirmation flag.
            for (int j = 0; j < statusTimeline.size(); j++) {
                timelineItems.add(new StatusRecord(statusTimeline.get(j).getMsg(),
                        statusTimeline.get(j).getAt(),
                        statusTimeline.get(j).getIsconformed()));
            }

            // With fewer than two records, a pending "Waiting for Dispatch" step with flag "0" is
            // appended. A one-event order therefore shows a next step, and an empty timeline shows
            // only this row.
            if (timelineItems.size() < 2) {
                timelineItems.add(new StatusRecord("Waiting for Dispatch", "Processing", "0"));
            }

            // Items scroll horizontally, each bound by OrderItemAdapter.
            orderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            orderList.setAdapter(new OrderItemAdapter(BrinoriaBookStore_MyOrderViewPage.this, orderItems));

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
