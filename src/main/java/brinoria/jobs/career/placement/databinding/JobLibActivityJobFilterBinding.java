/*
 * Holds typed references to the views of the job filter layout, whose root is a CoordinatorLayout.
 * inflate builds the layout and passes its root to bind. bind looks up each required child by id
 * and constructs the binding only once every lookup has succeeded; otherwise it throws with the
 * missing id's resource name. Callers keep one binding, set getRoot() as content and then reach
 * views through its final fields instead of repeated lookups.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class JobLibActivityJobFilterBinding implements ViewBinding {
  /**
   * The root given to bind; exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView categoryCountTxt;

  @NonNull
  public final LinearLayout categoryLay;

  @NonNull
  public final LinearLayout dynamicContent;

  @NonNull
  public final TextView experienceCountTxt;

  @NonNull
  public final LinearLayout experienceLay;

  @NonNull
  public final Button filterBtn;

  @NonNull
  public final LinearLayout genderLay;

  @NonNull
  public final AppCompatImageView infoImg;

  @NonNull
  public final TextView jobModeCountTxt;

  @NonNull
  public final LinearLayout jobModeLay;

  @NonNull
  public final LinearLayout listLay;

  /**
   * A view from the Facebook Shimmer library, found by id like the platform views.
   */
  @NonNull
  public final ShimmerFrameLayout loadmoreShimmer;

  @NonNull
  public final TextView locationCountTxt;

  @NonNull
  public final LinearLayout locationLay;

  /**
   * The same object as rootView, not a separate child: bind fills it by casting the root instead
   * of searching for it.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView personalCountTxt;

  @NonNull
  public final TextView qualificationCountTxt;

  @NonNull
  public final LinearLayout qualificationLay;

  @NonNull
  public final Spinner qualificationSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView refreshImg;

  @NonNull
  public final SearchView searchview;

  @NonNull
  public final TextView skillsCountTxt;

  @NonNull
  public final LinearLayout skillsLay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView workmodeCountTxt;

  @NonNull
  public final LinearLayout workmodeLay;

  /**
   * Private, so instances come only from bind, which passes non-null arguments after checking each
   * lookup.
   */
  private JobLibActivityJobFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView categoryCountTxt,
      @NonNull LinearLayout categoryLay, @NonNull LinearLayout dynamicContent,
      @NonNull TextView experienceCountTxt, @NonNull LinearLayout experienceLay,
      @NonNull Button filterBtn, @NonNull LinearLayout genderLay,
      @NonNull AppCompatImageView infoImg, @NonNull TextView jobModeCountTxt,
      @NonNull LinearLayout jobModeLay, @NonNull LinearLayout listLay,
      @NonNull ShimmerFrameLayout loadmoreShimmer, @NonNull TextView locationCountTxt,
      @NonNull LinearLayout locationLay, @NonNull CoordinatorLayout mainContent,
      @NonNull TextView personalCountTxt, @NonNull TextView qualificationCountTxt,
      @NonNull LinearLayout qualificationLay, @NonNull Spinner qualificationSpinner,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView refreshImg,
      @NonNull SearchView searchview, @NonNull TextView skillsCountTxt,
      @NonNull LinearLayout skillsLay, @NonNull Toolbar toolbar, @NonNull TextView workmodeCountTxt,
      @NonNull LinearLayout workmodeLay) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.categoryCountTxt = categoryCountTxt;
    this.categoryLay = categoryLay;
    this.dynamicContent = dynamicContent;
    this.experienceCountTxt = experienceCountTxt;
    this.experienceLay = experienceLay;
    this.filterBtn = filterBtn;
    this.genderLay = genderLay;
    this.infoImg = infoImg;
    this.jobModeCountTxt = jobModeCountTxt;
    this.jobModeLay = jobModeLay;
    this.listLay = listLay;
    this.loadmoreShimmer = loadmoreShimmer;
    this.locationCountTxt = locationCountTxt;
    this.locationLay = locationLay;
    this.mainContent = mainContent;
    this.personalCountTxt = personalCountTxt;
    this.qualificationCountTxt = qualificationCountTxt;
    this.qualificationLay = qualificationLay;
    this.qualificationSpinner = qualificationSpinner;
    this.recyclerView = recyclerView;
    this.refreshImg = refreshImg;
    this.searchview = searchview;
    this.skillsCountTxt = skillsCountTxt;
    this.skillsLay = skillsLay;
    this.toolbar = toolbar;
    this.workmodeCountTxt = workmodeCountTxt;
    this.workmodeLay = workmodeLay;
  }

  /**
   * Returns the CoordinatorLayout that is both the layout root and mainContent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not apply the root element's layout parameters
   * against any container.
   */
  @NonNull
  public static JobLibActivityJobFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibActivityJobFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards. LayoutInflater would
    // return the parent instead of the inflated root if attach were true, and bind needs the root.
    View root = inflater.inflate(R.layout.job_lib_activity_job_filter, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one from inflate. rootView must be a
   * CoordinatorLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static JobLibActivityJobFilterBinding bind(@NonNull View rootView) {
    // Look up every required child view; stop at the first one that is missing.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the error code
    // below. id still holds the resource id that failed.
    missingId: {
      // id is reassigned before each lookup so that after a break it names the failure. For
      // example, if category_lay is absent, lookups stop there, id equals R.id.category_lay, and
      // the message reports that name.
      id = R.id.appbar;
      // The assignment to a typed local casts the found view. A view with the right id but a
      // different class throws ClassCastException instead of taking the missing-view path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.category_count_txt;
      TextView categoryCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryCountTxt == null) {
        break missingId;
      }

      id = R.id.category_lay;
      LinearLayout categoryLay = ViewBindings.findChildViewById(rootView, id);
      if (categoryLay == null) {
        break missingId;
      }

      id = R.id.dynamic_content;
      LinearLayout dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }

      id = R.id.experience_count_txt;
      TextView experienceCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (experienceCountTxt == null) {
        break missingId;
      }

      id = R.id.experience_lay;
      LinearLayout experienceLay = ViewBindings.findChildViewById(rootView, id);
      if (experienceLay == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      Button filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.gender_lay;
      LinearLayout genderLay = ViewBindings.findChildViewById(rootView, id);
      if (genderLay == null) {
        break missingId;
      }

      id = R.id.info_img;
      AppCompatImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.job_mode_count_txt;
      TextView jobModeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (jobModeCountTxt == null) {
        break missingId;
      }

      id = R.id.job_mode_lay;
      LinearLayout jobModeLay = ViewBindings.findChildViewById(rootView, id);
      if (jobModeLay == null) {
        break missingId;
      }

      id = R.id.listLay;
      LinearLayout listLay = ViewBindings.findChildViewById(rootView, id);
      if (listLay == null) {
        break missingId;
      }

      id = R.id.loadmore_shimmer;
      ShimmerFrameLayout loadmoreShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreShimmer == null) {
        break missingId;
      }

      id = R.id.location_count_txt;
      TextView locationCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (locationCountTxt == null) {
        break missingId;
      }

      id = R.id.location_lay;
      LinearLayout locationLay = ViewBindings.findChildViewById(rootView, id);
      if (locationLay == null) {
        break missingId;
      }

      // Cannot be missing because it is the root itself; this cast and the one in the constructor
      // call both need a CoordinatorLayout root.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.personal_count_txt;
      TextView personalCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (personalCountTxt == null) {
        break missingId;
      }

      id = R.id.qualification_count_txt;
      TextView qualificationCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (qualificationCountTxt == null) {
        break missingId;
      }

      id = R.id.qualification_lay;
      LinearLayout qualificationLay = ViewBindings.findChildViewById(rootView, id);
      if (qualificationLay == null) {
        break missingId;
      }

      id = R.id.qualification_spinner;
      Spinner qualificationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (qualificationSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_img;
      AppCompatImageView refreshImg = ViewBindings.findChildViewById(rootView, id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.searchview;
      SearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.skills_count_txt;
      TextView skillsCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (skillsCountTxt == null) {
        break missingId;
      }

      id = R.id.skills_lay;
      LinearLayout skillsLay = ViewBindings.findChildViewById(rootView, id);
      if (skillsLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workmode_count_txt;
      TextView workmodeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (workmodeCountTxt == null) {
        break missingId;
      }

      id = R.id.workmode_lay;
      LinearLayout workmodeLay = ViewBindings.findChildViewById(rootView, id);
      if (workmodeLay == null) {
        break missingId;
      }

      // Reached only when all lookups returned views, so every field is non-null as its annotation
      // states.
      return new JobLibActivityJobFilterBinding((CoordinatorLayout) rootView, appbar,
          categoryCountTxt, categoryLay, dynamicContent, experienceCountTxt, experienceLay,
          filterBtn, genderLay, infoImg, jobModeCountTxt, jobModeLay, listLay, loadmoreShimmer,
          locationCountTxt, locationLay, mainContent, personalCountTxt, qualificationCountTxt,
          qualificationLay, qualificationSpinner, recyclerView, refreshImg, searchview,
          skillsCountTxt, skillsLay, toolbar, workmodeCountTxt, workmodeLay);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
