/*
 * Time-picker callback for Settings that stores the chosen evening time, logs it and shows it
 * formatted.
 */
package brinoria.tnpsc;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import brinoria.tnpsc.Fragments.LogHelper;

public final class TimeSetListener3 implements TimePickerDialog.OnTimeSetListener {
    public final Settings settings;

    public TimeSetListener3(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay arrives in 24-hour form (0 to 23); the hour and minute are copied into both
        // eveningHour/eveningMinute and eveningHourValue/eveningMinuteValue, so either pair holds
        // the pick.
        settings.eveningHour = hourOfDay;
        settings.eveningMinute = minute;
        settings.eveningHourValue = hourOfDay;
        settings.eveningMinuteValue = minute;

        System.out.println(LogHelper.buildStringWithInt("time_txt TIME : ", hourOfDay, ":").append(settings.eveningMinute));

        // Format and display the selected time
        String formattedTime = DialogUtils.formatTime12Hour(settings.eveningHour, settings.eveningMinute);
        settings.eveningTimeText.setText(formattedTime);
    }
}
