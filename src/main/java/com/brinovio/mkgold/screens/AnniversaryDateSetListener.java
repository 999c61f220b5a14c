/*
 * Receives the date picked in a date picker dialog, stores it in the Calendar it holds and shows
 * it as text in the profile's anniversary field.
 */
package com.brinovio.mkgold.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class AnniversaryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProfileFragment profile;
    final Calendar calendar;

    AnniversaryDateSetListener(ProfileFragment profile, Calendar calendar) {
        this.profile = profile;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
        // unchanged; time-of-day fields are left as they were and do not reach the printed text.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Pattern is year, month, day: 5 March 2001 prints as 2001-03-05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        profile.anniversaryText.setText(sdf.format(calendar.getTime()));
    }
}
