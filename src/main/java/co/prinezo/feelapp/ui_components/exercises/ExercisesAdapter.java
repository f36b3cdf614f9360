/*
 * Shows a list of ExerciseModel rows in a RecyclerView, each with a title, an optional tinted note
 * icon, a dots icon and a progress pill. Completed rows get the accent background and white title,
 * and the rest get a white background. Taps on a row or on its dots icon go to an
 * ExerciseItemClick, with the position and whether the row's type is "assigned". setExercises
 * swaps the list without notifying, while updateExercise replaces one row and notifies. The
 * dotsVisible flag applies to every row.
 */
package co.prinezo.feelapp.ui_components.exercises;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.exercise.ExerciseModel;

import java.util.ArrayList;

public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ExerciseViewHolder> {

    /**
     * Used by the holders to load the note drawable and to format the pill strings.
     */
    public Context context;
    /**
     * Held by reference and read by getItemCount, binding and clicks, so it must not be null.
     */
    public ArrayList<ExerciseModel> exercises;
    public ExerciseItemClick itemClickListener;
    /**
     * When true, every row shows the dots icon even if it has no note.
     */
    public boolean dotsVisible;


    public ExercisesAdapter(Context context, ArrayList<ExerciseModel> exercises, ExerciseItemClick itemClickListener) {
        this.context = context;
        this.exercises = exercises;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Makes no notify call, so the caller must notify the adapter before the list redraws.
     */
    public void setExercises(ArrayList<ExerciseModel> exercises,boolean dotsVisible) {
        this.exercises = exercises;
        this.dotsVisible = dotsVisible;
    }

    /**
     * position must lie in 0..size-1, or ArrayList.set throws IndexOutOfBoundsException.
     */
    public void updateExercise(ExerciseModel exercise, int position) {
        exercises.set(position,exercise);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ExercisesAdapter.ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_exercise, viewGroup, false);
        return new ExercisesAdapter.ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExercisesAdapter.ExerciseViewHolder viewHolder, int position) {
        viewHolder.bindData(exercises.get(position));
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public TextView pillText;
        public ImageView noteImage;
        public ImageView tickImage;
        public ImageView dotsImage;
        public ConstraintLayout titleContainer;

        /**
         * Holders are recycled, so each branch sets every view state explicitly, so that no icon,
         * color or visibility carries over from a previous row.
         */
        public final void bindData(ExerciseModel exercise) {
            titleText.setText(exercise.getTitle());
            // getDrawable can return null, and then the row shows no note icon.
            Drawable notesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_notes_gray);
            if (exercise.hasNote() && notesDrawable != null) {
                Drawable wrappedDrawable = DrawableCompat.wrap(notesDrawable);

                // mutate gives this copy its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                wrappedDrawable.mutate();

                int color;
                // White stands out on the accent background of a completed row, and light gray on
                // a white row.
                if (exercise.isCompleted()) {
                    color = Color.WHITE;
                } else {
                    color = Color.LTGRAY;
                }
                DrawableCompat.setTint(wrappedDrawable, color);
                noteImage.setImageDrawable(wrappedDrawable);

            } else {
                noteImage.setImageDrawable(null);
            }

            // The dots icon shows if the row has a note or if dotsVisible is set, and is GONE
            // otherwise.
            if ((exercise.hasNote() || dotsVisible)) {
                dotsImage.setVisibility(View.VISIBLE);
            } else {
                dotsImage.setVisibility(View.GONE);
            }
            if (exercise.isCompleted()) {
                applyCompletionStyle(true, exercise.getCompleted(), exercise.getTarget(), exercise.getStatus());
            } else {
                applyCompletionStyle(false, exercise.getCompleted(), exercise.getTarget(), exercise.getStatus());
            }
        }

        /**
         * Pill text example: completed=2, target=5 uses the two-argument string with 2 and 5.
         * completed=5, target=5 uses the one-argument string with 5. When completed is 0 the pill
         * is hidden.
         */
        public final void applyCompletionStyle(boolean isCompleted, int completed, int target, String status) {
            if (isCompleted) {
                int color = Color.parseColor("#FC164F");
                tickImage.setVisibility(View.VISIBLE);
                tickImage.setBackgroundColor(color);
                titleContainer.setBackgroundColor(color);
                noteImage.setBackgroundColor(color);
                titleText.setTextColor(Color.WHITE);
                // On completed rows the pill is also hidden when status is "target_completed".
                // Because equals is called on status, it must be non-null whenever completed > 0.
                if (completed > 0 && !status.equals("target_completed")){
                    pillText.setVisibility(View.VISIBLE);
                    pillText.setText(completed<target?
                            context.getString(R.string.exrcise_completed_2_args, completed, target):
                            context.getString(R.string.exrcise_completed, completed));
                    pillText.setTextColor(Color.parseColor("#fc164f"));
                    pillText.setBackground(context.getDrawable(R.drawable.style_button_rounded_white_2));
                }else {
                    pillText.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the tick's space, so the title does not shift
                // between completed and incomplete rows.
                tickImage.setVisibility(View.INVISIBLE);
                tickImage.setBackgroundColor(Color.WHITE);
                titleContainer.setBackgroundColor(Color.WHITE);
                noteImage.setBackgroundColor(Color.WHITE);
                titleText.setTextColor(Color.parseColor("#4b4a4a"));
                if (completed > 0){
                    pillText.setVisibility(View.VISIBLE);
                    pillText.setText(completed<target?
                            context.getString(R.string.exrcise_completed_2_args, completed, target):
                            context.getString(R.string.exrcise_completed, completed));
                    pillText.setTextColor(Color.WHITE);
                    pillText.setBackground(context.getDrawable(R.drawable.style_button_rounded_red));
                }else {
                    pillText.setVisibility(View.GONE);
                }
            }
        }

        public ExerciseViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_exercise_txt_title);
            tickImage = view.findViewById(R.id.item_exercise_img_tick);
            noteImage = view.findViewById(R.id.item_exercise_img_note);
            dotsImage = view.findViewById(R.id.item_exercise_img_dots);
            titleContainer = view.findViewById(R.id.item_exercise_title_container);
            pillText = view.findViewById(R.id.item_exercise_txt_pill);
            // The row and its dots icon share one handler, which tells them apart by view id.
            view.setOnClickListener(this);
            dotsImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dots taps return early, so they report only the dots callback and never the plain
            // item callback.
            if (itemClickListener != null && view.getId() == R.id.item_exercise_img_dots) {
                // isAssigned is true only when the row's type equals "assigned". A null type would
                // throw here.
                itemClickListener.onExerciseItemDotsClicked(getLayoutPosition(), exercises.get(getLayoutPosition()).getType().equals("assigned"));
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onExerciseItemClicked(getLayoutPosition(), exercises.get(getLayoutPosition()).getType().equals("assigned"));
            }
        }
    }

    /**
     * Receives row taps and dots taps, each with the layout position and the assigned flag.
     */
    public interface ExerciseItemClick {
        void onExerciseItemClicked(int position, boolean isAssigned);
        void onExerciseItemDotsClicked(int position, boolean isAssigned);
    }
}
