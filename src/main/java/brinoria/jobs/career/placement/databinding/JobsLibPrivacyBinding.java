/*
 * Binds jobs_lib_privacy to a ProgressBar and a WebView under a LinearLayout root. The inflate
 * overloads lead into bind, which looks up progress_bar and then web_view and builds the binding
 * only when both exist. The class sets up no WebView client, settings or loading; the code that
 * inflates it must drive both views.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * View binding for jobs_lib_privacy. The terms page; the WebView shows once loading has finished.
 */
public final class JobsLibPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private JobsLibPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no container layout params, so the caller has to attach it,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false during inflation leaves the decision to the explicit addView step, which
    // dereferences parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.jobs_lib_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibPrivacyBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If progress_bar was found but web_view was not, id now holds R.id.web_view, and the
      // exception message ends with "id/web_view".
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new JobsLibPrivacyBinding((LinearLayout) rootView, progressBar, webView);
    }
    // getResourceName maps the failing id back to its name; an id unknown to these resources makes
    // it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
