/*
 * Shows language rows as radio buttons whose checked state comes from the saved "Language_id"
 * preference rather than from the views. A click saves that row's id, sets "lang_set_load" to
 * "onload" and calls notifyDataSetChanged, so every visible row reads the preference again and
 * only the clicked row stays checked.
 */
package app.payment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.payment.LayoutIds;
import app.payment.PdfStorePrefs;
import pdfstore.ViewIds;

/**
 * The store languages of Language_Activity (rows {id, language}), one choice at a time: the chosen
 * id is kept as "Language_id" and "lang_set_load" asks PdfStoreFragment to reload.
 */
public class LanguageAdapter extends BaseAdapter {
    /**
     * No constructor sets these fields. context, list and prefs must be assigned before the
     * adapter is attached, or getCount throws NullPointerException.
     */
    public Context context;
    public ArrayList<HashMap<String, Object>> list;
    public PdfStorePrefs prefs;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are stable only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.language_layout_pdf, parent, false);
        }
        RadioButton radio = convertView.findViewById(ViewIds.language_radio);
        // Ids are compared as text. For example, id 3 becomes "3" and matches a stored "3".
        final String id = "" + list.get(position).get("id");
        radio.setText("" + list.get(position).get("language"));
        // The checked state is set on every bind because convertView may be a recycled row that is
        // still checked for another language.
        radio.setChecked(id.equals(prefs.getString3(context, "Language_id")));
        radio.setOnClickListener(v -> {
            prefs.putString3(context, "Language_id", id);
            prefs.putString3(context, "lang_set_load", "onload");
            notifyDataSetChanged();
        });
        return convertView;
    }
}
