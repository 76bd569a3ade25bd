/*
 * Time-picker callback for the Settings screen's evening time. It copies the picked hour and
 * minute into both pairs of evening fields, logs them to standard output, and shows them in
 * eveningTimeText through DialogUtils.formatTime12Hour.
 */
package brinoria.tnpsc;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import brinoria.tnpsc.Fragments.LogHelper;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Settings settings;

    public TimeSetListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Settings settings = this.settings;
        settings.eveningHour = hourOfDay;
        settings.eveningMinute = minute;
        settings.eveningHourValue = hourOfDay;
        settings.eveningMinuteValue = minute;
        StringBuilder builder = LogHelper.buildStringWithInt("time_txt TIME : ", hourOfDay, ":");
        // append(int) adds no zero padding, so minute 5 is logged as 5, not 05; hourOfDay comes
        // from the picker in 24-hour form, 0 to 23.
        builder.append(settings.eveningMinute);
        System.out.println(builder.toString());
        settings.eveningTimeText.setText(DialogUtils.formatTime12Hour(settings.eveningHour, settings.eveningMinute));
    }
}
