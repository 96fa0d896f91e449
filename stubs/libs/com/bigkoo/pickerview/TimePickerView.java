// Stand-in for the Android-PickerView library's TimePickerView (not served by any registry):
// the callers ask for year, month and day only, so this shows the platform DatePickerDialog,
// starting at the date given to setDate (or today), and reports the picked day to the listener.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
    }

    public void setDate(Calendar date) {
        mDate = date;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                mListener.onTimeSelect(picked.getTime(), view);
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context mContext;
        private final OnTimeSelectListener mListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Label placement of the wheels; the date dialog has no wheel labels to place. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * Fields to ask: year, month, day, hour, minute, second. The callers ask for year, month
         * and day, which is what the date dialog shows.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
