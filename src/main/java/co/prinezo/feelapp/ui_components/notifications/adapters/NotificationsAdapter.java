/*
 * Feeds a RecyclerView with notifications, showing each row either as a plain row or as a row with
 * one or two action buttons, and reports taps back through a callback interface. getItemViewType
 * and onCreateViewHolder split rows by whether the notification has buttons. onBindViewHolder
 * picks an icon from the notification type and hands it to the matching holder's bind methods.
 * Colours and icons are loaded once in the constructor and read by every holder through the outer
 * instance. The list is kept by reference, so removals and status changes made here act on the
 * caller's list, and each change is followed by the matching notify call.
 */
package co.prinezo.feelapp.ui_components.notifications.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.NotificationButtonModel;
import co.prinezo.feelapp.retrofit.responses.NotificationModel;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // CALLBACK LISTENER TO DEAL WITH ROW ITEMS
    public interface OnAdapterItemButtonsClicked {
        /**
         * Fired only for plain rows whose action content is non-empty; position is the holder's
         * adapter position, which a caller can pass to updateStatus to mark that row read.
         */
        void rowClicked(String created, String uri, boolean actionRequired, boolean isRead, int position, NotificationModel notification);
        /**
         * Both button callbacks get the created timestamp stored at bind time, that button's
         * action content, the id cut from the primary action's last path segment, and whether the
         * row was unread when bound.
         */
        void posBtnClicked(String created, String uri, String actionId, boolean isUnread);
        void negBtnClicked(String created, String uri, String actionId, boolean isUnread);
        /**
         * Called by removeNotificationWithTimestamp when a removal leaves the list empty;
         * removeAllData does not call it.
         */
        void emptyList();
    }

    //region Vars
    private OnAdapterItemButtonsClicked listener = null;
    /**
     * The same list object the caller passed in or to addAllData; it is not copied, so removals
     * here shrink the caller's list too.
     */
    private ArrayList<NotificationModel> notifications;

    private Context context;
    /**
     * Resolved colour ints for row backgrounds, filled by loadResources before any row is bound.
     */
    private int unreadColor, readColor;
    /**
     * Type icons, each loaded once in loadResources and shared across all rows; onBindViewHolder
     * chooses among them by notification type.
     */
    private Drawable eventDrawable, sessionDrawable, batteryDrawable, batteryLowerDrawable, firmwareDrawable, wristbandDrawable, mixedSignalsDrawable, calibrationFailedDrawable, userInactiveDrawable, defaultDrawable, dataReportDrawable, sleepQualityDrawable, emotionPromptDrawable, wellbeingDrawable, featureDrawable, informationalDrawable, phq9Drawable, perceivedStressDrawable, surveyDrawable;
    //endregion

    //region ViewHolders
    // NOTIFICATIONS WITHOUT BUTTONS VIEWHOLDER
    public class NoButtonsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout container;
        ImageView image, indicator;
        TextView message, date;
        NotificationModel notification;
        /**
         * needsAttention marks action content about firmware, battery or wristband; isRead holds
         * only when the status is exactly "read".
         */
        boolean needsAttention, isRead;

        public NoButtonsViewHolder(View itemView) {
            super(itemView);
            this.notification = null;
            this.needsAttention = false;
            this.isRead = false;

            this.container = itemView.findViewById(R.id.item_notif_no_btn_container);
            this.image = itemView.findViewById(R.id.item_notif_no_btn_img);
            this.indicator = itemView.findViewById(R.id.item_notif_no_btn_indicator);
            this.message = itemView.findViewById(R.id.item_notif_no_btn_message);
            this.date = itemView.findViewById(R.id.item_notif_no_btn_date);
        }

        /**
         * needsAttention is reset on every bind because recycled holders would otherwise keep the
         * flag from an earlier row.
         */
        void bind(NotificationModel n, Drawable imgDrawable) {
            this.notification = n;
            this.needsAttention = false;
            if (n.getAction() != null && n.getAction().getContent() != null) {
                // Plain substring checks: for example, content "/device/battery/check" sets
                // needsAttention to true, and content with none of the three words leaves it
                // false.
                if (n.getAction().getContent().contains("firmware") || n.getAction().getContent().contains("battery") || n.getAction().getContent().contains("wristband"))
                    this.needsAttention = true;
            }
            // A status other than "read" or "unread" makes isRead false, yet the branch below
            // still gives that row the read background and hides the indicator.
            this.isRead = n.getStatus().equals("read");
            // With a null drawable the image view keeps whatever image the recycled view last
            // showed.
            if (imgDrawable != null) this.image.setImageDrawable(imgDrawable);
            this.message.setText(this.notification.getMessage());
            this.date.setText(this.notification.getFormattedTimestamp(NotificationsAdapter.this.context));

            if (n.getStatus().equals("unread")) {
                this.indicator.setVisibility(View.VISIBLE);
                this.container.setBackgroundColor(unreadColor);
            } else {
                this.indicator.setVisibility(View.INVISIBLE);
                this.container.setBackgroundColor(readColor);
            }

            // The listener is set on each bind; onClick reads the holder's current notification
            // field, so a tap always reports the row bound most recently.
            this.container.setOnClickListener(this);
        }

        // ROW CLICKED
        @Override
        public void onClick(View v) {
            if (listener == null) return;
            // Taps on rows whose action content is null or empty are ignored and reach no
            // callback.
            if (v.getId() == R.id.item_notif_no_btn_container && notification.getAction() != null && notification.getAction().getContent() != null && !notification.getAction().getContent().equals("")) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or the layout is pending.
                listener.rowClicked(this.notification.getCreated(), notification.getAction().getContent(), needsAttention, isRead, this.getAdapterPosition(), this.notification);
            }
        }
    }

    // NOTIFICATIONS WITH BUTTONS VIEWHOLDER
    public class WithButtonsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout container;
        ImageView image, indicator;
        TextView message, button1, button2, date;
        boolean isUnread;
        /**
         * Values captured by the bind methods so onClick can report them without holding the
         * notification itself.
         */
        String actionId, createdTimestamp, primaryActionContent, secondaryActionContent;

        public WithButtonsViewHolder(View itemView) {
            super(itemView);
            this.isUnread = false;
            this.createdTimestamp = null;
            this.actionId = null;
            this.primaryActionContent = null;
            this.secondaryActionContent = null;
            this.container = itemView.findViewById(R.id.item_notif_with_btn_container);
            this.image = itemView.findViewById(R.id.item_notif_with_btn_img);
            this.indicator = itemView.findViewById(R.id.item_notif_with_btn_indicator);
            this.message = itemView.findViewById(R.id.item_notif_with_btn_message);
            this.date = itemView.findViewById(R.id.item_notif_with_btn_date);
            this.button1 = itemView.findViewById(R.id.item_notif_with_btn_1);
            this.button2 = itemView.findViewById(R.id.item_notif_with_btn_2);
        }

        /**
         * Sets only the shared visuals; onBindViewHolder calls bindSingleButton or bindDualButtons
         * right after to set up the buttons and their click state.
         */
        void bind(NotificationModel n, Drawable imgDrawable) {
            if (imgDrawable != null) this.image.setImageDrawable(imgDrawable);
            this.isUnread = n.getStatus().equals("unread");
            this.message.setText(n.getMessage());
            this.date.setText(n.getFormattedTimestamp(NotificationsAdapter.this.context));
            if (n.getStatus().equals("unread")) {
                this.indicator.setVisibility(View.VISIBLE);
                this.container.setBackgroundColor(unreadColor);
            } else {
                this.indicator.setVisibility(View.INVISIBLE);
                this.container.setBackgroundColor(readColor);
            }
        }

        // IF NOTIFICATION HAS ONLY ONE ACTION BUTTON
        void bindSingleButton(NotificationButtonModel b, String created) {
            // The timestamp is stored even when the buttons end up hidden.
            this.createdTimestamp = created;
            if (b == null) {
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                return;
            }

            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            // The button's action is read without a null check, so each button sent must carry an
            // action.
            this.primaryActionContent = b.getAction().getContent();
            // Example: content "/actions/accept/42" splits into "", "actions", "accept", "42",
            // giving actionId "42"; null content gives an empty array and a null actionId.
            String[] parts = this.primaryActionContent != null ? this.primaryActionContent.split("/") : new String[0];
            this.actionId = parts.length > 0 ? parts[parts.length - 1] : null;
            button1.setText(b.getLabel());
            button1.setOnClickListener(this);
        }

        // IF NOTIFICATION HAS DUAL ACTION BUTTONS
        void bindDualButtons(NotificationButtonModel b1, NotificationButtonModel b2, String created) {
            this.createdTimestamp = created;

            // If either button is missing, both are hidden and nothing is stored apart from the
            // timestamp.
            if (b1 == null || b2 == null) {
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                return;
            }

            // Button 1 stands for the open action and button 2 for the reject action, whichever
            // order they were sent in: each shows that button's label and reports its content.
            NotificationButtonModel first = b1.getAction().getType().equals("open") ? b1 : b2;
            // Example: types sent as "reject" then "open" give first = b2 (open) and second = b1,
            // because b2 is not "reject".
            NotificationButtonModel second = b2.getAction().getType().equals("reject") ? b2 : b1;
            this.primaryActionContent = first.getAction().getContent();
            this.secondaryActionContent = second.getAction().getContent();

            // The action id is the last path segment of the primary action content
            String[] parts = this.primaryActionContent.split("/");
            if (parts.length > 0)
                this.actionId = parts[parts.length - 1];

            // Setting text to the buttons
            button1.setText(first.getLabel());
            button2.setText(second.getLabel());

            // Both buttons are made visible again because a recycled holder may have had them
            // hidden by an earlier bind that had no buttons.
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button1.setOnClickListener(this);
            button2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) return;

            // The view id tells the two buttons apart; no listener is set on this holder's
            // container, so taps elsewhere on the row report nothing.
            switch (v.getId()) {
                case R.id.item_notif_with_btn_1:
                    // Both callbacks send the same actionId, which is taken from the primary
                    // action's content even for the reject button.
                    listener.posBtnClicked(createdTimestamp, primaryActionContent, actionId, this.isUnread);
                    break;
                case R.id.item_notif_with_btn_2:
                    listener.negBtnClicked(createdTimestamp, secondaryActionContent, actionId, this.isUnread);
                    break;
            }
        }
    }
    //endregion

    public NotificationsAdapter(Context ctx, ArrayList<NotificationModel> notifications, OnAdapterItemButtonsClicked l) {
        this.notifications = notifications;
        this.listener = l;

        this.context = ctx;
        // loadResources reads the context field, so the context must be assigned before this call.
        loadResources();
    }

    public void addAllData(ArrayList<NotificationModel> array) {
        // Swaps in the new list and redraws every row; emptyList is not called even if the new
        // list is empty.
        this.notifications = array;
        notifyDataSetChanged();
    }

    // VIEW TYPE 0: NOTIFICATION WITHOUT BUTTONS, VIEW TYPE 1: NOTIFICATION WITH BUTTONS
    @Override
    public int getItemViewType(int position) {
        NotificationModel n = notifications.get(position);
        // Null or empty buttons give type 0. Any other count gives type 1, though only the first
        // two buttons are ever used.
        if (n.getButtons() == null || n.getButtons().size() == 0) return 0;
        else return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationModel notification = notifications.get(position);

        Drawable imageDrawable;
        // Types not listed below fall to defaultDrawable; some types share the same icon resource.
        switch (notification.getType()) {
            case "eventDetection":
                imageDrawable = eventDrawable;
                break;
            case "lowBattery":
                imageDrawable = batteryDrawable;
                break;
            case "lowerBattery":
                imageDrawable = batteryLowerDrawable;
                break;
            case "userInactive":
                imageDrawable = userInactiveDrawable;
                break;
            case "calibrationFailure":
                imageDrawable = calibrationFailedDrawable;
                break;
            case "firmwareUpdate":
                imageDrawable = firmwareDrawable;
                break;
            case "userWristbandInactive":
                imageDrawable = wristbandDrawable;
                break;
            case "upcomingSession":
                imageDrawable = sessionDrawable;
                break;
            case "feelDataReport":
                imageDrawable = dataReportDrawable;
                break;
            case "sleepQuality":
                imageDrawable = sleepQualityDrawable;
                break;
            case "emotionLogPrompt":
                imageDrawable = emotionPromptDrawable;
                break;
            case "wellbeingCheckin_custom_jnj":
                imageDrawable = wellbeingDrawable;
                break;
            case "featureResources":
                imageDrawable = featureDrawable;
                break;
            case "informationalMaterial":
                imageDrawable = informationalDrawable;
                break;
            case "phq9JnJ":
                imageDrawable = phq9Drawable;
                break;
            case "perceivedStressScaleJnJ":
                imageDrawable = perceivedStressDrawable;
                break;
            case "userExperienceSurveyJnj":
                imageDrawable = surveyDrawable;
                break;
            case "wristbandNotWornCorrectly":
                imageDrawable = mixedSignalsDrawable;
                break;
            default:
                imageDrawable = defaultDrawable;
        }

        // The type is computed again from the same list, so it matches the type onCreateViewHolder
        // used and the cast holds.
        if (getItemViewType(position) == 0) {
            NoButtonsViewHolder holder1 = (NoButtonsViewHolder) holder;
            holder1.bind(notification, imageDrawable);
        } else if (getItemViewType(position) == 1) {
            WithButtonsViewHolder holder2 = (WithButtonsViewHolder) holder;
            holder2.bind(notification, imageDrawable);

            NotificationButtonModel b1 = null, b2 = null;
            ArrayList<NotificationButtonModel> buttons = notification.getButtons();
            boolean isDual = false;
            // Example: three buttons bind as dual using the first two; a single button binds as
            // single.
            if (buttons.size() >= 1)
                b1 = buttons.get(0);

            if (buttons.size() >= 2) {
                b2 = buttons.get(1);
                isDual = true;
            }

            if (isDual)
                holder2.bindDualButtons(b1, b2, notification.getCreated());
            else
                holder2.bindSingleButton(b1, notification.getCreated());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type values match getItemViewType; any value other than 0 gets the buttons
        // layout.
        if (viewType == 0) { //No buttons
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification_no_buttons, parent, false);

            return new NoButtonsViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification_with_buttons, parent, false);

            return new WithButtonsViewHolder(v);
        }
    }

    public void removeAllData() {
        // The size is captured first because the list shrinks as the loop removes the head each
        // time; a single range notification then covers all removed rows.
        int size = this.notifications.size();
        if (size > 0) {
            for (int i = 0; i < size; i++)
                this.notifications.remove(0);

            this.notifyItemRangeRemoved(0, size);
        }
    }

    public void removeNotificationWithTimestamp(String created) {
        if (created == null) return;

        // pos tracks the index of the current element, so after the match it holds the removed
        // row's index.
        int pos = 0;
        boolean found = false;
        for (NotificationModel n : notifications) {
            if (n.getCreated() != null && n.getCreated().equals(created)) {
                notifications.remove(pos);
                found = true;
                // Breaking right after the removal stops the for-each loop from continuing over a
                // list it has just changed, which would throw ConcurrentModificationException.
                break;
            }
            pos++;
        }

        if (!found) return;
        // emptyList fires before the removal is notified, so the callback runs while RecyclerView
        // still shows the old row.
        if (notifications.size() == 0) this.listener.emptyList();
        this.notifyItemRemoved(pos);
    }

    public void updateStatus(int indexNum) {
        // Only an "unread" status is changed; the row is rebound either way, so its indicator and
        // background follow the stored status.
        NotificationModel n = notifications.get(indexNum);
        if (n.getStatus().equals("unread")){
            n.setStatus("read");
        }
        notifyItemChanged(indexNum);
    }

    private void loadResources(){
        int transparentColor;
        // Context.getColor exists from API 23; older devices fall back to Resources.getColor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unreadColor = context.getColor(R.color.color_notification_unread_bg);
            readColor = context.getColor(R.color.color_notification_read_bg);
            transparentColor = context.getColor(R.color.colorAccentTransparent);
        }
        else {
            unreadColor = context.getResources().getColor(R.color.color_notification_unread_bg);
            readColor = context.getResources().getColor(R.color.color_notification_read_bg);
            transparentColor = context.getResources().getColor(R.color.colorAccentTransparent);
        }

        this.eventDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_emotion);
        this.sessionDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_session);
        this.batteryDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_battery);
        this.batteryLowerDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_battery_lower);
        this.firmwareDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_firmware);
        this.mixedSignalsDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_mixed_signals);
        this.wristbandDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_mixed_signals); // Same drawable for both
        this.calibrationFailedDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_calibration_failed);
        this.userInactiveDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_user_inactive);
        this.defaultDrawable = AppCompatResources.getDrawable(context, R.drawable.notification_logo);
        this.dataReportDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_notif_data_report);
        this.sleepQualityDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_notif_sleep_quality);
        this.emotionPromptDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notif_emotion_prompt);
        this.wellbeingDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_holding_heart);
        this.featureDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_featured_resource);
        this.informationalDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_featured_resource);
        this.phq9Drawable = AppCompatResources.getDrawable(context, R.drawable.ic_notification_phq9);
        this.perceivedStressDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notification_phq9);
        this.surveyDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_notification_phq9);

        // COLOR DRAWABLE
        if(userInactiveDrawable != null) userInactiveDrawable.setTint(transparentColor);

    }

    @Override
    public int getItemCount() {
        // Reads the current list, so the count drops as soon as either removal method changes it.
        return this.notifications.size();
    }
}
