/*
 * Holds typed references to the views of the job search layout, whose root is a RelativeLayout.
 * inflate creates the view tree and passes its root to bind. bind finds each required child by id,
 * returns a binding only when all are present, and otherwise throws naming the first missing id.
 * Callers read views through the final fields after a single lookup pass.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibActivityJobSearchBinding implements ViewBinding {
  /**
   * The root given to bind; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final RelativeLayout listlay;

  @NonNull
  public final LinearLayout recentSearchHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchHistoryLay;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tpopular;

  @NonNull
  public final TextView tsearch;

  @NonNull
  public final AppCompatImageView voiceSearch;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private JobLibActivityJobSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView clearText, @NonNull EditText edSearch,
      @NonNull RelativeLayout listlay, @NonNull LinearLayout recentSearchHistory,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchHistoryLay,
      @NonNull TextView textSearch, @NonNull Toolbar toolbar, @NonNull TextView tpopular,
      @NonNull TextView tsearch, @NonNull AppCompatImageView voiceSearch) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clearText = clearText;
    this.edSearch = edSearch;
    this.listlay = listlay;
    this.recentSearchHistory = recentSearchHistory;
    this.recyclerView = recyclerView;
    this.searchHistoryLay = searchHistoryLay;
    this.textSearch = textSearch;
    this.toolbar = toolbar;
    this.tpopular = tpopular;
    this.tsearch = tsearch;
    this.voiceSearch = voiceSearch;
  }

  /**
   * Returns the RelativeLayout that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibActivityJobSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibActivityJobSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the inflated root rather than the parent;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.job_lib_activity_job_search, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all twelve ids, or the final cast throws
   * ClassCastException. Each lookup also casts to its declared type, so a view of the wrong class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static JobLibActivityJobSearchBinding bind(@NonNull View rootView) {
    // Look up every required child view; stop at the first one that is missing.
    int id;
    // A break from any check skips the constructor call and carries the failing resource id in id
    // to the error code after the block.
    missingId: {
      // id is updated before each lookup. For example, a layout without voice_search passes the
      // first eleven checks and exits with id equal to R.id.voice_search.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.listlay;
      RelativeLayout listlay = ViewBindings.findChildViewById(rootView, id);
      if (listlay == null) {
        break missingId;
      }

      id = R.id.recent_search_history;
      LinearLayout recentSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_history_lay;
      RelativeLayout searchHistoryLay = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLay == null) {
        break missingId;
      }

      id = R.id.text_search;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tpopular;
      TextView tpopular = ViewBindings.findChildViewById(rootView, id);
      if (tpopular == null) {
        break missingId;
      }

      id = R.id.tsearch;
      TextView tsearch = ViewBindings.findChildViewById(rootView, id);
      if (tsearch == null) {
        break missingId;
      }

      id = R.id.voice_search;
      AppCompatImageView voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all fields are non-null.
      return new JobLibActivityJobSearchBinding((RelativeLayout) rootView, appbar, clearText,
          edSearch, listlay, recentSearchHistory, recyclerView, searchHistoryLay, textSearch,
          toolbar, tpopular, tsearch, voiceSearch);
    }
    // Runs only after a break. getResourceName gives the full package:type/entry name for the
    // message and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
