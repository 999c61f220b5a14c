/*
 * Shows a date picker on click, starting at the held Calendar's date and sending the chosen date
 * to the given OnDateSetListener.
 */
package com.brinovio.mkgold.screens;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DobPickerListener implements View.OnClickListener {
    final ProfileFragment fragment;
    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    DobPickerListener(ProfileFragment fragment, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        this.fragment = fragment;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh dialog from the calendar's current fields, so it reflects any
        // date written into that Calendar since.
        new DatePickerDialog(fragment.getContext(), listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show();
    }
}
