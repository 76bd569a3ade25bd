/*
 * Handles the female choice in the profile-photo dialog: it sets the activity's photo to the
 * female image, records gender as female for the submit step to save, and closes the dialog.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;

import app.bookstore.resources.DrawableIds;

public final class FemaleSelectListener implements View.OnClickListener {

	public final ProfilePhotoClickListener parent;
	public final Dialog dialog;

	public FemaleSelectListener(ProfilePhotoClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		parent.activity.profilePhotoImage.setImageResource(DrawableIds.brinoria_book_store_female_profile_image);
		parent.activity.gender = "female";
		dialog.dismiss();
	}
}
