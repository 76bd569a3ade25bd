/*
 * Spinner selection listener that copies the chosen district's "district_id" into the dialog's
 * mobileNumber field, or clears that field when the placeholder row is picked. The district list
 * and the spinner use the same indexes, shifted by one.
 */
package brinoria.tnpsc;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Fragments.CommonHelpers;

public final class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
    public final List<Map<String, Object>> districts;
    public final UserDetaildia dialog;

    public DistrictSelectListener(ArrayList arrayList, UserDetaildia userDetaildia) {
        this.districts = arrayList;
        this.dialog = userDetaildia;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        UserDetaildia userDetaildia = this.dialog;
        // Position 0 is the placeholder entry, so the list is offset by one
        if (position != 0) {
            List<Map<String, Object>> list = this.districts;
            // Example: spinner position 3 reads list entry 2. A null list, a null map or a missing
            // key gives null, and String.valueOf(Object) turns that into the text "null", not an
            // empty string.
            Map<String, Object> map = list != null ? list.get(position - 1) : null;
            Object districtId = map != null ? map.get("district_id") : null;
            userDetaildia.mobileNumber = String.valueOf(districtId);
            // Writes the stored value to standard output after a fixed prefix.
            String message = CommonHelpers.concatStrings(":saevljkhjnsejki ", userDetaildia.mobileNumber);
            System.out.println(message);
        } else {
            userDetaildia.mobileNumber = "";
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
