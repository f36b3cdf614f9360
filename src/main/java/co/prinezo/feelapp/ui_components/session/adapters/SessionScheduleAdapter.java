/*
 * Lists session choices as selectable text chips in a RecyclerView, in one of two modes fixed at
 * construction. Day mode shows one chip per SessionTimeSlotsListModel and greys out days with no
 * time slots. Time mode turns each epoch-millisecond string into a "from–to" range using the
 * session length. Each holder styles its label by comparing its position with the shared
 * selectedPosition. A tap updates selectedPosition, redraws every row and reports the index to the
 * listener.
 */
package co.prinezo.feelapp.ui_components.session.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.SessionTimeSlotsListModel;
import co.prinezo.feelapp.utilities.MyDateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SessionScheduleAdapter extends RecyclerView.Adapter<SessionScheduleAdapter.ScheduleSlotViewHolder> {

    /**
     * Only one list is set, chosen by the constructor; the other stays null, and displayMode
     * decides which one is read.
     */
    public ArrayList<SessionTimeSlotsListModel> daySlots;
    public ArrayList<String> timeStrings;

    /**
     * Index of the highlighted row, shared by all holders; a tap sets it and the caller may pass
     * an initial value.
     */
    public int selectedPosition;
    public int displayMode;

    public Context context;
    public SessionItemSelectedListener itemSelectedListener;

    /**
     * Minutes added to each start time to get the end time; only set and read in time mode.
     */
    public int durationMinutes;

    public Typeface mediumTypeface, bookTypeface;

    public int accentColor, grayColor;


    /**
     * Day-mode constructor: timeStrings stays null, so this adapter must never be switched to time
     * mode.
     */
    public SessionScheduleAdapter(Context context, ArrayList<SessionTimeSlotsListModel> slots, int selectedPosition, SessionItemSelectedListener listener) {
        this.daySlots = slots;
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.itemSelectedListener = listener;
        this.displayMode = SESSION_SELECTION_TYPE.TYPE_SELECT_DAY;
        loadStyles();
    }

    /**
     * Time-mode constructor: each string must parse as a long of epoch milliseconds, or bindTime
     * throws NumberFormatException.
     */
    public SessionScheduleAdapter(Context context, ArrayList<String> timeStrings, int selectedPosition, int durationMinutes, SessionItemSelectedListener listener) {
        this.timeStrings = timeStrings;
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.itemSelectedListener = listener;
        this.durationMinutes = durationMinutes;
        this.displayMode = SESSION_SELECTION_TYPE.TYPE_SELECT_TIME;
        loadStyles();
    }

    /**
     * Called from both constructors so the fonts and colours are resolved once, not for every
     * bind.
     */
    public final void loadStyles() {
        mediumTypeface = ResourcesCompat.getFont(context, R.font.gotham_medium);
        bookTypeface = ResourcesCompat.getFont(context, R.font.gotham_book);
        accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        grayColor = ContextCompat.getColor(context, R.color.gray_light);
    }

    public interface SessionItemSelectedListener {
        void onItemClicked(int index);
    }

    @NonNull
    @Override
    public ScheduleSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_schedule, parent, false);
        return new ScheduleSlotViewHolder(item);
    }

    @Override
    public int getItemCount() {
        // Reads only the list that matches the mode; the other list is null and would throw if
        // read.
        if (displayMode == SESSION_SELECTION_TYPE.TYPE_SELECT_DAY)
            return daySlots.size();
        else
            return timeStrings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleSlotViewHolder holder, int position) {

        if (displayMode == SESSION_SELECTION_TYPE.TYPE_SELECT_DAY) {
            holder.bindDay(position);
        } else if (displayMode == SESSION_SELECTION_TYPE.TYPE_SELECT_TIME) {
            holder.bindTime(position);
        }

    }


    public class ScheduleSlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;

        /**
         * Only the text label is kept; the tap listener goes on it in bind, not on the whole item
         * view.
         */
        public ScheduleSlotViewHolder(View v) {
            super(v);
            label = v.findViewById(R.id.item_sessionSchedule_text);
        }

        /**
         * Shows a start–end range, for example a start at 9:00 with durationMinutes 50 in English
         * 12-hour mode gives "9:00 am" and "9:50 am" inside the sessionFromTo string.
         */
        public void bindTime(int position) {
            Calendar cal = Calendar.getInstance();
            String timeInTimestamp = timeStrings.get(position);
            cal.setTimeInMillis(Long.valueOf(timeInTimestamp));
            String timeFormat;
            // Follows the device's 12/24-hour setting: "h:mm a" gives "9:00 AM", while "HH:mm"
            // gives "09:00".
            if (!DateFormat.is24HourFormat(FeelApplication.getAppContext())) {
                timeFormat = "h:mm a";
            } else {
                timeFormat = "HH:mm";
            }

            Locale locale;
            // German keeps German formatting; every other language falls back to English, so AM/PM
            // markers stay English.
            if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
                locale = Locale.ENGLISH;
            } else {
                locale = Locale.GERMANY;
            }

            SimpleDateFormat formatter = new SimpleDateFormat(timeFormat, locale);
            String fromTime = formatter.format(cal.getTime());
            // The text is lowercased before fix12hGerman, so "9:00 AM" becomes "9:00 am" first.
            fromTime = MyDateUtils.fix12hGerman(fromTime.toLowerCase(locale));

            // Moves the same Calendar forward, so the end time crosses midnight or the hour
            // naturally: 23:30 plus 45 gives 00:15.
            cal.add(Calendar.MINUTE, durationMinutes);
            // A new formatter is built with the same pattern and locale as the start time, so both
            // times are formatted the same way.
            formatter = new SimpleDateFormat(timeFormat, locale);
            String toTime = formatter.format(cal.getTime());
            toTime = MyDateUtils.fix12hGerman(toTime.toLowerCase(locale));

            label.setText(context.getString(R.string.sessionFromTo, fromTime, toTime));

            if (position == selectedPosition) {
                label.setBackgroundResource(R.drawable.style_session_selected);
                label.setTextColor(Color.WHITE);
                label.setTypeface(mediumTypeface);

                // Both branches attach the listener; tapping the already selected time still
                // reports it again.
                label.setOnClickListener(this);
            } else {
                label.setBackgroundResource(R.drawable.style_session_available);
                label.setTextColor(accentColor);
                label.setTypeface(bookTypeface);
                label.setOnClickListener(this);
            }
        }

        public void bindDay(int position) {
            // With no day name, the label falls back to the daysArray entry at the same index, so
            // that array needs at least as many entries as there are slots.
            if (daySlots.get(position).getDay() == null) {
                String[] days = context.getResources().getStringArray(R.array.daysArray);
                label.setText(days[position]);
            } else {
                label.setText(daySlots.get(position).getDay());
            }

            // A day without time slots is greyed and its listener is removed, so it cannot be
            // selected; this styling wins even when selectedPosition points at it.
            if (daySlots.get(position).getTimeSlotsList().size() == 0) {
                label.setBackgroundResource(R.drawable.style_session_unavailable);
                label.setTextColor(grayColor);
                label.setTypeface(bookTypeface);
                label.setOnClickListener(null);
            } else {
                if (position == selectedPosition) {
                    label.setBackgroundResource(R.drawable.style_session_selected);
                    label.setTextColor(Color.WHITE);
                    label.setTypeface(mediumTypeface);
                    label.setOnClickListener(this);
                } else {
                    label.setBackgroundResource(R.drawable.style_session_available);
                    label.setTextColor(accentColor);
                    label.setTypeface(bookTypeface);
                    label.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's place as currently drawn, so the index matches
            // what the user saw when tapping.
            selectedPosition = getLayoutPosition();
            // Rebinding every row is what removes the highlight from the previously selected row.
            notifyDataSetChanged();
            // The listener is optional; without it a tap only moves the highlight.
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemClicked(selectedPosition);
            }
        }
    }

    /**
     * These are plain int constants; with SOURCE retention the annotation is not kept in the
     * compiled class, so displayMode is only a number at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SESSION_SELECTION_TYPE {
        int TYPE_SELECT_DAY = 1;
        int TYPE_SELECT_TIME = 2;
    }
}
