/*
 * Keeps the eight views of the user details form in final fields, each set once by the
 * constructor, so a screen reaches every view through a field instead of looking it up again.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_user_detail_dia (the user details form); UserDetaildia builds it once every view is found. */
public final class ActivityUserDetaildiaBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView ageText;
    public final Spinner districtSpinner;
    public final AppCompatEditText nameEdit;
    public final ImageView closeImage;
    public final AppCompatEditText mobileEdit;
    public final TextView cancelText;
    public final TextView submitText;

    /**
     * Several arguments share a type (nameEdit and mobileEdit, and three TextViews), so swapping
     * two of them still compiles but binds the wrong view.
     */
    public ActivityUserDetaildiaBinding(RelativeLayout root, TextView ageText, Spinner districtSpinner, AppCompatEditText nameEdit,
            ImageView closeImage, AppCompatEditText mobileEdit, TextView cancelText, TextView submitText) {
        this.root = root;
        this.ageText = ageText;
        this.districtSpinner = districtSpinner;
        this.nameEdit = nameEdit;
        this.closeImage = closeImage;
        this.mobileEdit = mobileEdit;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    @Override
    public View getRoot() {
        // Hands back the same outer layout on every call.
        return root;
    }
}
