/*
 * Stores the hour and minute picked in a TimePickerDialog as the morning time on the Settings
 * screen, logs them and shows them in 12-hour form.
 */
package brinoria.tnpsc;

public final class TimeSetListener2 implements android.app.TimePickerDialog.OnTimeSetListener {

    public final Settings settings;

    public TimeSetListener2(Settings settings) {
        this.settings = settings;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        Settings settings = this.settings;
        // Both field pairs, morningHour/morningMinute and morningHourValue/morningMinuteValue,
        // receive the same picked values.
        settings.morningHour = hourOfDay;
        settings.morningMinute = minute;
        settings.morningHourValue = hourOfDay;
        settings.morningMinuteValue = minute;
        java.lang.StringBuilder buildStringWithInt = Fragments.LogHelper.buildStringWithInt("time_txt TIME : ", hourOfDay, ":");
        buildStringWithInt.append(settings.morningMinute);
        java.io.PrintStream printStream = java.lang.System.out;
        printStream.println(buildStringWithInt.toString());
        // The 24-hour values just stored are read back and handed to formatTime12Hour for the
        // displayed text.
        settings.morningTimeText.setText(AppUtils.formatTime12Hour(settings.morningHour, settings.morningMinute));
    }
}
