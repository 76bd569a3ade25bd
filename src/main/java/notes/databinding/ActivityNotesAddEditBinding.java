/*
 * Gives typed access to the root LinearLayout and eight child views of the activity_notes_add_edit
 * layout. Both inflate overloads create the layout and pass its root to bind, which finds each
 * child by id and builds the binding only when all eight exist, otherwise throwing. The fields are
 * final and set once, so a binding keeps pointing at the views of the one root it was built from.
 */
package notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tnpsc.R;

/**
 * View binding for activity_notes_add_edit. The note form; imageContainer shows only while the note has an image.
 */
public final class ActivityNotesAddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final Button pickImage;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button deleteImage;

  @NonNull
  public final Button saveNote;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityNotesAddEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull EditText editTitle, @NonNull EditText editNote, @NonNull Button pickImage, @NonNull LinearLayout imageContainer, @NonNull ImageView imageView, @NonNull Button deleteImage, @NonNull Button saveNote) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editTitle = editTitle;
    this.editNote = editNote;
    this.pickImage = pickImage;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.deleteImage = deleteImage;
    this.saveNote = saveNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no layout params until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is done separately below;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_notes_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesAddEditBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // Checks run in the order of the fields, so when both edit_title and save_note are missing,
    // edit_title is the one reported.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edit_note;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.pick_image;
      Button pickImage = ViewBindings.findChildViewById(rootView, id);
      if (pickImage == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.delete_image;
      Button deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.save_note;
      Button saveNote = ViewBindings.findChildViewById(rootView, id);
      if (saveNote == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityNotesAddEditBinding((LinearLayout) rootView, backButton, editTitle, editNote, pickImage, imageContainer, imageView, deleteImage, saveNote);
    }
    // Reached only through a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
