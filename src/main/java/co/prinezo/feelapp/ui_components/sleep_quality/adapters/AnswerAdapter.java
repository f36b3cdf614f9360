/*
 * Shows a fixed array of answer strings as a single-choice list. Clicking a row moves the selected
 * mark to it and refreshes the old and new rows so their selected state redraws. It then reports
 * the choice to the listener together with the tag given at construction, which lets one listener
 * serve several lists.
 */
package co.prinezo.feelapp.ui_components.sleep_quality.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

    /**
     * Answer option strings
     */
    public final String[] answers;

    /**
     * -1 means no row is chosen, so no row binds as selected.
     */
    public int selectedPosition = -1;

    public OnAdapterItemClicked listener;
    public final String listenerTag;

    public AnswerAdapter(String[] answers, OnAdapterItemClicked listener, String listenerTag) {
        this.answers = answers;
        this.listener = listener;
        this.listenerTag = listenerTag;
    }

    /**
     * The old row is refreshed before the index moves, so it redraws unselected; the new row is
     * refreshed afterwards, so it redraws selected. Example: with row 1 selected, a click on row 3
     * refreshes row 1, sets the index to 3, refreshes row 3, and then reports 3 to the listener.
     */
    private void handleItemClick(AnswerViewHolder viewHolder, int position, View view) {
        notifyItemChanged(selectedPosition);
        selectedPosition = viewHolder.getLayoutPosition();
        notifyItemChanged(selectedPosition);
        listener.itemSelected(position, listenerTag);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
        /**
         * Create click listener for position
         */
        holder.getTextView().setOnClickListener(v -> handleItemClick(holder, position, v));
        /**
         * Bind data to list item
         */
        holder.getTextView().setText(answers[position]);
        // The selected state is set on every bind because recycled views otherwise keep the state
        // of the row they last showed.
        holder.itemView.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public AnswerAdapter.AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sleep_quality_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.answers.length;
    }

    /**
     * Answer select listener
     */
    public interface OnAdapterItemClicked {
        /**
         * position indexes the adapter's answers array; the second argument carries the adapter's
         * tag.
         */
        void itemSelected(int position, String listener);
    }

    /**
     * {@link RecyclerView.ViewHolder}
     * implementation for {@link AnswerAdapter}
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.sleep_quality_answer_text);
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
