/*
 * Base dialog for a searchable list: it inflates a layout holding a title, a search field and a
 * RecyclerView, builds a HighlightListAdapter over the dialog's items, and filters those items as
 * the user types. onCreate casts this to SearchableListDialog and reads title, hint, items and
 * selection from it, so every concrete instance must be that subclass. Typing reaches the filter
 * only while filterEnabled is true. The filter is created lazily from the current items and
 * selectionListener and then reused.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.bookstore.list.HighlightListAdapter;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import searchable.SearchableDialogListener;
import searchable.SearchableFilter;
import searchable.SearchableListDialog;
import searchable.SearchableTouchListener;

public abstract class SearchDialog<T extends SearchItem> extends AppCompatDialog implements Filterable {

    /**
     * The list given both to the filter and to the adapter built in onCreate.
     */
    public ArrayList<T> items;
    public RecyclerView.Adapter recyclerAdapter;
    public boolean filterEnabled;
    public Filter filter;
    public SearchSelectionListener<T> selectionListener;

    public SearchDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final Filter getFilter() {
        // Built only once; reassigning the items or selectionListener fields afterwards does not
        // replace this filter.
        if (filter == null) {
            filter = new SearchableFilter<>(items, selectionListener);
        }
        return filter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent because setContentView attaches the view to the dialog
        // window.
        View view = LayoutInflater.from(getContext()).inflate(BookStoreLayoutIds.brinoria_book_store_search_dialog_compat_lib, null);
        // The cast succeeds only for SearchableListDialog instances; any other subclass throws
        // ClassCastException here.
        SearchableListDialog listDialog = (SearchableListDialog)this;
        listDialog.setContentView(view);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        listDialog.setCancelable(true);
        TextView txtTitle = (TextView)view.findViewById(IdRes.txt_title);
        listDialog.searchEditText = (EditText)view.findViewById(IdRes.txt_search);
        txtTitle.setText(listDialog.title);
        listDialog.searchEditText.setHint(listDialog.hint);
        Context context = listDialog.getContext();
        HighlightListAdapter highlightListAdapter = new HighlightListAdapter<>(0);
        highlightListAdapter.items = new ArrayList<>();
        highlightListAdapter.highlightEnabled = true;
        // Highlight color as an ARGB hex string.
        highlightListAdapter.highlightColor = "#FFED2E47";
        highlightListAdapter.context = context;
        highlightListAdapter.inflater = LayoutInflater.from(context);
        // Replaces the empty list assigned a few lines above, so the adapter refers to the
        // dialog's own item list.
        highlightListAdapter.items = listDialog.items;
        highlightListAdapter.layoutId = android.R.layout.simple_list_item_1;
        highlightListAdapter.listener = listDialog.selection;
        highlightListAdapter.category = listDialog;
        // Assigned here so that the filter, which is built lazily in getFilter once typing starts,
        // picks up this listener.
        listDialog.selectionListener = new SearchableDialogListener(listDialog);
        txtTitle.setOnTouchListener(new SearchableTouchListener());
        listDialog.recyclerAdapter = highlightListAdapter;
        // The same view as searchEditText, looked up again to attach the text watcher.
        EditText editText = (EditText) view.findViewById(IdRes.txt_search);
        RecyclerView rvItems = (RecyclerView) view.findViewById(IdRes.rv_items);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // While filterEnabled is false, typing leaves the list unchanged.
                if (filterEnabled) {
                    getFilter().filter(s);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {}
        });
        rvItems.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // recyclerAdapter was set to the highlight adapter earlier in this method.
        rvItems.setAdapter(recyclerAdapter);
    }
}
