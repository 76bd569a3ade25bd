/*
 * Binds jobs_lib_fragment_preferred_job_location, the largest layout here, to twelve typed child
 * views plus its LinearLayout root. Inflation runs through inflate into bind, which looks up the
 * children in a fixed order from go_back_lay down to countinue_crd and leaves the labelled block
 * at the first one that is absent. The private constructor is called only when all twelve are
 * found, so no instance carries a null view. The class adds no listeners or data of its own; it
 * only exposes the views to whatever code inflates it.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * View binding for jobs_lib_fragment_preferred_job_location. Native district and city, then up to three preferred districts.
 */
public final class JobsLibFragmentPreferredJobLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goBackLay;

  @NonNull
  public final TextView headTxt;

  @NonNull
  public final TextView districtSpinnerTxt;

  @NonNull
  public final TextView citySpinnerTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextInputLayout textInputLay;

  /**
   * Looked up by its own search_edit id rather than reached through textInputLay, so the layout
   * must give the edit field that id for bind to succeed.
   */
  @NonNull
  public final TextInputEditText searchEdit;

  /**
   * A FlexboxLayout from the flexbox library, which wraps its children onto new lines as they fill
   * the available width.
   */
  @NonNull
  public final FlexboxLayout disDynamic;

  @NonNull
  public final LinearLayout noDataLay;

  /**
   * The same R.id.recycler_view constant is also used by the spinner dialog layout; each bind
   * searches only below its own root, so the two layouts do not collide.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView languageCrd;

  @NonNull
  public final CardView countinueCrd;

  /**
   * Parameters follow the same order as the lookups in bind, and each is stored unchanged; adding
   * a view means adding a field, a parameter here and a matching lookup step in bind.
   */
  private JobsLibFragmentPreferredJobLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout goBackLay, @NonNull TextView headTxt, @NonNull TextView districtSpinnerTxt, @NonNull TextView citySpinnerTxt, @NonNull TextView titleTxt, @NonNull TextInputLayout textInputLay, @NonNull TextInputEditText searchEdit, @NonNull FlexboxLayout disDynamic, @NonNull LinearLayout noDataLay, @NonNull RecyclerView recyclerView, @NonNull CardView languageCrd, @NonNull CardView countinueCrd) {
    this.rootView = rootView;
    this.goBackLay = goBackLay;
    this.headTxt = headTxt;
    this.districtSpinnerTxt = districtSpinnerTxt;
    this.citySpinnerTxt = citySpinnerTxt;
    this.titleTxt = titleTxt;
    this.textInputLay = textInputLay;
    this.searchEdit = searchEdit;
    this.disDynamic = disDynamic;
    this.noDataLay = noDataLay;
    this.recyclerView = recyclerView;
    this.languageCrd = languageCrd;
    this.countinueCrd = countinueCrd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibFragmentPreferredJobLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibFragmentPreferredJobLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent;
    // attaching is done afterwards only when asked, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.jobs_lib_fragment_preferred_job_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibFragmentPreferredJobLocationBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.go_back_lay;
      LinearLayout goBackLay = ViewBindings.findChildViewById(rootView, id);
      if (goBackLay == null) {
        break missingId;
      }

      id = R.id.head_txt;
      TextView headTxt = ViewBindings.findChildViewById(rootView, id);
      if (headTxt == null) {
        break missingId;
      }

      id = R.id.district_spinner_txt;
      TextView districtSpinnerTxt = ViewBindings.findChildViewById(rootView, id);
      if (districtSpinnerTxt == null) {
        break missingId;
      }

      id = R.id.city_spinner_txt;
      TextView citySpinnerTxt = ViewBindings.findChildViewById(rootView, id);
      if (citySpinnerTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Example: if text_input_lay is missing, id stays at R.id.text_input_lay when the block is
      // left, search_edit and every later view are never looked up, and the message ends with
      // "id/text_input_lay".
      id = R.id.text_input_lay;
      TextInputLayout textInputLay = ViewBindings.findChildViewById(rootView, id);
      if (textInputLay == null) {
        break missingId;
      }

      id = R.id.search_edit;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.dis_dynamic;
      FlexboxLayout disDynamic = ViewBindings.findChildViewById(rootView, id);
      if (disDynamic == null) {
        break missingId;
      }

      id = R.id.no_data_lay;
      LinearLayout noDataLay = ViewBindings.findChildViewById(rootView, id);
      if (noDataLay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.language_crd;
      CardView languageCrd = ViewBindings.findChildViewById(rootView, id);
      if (languageCrd == null) {
        break missingId;
      }

      id = R.id.countinue_crd;
      CardView countinueCrd = ViewBindings.findChildViewById(rootView, id);
      if (countinueCrd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here even though every child was found.
      return new JobsLibFragmentPreferredJobLocationBinding((LinearLayout) rootView, goBackLay, headTxt, districtSpinnerTxt, citySpinnerTxt, titleTxt, textInputLay, searchEdit, disDynamic, noDataLay, recyclerView, languageCrd, countinueCrd);
    }
    // getResourceName turns the int id into its "package:type/entry" form, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
