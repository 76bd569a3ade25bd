/*
 * Opens the profile-photo chooser when the edit icon is tapped. It builds a dialog from the
 * photo-change layout and wires the male and female rows to MaleSelectListener and
 * FemaleSelectListener, which reach the activity through this listener's activity field. Tapping
 * outside does not close the dialog, so a choice made in it is what dismisses it.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;

public final class ProfilePhotoClickListener implements View.OnClickListener {

	public final BrinoriaBookStore_Main_profile activity;

	public ProfilePhotoClickListener(BrinoriaBookStore_Main_profile activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_profile_photo_change_dia_lay);
		dialog.setCanceledOnTouchOutside(false);

		LinearLayout maleImgLay = dialog.findViewById(IdRes.male_profile);
		LinearLayout femaleImgLay = dialog.findViewById(IdRes.female_profile);

		maleImgLay.setOnClickListener(new MaleSelectListener(this, dialog));
		femaleImgLay.setOnClickListener(new FemaleSelectListener(this, dialog));

		dialog.show();
	}
}
