/*
 * Displays a list of VitalsBox cards, choosing one of three layouts per box by its box id: a mood
 * card, a sleep card, or a generic card that nests a MetricsAdapter list. getItemViewType maps the
 * id to a type constant, onCreateViewHolder inflates the layout and holder for that type, and
 * onBindViewHolder casts back to the same holder class, so these three methods must stay in step.
 * The box list starts empty and is swapped wholesale by updateAll. Every holder's bind wires its
 * header to an information dialog from buildDialog, using the adapter's shared context.
 */
package co.prinezo.feelapp.ui_components.vitals.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.vitals.Metric;
import co.prinezo.feelapp.retrofit.responses.vitals.VitalsBox;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public class VitalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all holders for string lookups, nested layout managers and the dialogs built by
     * buildDialog.
     */
    public final Context context;
    /**
     * These values only need to differ from one another; they travel from getItemViewType into
     * onCreateViewHolder and back through holder.getItemViewType in onBindViewHolder.
     */
    public static final int GENERIC_VITAL_BOX = 0;
    public static final int MOOD_VITAL_BOX = 3;
    public static final int SLEEP_VITAL_BOX = 4;
    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn until updateAll supplies data.
     */
    public ArrayList<VitalsBox> boxes = new ArrayList<>();

    public VitalsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Ids are matched exactly and case-sensitively; for example "sleep_vital_box" gives
     * SLEEP_VITAL_BOX, while "heart_rate_vital_box" matches neither check and falls through to
     * GENERIC_VITAL_BOX.
     */
    @Override
    public int getItemViewType(int position) {
        if (boxes.get(position).getBoxId().equals("mood_box"))
            return MOOD_VITAL_BOX;
        if (boxes.get(position).getBoxId().equals("sleep_vital_box")) {
            return SLEEP_VITAL_BOX;
        }
        return GENERIC_VITAL_BOX;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast holds only because onCreateViewHolder built the holder class paired with this
        // type, so adding a card type means adding a branch here, in onCreateViewHolder and in
        // getItemViewType.
        if (holder.getItemViewType() == MOOD_VITAL_BOX) {
            ((MoodViewHolder) holder).bind(boxes.get(position));
        } else if (holder.getItemViewType() == SLEEP_VITAL_BOX) {
            ((SleepViewHolder) holder).bind(boxes.get(position));
        } else {
            ((GenericViewHolder) holder).bind(boxes.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than mood or sleep, known or not, gets the generic layout, matching the
        // else branch in onBindViewHolder.
        if (viewType == MOOD_VITAL_BOX) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vitals_box_mood, parent, false);
            return new MoodViewHolder(view);
        } else if (viewType == SLEEP_VITAL_BOX) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vitals_box_sleep, parent, false);
            return new SleepViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vitals_box, parent, false);
            return new GenericViewHolder(view);
        }
    }

    /**
     * Replaces the list reference rather than copying it. Then the whole list is rebound, so boxes
     * added or removed since the last update show too.
     */
    public void updateAll(ArrayList<VitalsBox> vitalsBoxes) {
        boxes = vitalsBoxes;
        // No positions are given, so every visible row is rebound and item-level change animations
        // are skipped.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return boxes.size();
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView metricsRecyclerView;
        public final TextView timeDescriptionView;
        public final ImageView iconView;
        public final LinearLayout headerView;

        public GenericViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.vital_box_icon);
            titleView = itemView.findViewById(R.id.vital_box_title);
            metricsRecyclerView = itemView.findViewById(R.id.vital_box_metrics_rv);
            timeDescriptionView = itemView.findViewById(R.id.vital_box_time_description);
            headerView = itemView.findViewById(R.id.vital_box_header);
        }

        public void bind(VitalsBox box) {
            // Only these two ids set an icon; for any other id the icon is left untouched, so the
            // view keeps the layout's image or the one from the box this holder last showed.
            switch (box.getBoxId()) {
                case "physical_activity_vital_box":
                    iconView.setImageResource(R.drawable.ic_physical_activity);
                    break;
                case "heart_rate_vital_box":
                    iconView.setImageResource(R.drawable.ic_heart_rate_red);
                    break;
            }
            titleView.setText(box.getBoxName());
            // A dialog is built on every bind and the header's listener is replaced, so a recycled
            // card always opens the description of the box it currently shows; the title comes
            // from a formatted string resource filled with the box name.
            AlertDialog alertDialog = buildDialog(
                    box.getBoxDescription(),
                    context.getString(R.string.vital_box_title, box.getBoxName()));
            headerView.setOnClickListener(v -> alertDialog.show());
            // A new nested adapter and layout manager are set on each bind; the nested list
            // receives the box's metric list by reference.
            MetricsAdapter metricsAdapter = new MetricsAdapter(box.getMetrics());
            metricsRecyclerView.setAdapter(metricsAdapter);
            metricsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            timeDescriptionView.setText(box.getTimeDescription());
        }
    }

    public class MoodViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        public final LinearLayout promptView;
        public final LinearLayout contentView;
        public final TextView eventView;
        public final TextView intensityView;
        public final TextView promptTitleView;
        public final TextView promptTextView;
        public final TextView promptSubtextView;
        public final TextView timestampView;
        public final LinearLayout headerView;

        public MoodViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.vital_box_icon);
            titleView = itemView.findViewById(R.id.vital_box_title);
            timestampView = itemView.findViewById(R.id.vital_box_emotion_log_timestamp);
            eventView = itemView.findViewById(R.id.vital_box_mood_event);
            intensityView = itemView.findViewById(R.id.vital_box_mood_intensity);
            contentView = itemView.findViewById(R.id.vital_box_mood_content);
            promptView = itemView.findViewById(R.id.vital_box_mood_prompt);
            promptTitleView = itemView.findViewById(R.id.vital_box_mood_prompt_title);
            promptTextView = itemView.findViewById(R.id.vital_box_mood_prompt_text);
            promptSubtextView = itemView.findViewById(R.id.vital_box_mood_prompt_subtext);
            headerView = itemView.findViewById(R.id.vital_box_header);

        }

        /**
         * The box is expected to hold at least one metric, and only the first is read as the
         * emotion log; an empty list makes get(0) throw IndexOutOfBoundsException.
         */
        public void bind(VitalsBox box) {
            Metric emotionLog = box.getMetrics().get(0);

            titleView.setText(box.getBoxName());
            // Matching is exact; any other event string, including an empty one, gets the plain
            // mood icon from the default branch.
            switch (emotionLog.getCalculation().getEmotionEvent()) {
                case "Joyous":
                    iconView.setImageResource(R.drawable.ic_mood_joyous);
                    break;
                case "Content":
                    iconView.setImageResource(R.drawable.ic_mood_content);
                    break;
                case "Sad":
                    iconView.setImageResource(R.drawable.ic_mood_sad);
                    break;
                case "Distressed":
                    iconView.setImageResource(R.drawable.ic_mood_distressed);
                    break;
                default:
                    iconView.setImageResource(R.drawable.ic_mood);
                    break;
            }
            // A non-blank event means a log exists, so the event, intensity and time are shown;
            // otherwise the prompt block is shown and filled from the calculation's prompt texts.
            if (!MyFunctionUtils.isStringNullOrEmptyOrBlank
                    (emotionLog.getCalculation().getEmotionEvent())) {
                showContent();
                eventView.setText(emotionLog.getCalculation().getEmotionEvent());
                intensityView.setText(emotionLog.getCalculation().getEmotionIntensity());
                // The stored timestamp must match "y-MM-dd HH:mm:ss", with a single space between
                // the date and the time, or parse throws DateTimeParseException. It is reformatted
                // as a short weekday and a 24-hour time, such as "Mon, 07:05", with the weekday
                // text in the default locale.
                LocalDateTime localDateTime = LocalDateTime.parse
                        (emotionLog.getCalculation().getEmotionLogTimestamp(),
                                DateTimeFormatter.ofPattern("y-MM-dd HH:mm:ss"));
                timestampView.setText(localDateTime.format(
                        DateTimeFormatter.ofPattern("EEE, HH:mm")));
            } else {
                showPrompt();
                promptTitleView.setText(
                        emotionLog.getCalculation().getEmotionLogPromptText().getTitle());
                promptTextView.setText(
                        emotionLog.getCalculation().getEmotionLogPromptText().getText());
                promptSubtextView.setText(
                        emotionLog.getCalculation().getEmotionLogPromptText().getSubText());
            }
            // Rebuilt on each bind for the same reason as in the generic card, so the header
            // always describes the current box.
            AlertDialog alertDialog = buildDialog(box.getBoxDescription(),
                    context.getString(R.string.vital_box_title, box.getBoxName()));
            headerView.setOnClickListener(v -> alertDialog.show());
        }

        /**
         * Both of these helpers set both visibilities, because a recycled holder may still be in
         * the other state; GONE also frees the hidden block's space in the layout.
         */
        public final void showPrompt() {
            promptView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }

        public final void showContent() {
            promptView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds fixed slots for five sleep metrics, each with a title and a value; time in bed and
     * time awake also split their value into hour and minute parts with labels.
     */
    public class SleepViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout headerView;
        public final TextView titleView;
        public final TextView timeInBedTitleView;
        public final TextView timeInBedHourValueView;
        public final TextView timeInBedHourLabelView;
        public final TextView timeInBedMinuteValueView;
        public final TextView timeInBedMinuteLabelView;
        public final TextView awakeTitleView;
        public final TextView awakeHourValueView;
        public final TextView awakeHourLabelView;
        public final TextView awakeMinuteValueView;
        public final TextView awakeMinuteLabelView;
        public final TextView wakeUpsTitleView;
        public final TextView wakeUpsValueView;
        public final TextView sessionStartTitleView;
        public final TextView sessionStartValueView;
        public final TextView sessionEndTitleView;
        public final TextView sessionEndValueView;

        public SleepViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.vital_box_title);
            timeInBedTitleView = itemView.findViewById(R.id.vital_box_sleep_time_in_bed_title);
            timeInBedHourValueView =
                    itemView.findViewById(R.id.vital_box_sleep_time_in_bed_hour_value);
            timeInBedHourLabelView =
                    itemView.findViewById(R.id.vital_box_sleep_time_in_bed_hour_label);

            timeInBedMinuteValueView =
                    itemView.findViewById(R.id.vital_box_sleep_time_in_bed_minute_value);
            timeInBedMinuteLabelView =
                    itemView.findViewById(R.id.vital_box_sleep_time_in_bed_minute_label);

            awakeTitleView = itemView.findViewById(R.id.vital_box_sleep_awake_title);
            awakeHourValueView = itemView.findViewById(R.id.vital_box_sleep_awake_hour_value);
            awakeHourLabelView = itemView.findViewById(R.id.vital_box_sleep_awake_hour_label);
            awakeMinuteValueView = itemView.findViewById(R.id.vital_box_sleep_awake_minute_value);
            awakeMinuteLabelView = itemView.findViewById(R.id.vital_box_sleep_awake_minute_label);

            wakeUpsTitleView = itemView.findViewById(R.id.vital_box_sleep_wake_ups_title);
            wakeUpsValueView = itemView.findViewById(R.id.vital_box_sleep_wake_ups_value);

            sessionStartTitleView = itemView.findViewById(R.id.vital_box_sleep_session_start_title);
            sessionStartValueView = itemView.findViewById(R.id.vital_box_sleep_session_start_value);

            sessionEndTitleView = itemView.findViewById(R.id.vital_box_sleep_session_end_title);
            sessionEndValueView = itemView.findViewById(R.id.vital_box_sleep_session_end_value);

            headerView = itemView.findViewById(R.id.vital_box_header);
        }

        public void bind(VitalsBox box) {
            titleView.setText(box.getBoxName());
            AlertDialog alertDialog = buildDialog(
                    box.getBoxDescription(),
                    context.getString(R.string.vital_box_title, box.getBoxName()));
            headerView.setOnClickListener(v -> alertDialog.show());
            // Metrics are routed to slots by id, not by position in the list, so their order in
            // the list does not matter.
            bindMetrics(box.getMetrics());
        }

        /**
         * Each recognised id fills its own slots and unknown ids are skipped. If an id appears
         * twice, the later metric overwrites the earlier one; a slot whose metric is missing keeps
         * its earlier text from the layout or from the box this holder showed before. Time in bed
         * and time awake read hour and minute values and labels from the calculation, while the
         * other three read a single value.
         */
        public final void bindMetrics(ArrayList<Metric> metrics) {
            for (Metric metric : metrics) {
                if (metric.getMetricId().equals("sleep_time_in_bed")) {
                    timeInBedTitleView.setText(metric.getMetricName());
                    timeInBedHourValueView.setText(metric.getCalculation().getHourValue());
                    timeInBedHourLabelView.setText(metric.getCalculation().getHourLabel());
                    timeInBedMinuteValueView.setText(metric.getCalculation().getMinuteValue());
                    timeInBedMinuteLabelView.setText(metric.getCalculation().getMinuteLabel());
                } else if (metric.getMetricId().equals("sleep_time_awake")) {
                    awakeTitleView.setText(metric.getMetricName());
                    awakeHourValueView.setText(metric.getCalculation().getHourValue());
                    awakeHourLabelView.setText(metric.getCalculation().getHourLabel());
                    awakeMinuteValueView.setText(metric.getCalculation().getMinuteValue());
                    awakeMinuteLabelView.setText(metric.getCalculation().getMinuteLabel());
                } else if (metric.getMetricId().equals("sleep_wake_ups")) {
                    wakeUpsTitleView.setText(metric.getMetricName());
                    wakeUpsValueView.setText(metric.getCalculation().getValue());
                } else if (metric.getMetricId().equals("sleep_session_start")) {
                    sessionStartTitleView.setText(metric.getMetricName());
                    sessionStartValueView.setText(metric.getCalculation().getValue());
                } else if (metric.getMetricId().equals("sleep_session_end")) {
                    sessionEndTitleView.setText(metric.getMetricName());
                    sessionEndValueView.setText(metric.getCalculation().getValue());
                }
            }
        }
    }

    /**
     * The message is the first parameter and the title the second. The OK button has a null
     * listener, so tapping it only dismisses the dialog. The dialog is returned unshown, and the
     * header click listeners call show on it.
     */
    public final AlertDialog buildDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.btn_ok),
                null);
        return builder.create();
    }
}
