/*
 * Binds jobs_lib_custom_year_spinner_item to a LinearLayout root that holds a CheckBox and a
 * TextView. Both inflate overloads lead into bind, which looks up item_checkbox first and text1
 * second and only then calls the private constructor, so every instance holds both views. A layout
 * that lacks either id, or whose root is not a LinearLayout, makes bind throw instead of returning
 * a partial binding.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * View binding for jobs_lib_custom_year_spinner_item. One district or city row.
 */
public final class JobsLibCustomYearSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final TextView text1;

  private JobsLibCustomYearSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCheckbox, @NonNull TextView text1) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibCustomYearSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is never dereferenced, because attachToParent is false and only the attach
    // branch touches parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibCustomYearSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are resolved against it; the
    // actual attach is left to the explicit addView step.
    View root = inflater.inflate(R.layout.jobs_lib_custom_year_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibCustomYearSpinnerItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_checkbox;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // Example: with item_checkbox present but text1 absent, id is left at R.id.text1 when the
      // block is exited, and the exception message ends with that view's resource name, such as
      // "package:id/text1".
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new JobsLibCustomYearSpinnerItemBinding((LinearLayout) rootView, itemCheckbox, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
