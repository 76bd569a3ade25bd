/*
 * Binds the job_lib_layout_dynamic_item layout to typed fields: a LinearLayout root holding a
 * title TextView and a delete ImageView. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves both children before it builds the object, so every instance holds non-null views
 * and a missing child fails at creation rather than at first use.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * View binding for job_lib_layout_dynamic_item. One chosen district chip with its remove button.
 */
public final class JobLibLayoutDynamicItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind casts the view it is given to
   * LinearLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView deleteImg;

  private JobLibLayoutDynamicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle, @NonNull ImageView deleteImg) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.deleteImg = deleteImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibLayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibLayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false still lets the parent supply the root's layout
    // params, while attaching happens separately below; attachToParent true therefore needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.job_lib_layout_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibLayoutDynamicItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      return new JobLibLayoutDynamicItemBinding((LinearLayout) rootView, txtTitle, deleteImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
