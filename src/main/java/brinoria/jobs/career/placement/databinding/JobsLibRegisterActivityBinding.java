/*
 * Binds the register activity layout to its one required child. inflate builds the view tree, may
 * add it to a parent, then hands the root to bind. bind looks up the ViewPager2 and wraps it
 * together with the root LinearLayout. If the layout lacks that child, bind throws a
 * NullPointerException that names the missing id.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * View binding for jobs_lib_register_activity. One page: the preferred-location fragment.
 */
public final class JobsLibRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 registerViewpager;

  private JobsLibRegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 registerViewpager) {
    this.rootView = rootView;
    this.registerViewpager = registerViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root rather than
    // the parent, because bind needs that root; adding the root to the parent is done by hand
    // below.
    View root = inflater.inflate(R.layout.jobs_lib_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibRegisterActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.register_viewpager;
      ViewPager2 registerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (registerViewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JobsLibRegisterActivityBinding((LinearLayout) rootView, registerViewpager);
    }
    // This line is reached only through the break, so id still holds the resource id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
