/*
 * Handles the male choice in the profile-photo dialog: it sets the activity's photo to the male
 * image, records gender as male for the submit step to save, and closes the dialog.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;

import app.bookstore.resources.DrawableIds;

public final class MaleSelectListener implements View.OnClickListener {

	public final ProfilePhotoClickListener parent;
	public final Dialog dialog;

	public MaleSelectListener(ProfilePhotoClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		parent.activity.profilePhotoImage.setImageResource(DrawableIds.brinoria_book_store_male_profile_image);
		parent.activity.gender = "male";
		dialog.dismiss();
	}
}
