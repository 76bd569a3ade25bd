/*
 * Binds jobs_lib_job_spinner_dialog_layout to a title TextView, a plain EditText and a
 * RecyclerView under a LinearLayout root. Both inflate overloads funnel into bind, which resolves
 * the three children in that order and builds the binding only when all of them are present. The
 * class just holds the views; it wires no adapter to the RecyclerView and no text listener to the
 * EditText, so whatever code inflates it must do both.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * View binding for jobs_lib_job_spinner_dialog_layout. A searchable list of districts or cities.
 */
public final class JobsLibJobSpinnerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText searchview;

  @NonNull
  public final RecyclerView recyclerView;

  private JobsLibJobSpinnerDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle, @NonNull EditText searchview, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.searchview = searchview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibJobSpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to dialog content, where no parent container exists at inflate time and the root is
    // given to the dialog afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibJobSpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the view to it happens
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.jobs_lib_job_spinner_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibJobSpinnerDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.searchview;
      EditText searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      // Reached only after dialog_title and searchview were both found; if recycler_view is
      // absent, id already holds its value and the thrown message names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all three children are found, so a
      // wrong root type surfaces as a ClassCastException rather than as a missing-view error.
      return new JobsLibJobSpinnerDialogLayoutBinding((LinearLayout) rootView, dialogTitle, searchview, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
