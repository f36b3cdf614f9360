/*
 * Shows weekly tasks in a RecyclerView, one item_weekly_task row per model, and forwards row and
 * dots taps to an optional listener by position. The adapter keeps the list it is given and
 * replaces it wholesale (updateAll) or one entry at a time (updateItem). onBindViewHolder hands
 * each model to the holder; bindModel sets the title and note icon, then applyState colours the
 * row by completion and shows a count pill. The holder is an inner class, so it reads the
 * adapter's context and listener directly.
 */
package co.prinezo.feelapp.ui_components.weekly_tasks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.weekly_task.WeeklyTaskModel;

import java.util.ArrayList;

public class WeeklyTasksAdapter extends RecyclerView.Adapter<WeeklyTasksAdapter.WeeklyTaskViewHolder> {

    public Context context;
    /**
     * Holds the caller's list reference, so changes the caller makes elsewhere appear only after a
     * notify call.
     */
    public ArrayList<WeeklyTaskModel> items;

    @Nullable
    public WeeklyTaskItemClick itemClickListener;

    public WeeklyTasksAdapter(Context context,
                              ArrayList<WeeklyTaskModel> items,
                              @Nullable WeeklyTaskItemClick listener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = listener;
    }

    /**
     * Swaps the whole list and redraws every row with no diffing, so all visible rows rebind.
     */
    public void updateAll(ArrayList<WeeklyTaskModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Replaces one entry in place; position must be in 0..size-1 or ArrayList.set throws
     * IndexOutOfBoundsException.
     */
    public void updateItem(WeeklyTaskModel model, int position) {
        this.items.set(position, model);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull WeeklyTaskViewHolder holder, int position) {
        WeeklyTaskViewHolder.bind(holder, items.get(position));
    }

    @NonNull
    @Override
    public WeeklyTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_task, parent, false);
        return new WeeklyTaskViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Non-static so it can read context and itemClickListener from the enclosing adapter.
     */
    public class WeeklyTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public ImageView tickView;
        public ImageView noteView;
        public ConstraintLayout titleContainer;
        public TextView pillView;
        public ImageView dotsView;

        public WeeklyTaskViewHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.item_weekly_task_txt_title);
            this.tickView = itemView.findViewById(R.id.item_weekly_task_img_tick);
            this.noteView = itemView.findViewById(R.id.item_weekly_task_img_note);
            this.dotsView = itemView.findViewById(R.id.item_weekly_task_img_dots);
            this.titleContainer = itemView.findViewById(R.id.item_weekly_task_title_container);
            this.pillView = itemView.findViewById(R.id.item_weekly_task_txt_pill);

            // One listener serves both the whole row and the dots icon; onClick tells them apart
            // by view id.
            itemView.setOnClickListener(this);
            this.dotsView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps on the dots icon go to the dots callback and any other tap goes to
            // onWeeklyTaskItemClicked; with no listener both are ignored. getLayoutPosition is the
            // position as currently laid out.
            if (itemClickListener != null && v.getId() == R.id.item_weekly_task_img_dots) {
                itemClickListener.onWeeklyTaskItemDotsClicked(this.getLayoutPosition());
            } else if (itemClickListener != null) {
                itemClickListener.onWeeklyTaskItemClicked(this.getLayoutPosition());
            }
        }

        public final void bindModel(WeeklyTaskModel model) {
            this.titleView.setText(model.getTitle());

            // getDrawable can return null, in which case the note icon is cleared just as when the
            // task has no note.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_notes_gray);

            if (model.hasNote() && drawable != null) {
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                // mutate gives the drawable its own state so the tint is not shared with other
                // drawables loaded from the same resource.
                wrappedDrawable.mutate();

                // White on completed rows, which have a red background, and light gray on white
                // rows.
                int tintColor = model.isCompleted() ? Color.WHITE : Color.LTGRAY;
                DrawableCompat.setTint(wrappedDrawable, tintColor);
                this.noteView.setImageDrawable(drawable);
            } else {
                this.noteView.setImageDrawable(null);
            }

            if (model.isCompleted()) {
                this.applyState(true, model.getCompleted(), model.getTarget(),model.getStatus());
            } else {
                this.applyState(false, model.getCompleted(), model.getTarget(),model.getStatus());
            }
        }

        /**
         * Rows are recycled, so each branch sets every property it touches (tick visibility,
         * backgrounds, text colour, pill) to avoid leftovers from a previously bound task.
         * Completed rows turn red with white text; others turn white with gray text.
         */
        public final void applyState(boolean isCompleted, int completedCount, int target, String status) {
            if (isCompleted) {
                int color = Color.parseColor("#FC164F");

                tickView.setVisibility(View.VISIBLE);
                tickView.setBackgroundColor(color);

                titleContainer.setBackgroundColor(color);

                noteView.setBackgroundColor(color);

                titleView.setTextColor(Color.WHITE);

                // On completed rows the pill hides when status is "target_completed" even if the
                // count is positive; status must be non-null here because equals is called on it.
                if (completedCount > 0 &&  !status.equals("target_completed")) {
                    pillView.setVisibility(View.VISIBLE);

                    // Example: completedCount 2 and target 5 use the two-argument string with 2
                    // and 5; completedCount 5 and target 5, or 6 and target 5, use the
                    // single-count string with the count alone.
                    String pillText = completedCount < target
                            ? context.getString(R.string.exrcise_completed_2_args, completedCount, target)
                            : context.getString(R.string.exrcise_completed, completedCount);
                    pillView.setText(pillText);

                    pillView.setTextColor(Color.parseColor("#fc164f"));

                    Drawable bg = context.getDrawable(R.drawable.style_button_rounded_white_2);
                    pillView.setBackground(bg);
                } else {
                    pillView.setVisibility(View.GONE);
                }

            } else {
                // INVISIBLE rather than GONE keeps the tick's space so the title does not shift
                // between states.
                tickView.setVisibility(View.INVISIBLE);
                tickView.setBackgroundColor(Color.WHITE);

                titleContainer.setBackgroundColor(Color.WHITE);

                noteView.setBackgroundColor(Color.WHITE);

                titleView.setTextColor(Color.parseColor("#4b4a4a"));

                // Unlike the completed branch, status is not checked here: any positive count
                // shows the pill, in white on a red background.
                if (completedCount > 0) {
                    pillView.setVisibility(View.VISIBLE);

                    String pillText = (completedCount < target)
                            ? context.getString(R.string.exrcise_completed_2_args, completedCount, target)
                            : context.getString(R.string.exrcise_completed, completedCount);
                    pillView.setText(pillText);

                    pillView.setTextColor(Color.WHITE);

                    Drawable bg = context.getDrawable(R.drawable.style_button_rounded_red);
                    pillView.setBackground(bg);
                } else {
                    pillView.setVisibility(View.GONE);
                }
            }
        }

        public static void bind(WeeklyTaskViewHolder holder, WeeklyTaskModel model) {
            holder.bindModel(model);
        }
    }

    /**
     * Callbacks receive layout positions; the receiver maps them back to its own list of items.
     */
    public interface WeeklyTaskItemClick {
        void onWeeklyTaskItemClicked(int position);

        void onWeeklyTaskItemDotsClicked(int position);
    }
}
