/*
 * Keeps settings.morningQuery in step with one syllabus check box. Checking appends an OR clause
 * for that syllabus, and unchecking deletes that clause. The switch reads the watched check box's
 * id, not the handler argument's, and only ids 1, 2 and 4 change the query.
 */
package brinoria.tnpsc;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Settings settings;

    public final CheckBox checkBox;

    public SettingsCheckListener(Settings settings, AppCompatCheckBox checkBox) {
        this.settings = settings;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton handler, boolean WhatToDo) {
        int Except_Sub = 0;
        Except_Sub = Settings.NONE;
        settings.getClass();
        // Adds or removes the syllabus condition of the toggled check box
        switch (checkBox.getId()) {
            case 1:
                // Checking appends, so each check adds one more copy. For example, morningQuery
                // "X" becomes "X or syllabus='…'" after one check.
                if (WhatToDo == true) {
                    settings.morningQuery = settings.morningQuery + " or syllabus='பொதுத்தமிழ்'";
                } else {
                    // replace removes every occurrence, so one uncheck clears all copies appended
                    // by repeated checks.
                    settings.morningQuery = settings.morningQuery.replace(" or syllabus='பொதுத்தமிழ்'" , "");
                }
                break;
            case 2:
                if (WhatToDo == true) {
                    settings.morningQuery = settings.morningQuery + " or syllabus='பொதுஅறிவு'";
                } else {
                    settings.morningQuery = settings.morningQuery.replace(" or syllabus='பொதுஅறிவு'", "");
                }
                break;
            case 4:
                if (WhatToDo == true) {
                    settings.morningQuery = settings.morningQuery + " or syllabus='திறனாய்வு'";
                } else {
                    settings.morningQuery = settings.morningQuery.replace(" or syllabus='திறனாய்வு'", "");
                }
                break;
        }
        // Logs the whole query after each change; for ids other than 1, 2 and 4 it prints the
        // query unchanged.
        System.out.println("--:" + settings.morningQuery);
    }
}
