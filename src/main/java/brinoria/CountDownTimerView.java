/*
 * A TextView that shows a countdown as HH:MM:SS, with an optional prefix before it and an optional
 * suffix after it. setTime stores the duration, cancels any earlier ticker, creates a new
 * CountDownTimerViewTicker and shows the starting value. The ticker calls updateFromMillis each
 * second, which splits the milliseconds into hours, minutes and seconds and redraws the text. The
 * constructor reads the prefix, suffix and duration from styled attributes, and starts counting
 * only when the duration attribute is all digits.
 */
package brinoria;

import Fragments.UiHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import brinoria.tnpsc.AttrResourceIds;

public class CountDownTimerView extends TextView {
    public static final int UNSET = 0;
    public long hours = 0;
    public long minutes = 0;
    public long seconds = 0;
    /**
     * This is the duration last given to setTime, and it is not decreased while the countdown
     * ticks.
     */
    public long millis = 0;
    public CharSequence prefixText;
    public CharSequence suffixText;
    public CountDownTimerViewTicker timer;

    public interface OnTimerListener {
    }

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrResourceIds.CountDownTimerView, defStyleAttr, 0);
        if (a != null) {
            // The indices 0, 1 and 2 follow the order of the AttrResourceIds.CountDownTimerView
            // array: prefix, suffix, then duration.
            prefixText = a.getString(0);
            suffixText = a.getString(1);
            String tmills = a.getString(2);
            // isDigitsOnly rejects signs and decimals, but a digit string too long for a long
            // still makes parseLong throw.
            if (!TextUtils.isEmpty(tmills) && TextUtils.isDigitsOnly(tmills)) {
                millis = Long.parseLong(a.getString(2));
                setTime(millis);
                // setTime only creates the ticker, so this is where the attribute-driven countdown
                // actually starts.
                CountDownTimer timer = this.timer;
                if (timer != null) {
                    timer.start();
                }
            }
            a.recycle();
        }
        // Runs even without attributes, so a new view shows "00:00:00".
        refreshText();
    }

    /**
     * Works in whole seconds, dropping any leftover milliseconds. For example, 3725000 gives 3725
     * seconds, which is 62 minutes and 5 seconds, then 1 hour and 2 minutes, shown as "01:02:05".
     * Hours are not capped, so 100 hours shows as "100".
     */
    public final void updateFromMillis(long absoluteMillis) {
        seconds = absoluteMillis / 1000L;
        long absoluteMinutes = seconds / 60L;
        seconds -= absoluteMinutes * 60L;
        long absoluteHours = absoluteMinutes / 60L;
        minutes = absoluteMinutes - (absoluteHours * 60L);
        hours = absoluteHours;
        refreshText();
    }

    public final void refreshText() {
        StringBuffer text = new StringBuffer();
        if (!TextUtils.isEmpty(prefixText)) {
            text.append(prefixText);
            text.append(" ");
        }
        text.append(padTwoDigits(hours));
        text.append(":");
        text.append(padTwoDigits(minutes));
        text.append(":");
        text.append(padTwoDigits(seconds));
        if (!TextUtils.isEmpty(suffixText)) {
            text.append(" ");
            text.append(suffixText);
        }
        setText(text);
    }

    /**
     * Values 0 to 9 get a leading "0", so 7 becomes "07"; negative values and values of 10 or more
     * are printed as they are, so -3 becomes "-3".
     */
    public static String padTwoDigits(long number) {
        return (number < 0 || number >= 10) ? "" + number : UiHelper.concatWithLong("0", number);
    }

    public void setPrefixText(CharSequence text) {
        prefixText = text;
        refreshText();
    }

    public void setSuffixText(CharSequence text) {
        suffixText = text;
        refreshText();
    }

    /**
     * Cancelling first stops an old ticker from overwriting the display. The new ticker is not
     * started here, so the caller must start the timer field itself.
     */
    public void setTime(long absoluteMillis) {
        millis = absoluteMillis;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimerViewTicker(this, this.millis);
        updateFromMillis(absoluteMillis);
    }

    public void setOnTimerListener(OnTimerListener listener) {
    }
}
