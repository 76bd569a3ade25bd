/*
 * Records the morning time picked in a TimePickerDialog into two pairs of Settings fields and
 * shows it on the morning label in 12-hour form.
 */
package brinoria.tnpsc;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class SettingsTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Settings settings;

    public SettingsTimeSetListener(Settings settings) {
        this.settings = settings;
    }
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        settings.morningHour   = hourOfDay;
        settings.morningMinute = minute;

        settings.morningHourValue = hourOfDay;
        settings.morningMinuteValue = minute;

        System.out.println("time_txt TIME : " + hourOfDay + ":" + settings.morningMinute);
        // hourOfDay arrives in the range 0 to 23, so picking 14:05 stores 14 and 5 before
        // formatTime12Hour turns them into label text.
        settings.morningTimeText.setText(DialogUtils.formatTime12Hour(settings.morningHour, settings.morningMinute));
    }
}
