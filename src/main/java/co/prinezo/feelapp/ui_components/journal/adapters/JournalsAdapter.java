/*
 * Shows journal entries in a RecyclerView, one row per JournalModel, with each row's label and
 * icon picked from the entry's feeling. The adapter holds the caller's list itself, and the view
 * holders read from it by position. insertData appends and unShift prepends, each notifying the
 * RecyclerView of the changed positions. Row taps pass through the holder's onClick to the
 * optional listener along with the tapped entry.
 */
package co.prinezo.feelapp.ui_components.journal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.JournalModel;

import java.util.ArrayList;

public class JournalsAdapter extends RecyclerView.Adapter<JournalsAdapter.JournalViewHolder> {

	public interface OnAdapterItemClicked {
		void itemSelected(JournalModel journal);
	}

	public Context context;
	public ArrayList<JournalModel> journals;
	public OnAdapterItemClicked itemClickListener;

	public JournalsAdapter(Context context, ArrayList<JournalModel> journals, OnAdapterItemClicked listener) {
		this.context = context;
		this.journals = journals;
		itemClickListener = listener;
	}

	/**
	 * Adds data to the end.
	 */
	public void insertData(ArrayList<JournalModel> journals) {
		// The new range starts at the old size: with 5 rows and 3 new entries, positions 5 to 7
		// are announced.
		notifyItemRangeInserted(this.journals.size(), journals.size());
		this.journals.addAll(journals);
	}

	/**
	 * Adds data to the beginning.
	 */
	public void unShift(JournalModel journalModel) {
		// A null list is replaced so the first prepend works even when the adapter was built
		// without data.
		if (journals == null) {
			journals = new ArrayList<>();
		}
		journals.add(0, journalModel);
		// Notifying position 0 lets the RecyclerView shift every existing row down by one instead
		// of rebinding them all.
		notifyItemInserted(0);
	}

	@Override
	public void onBindViewHolder(@NonNull JournalViewHolder holder, int position) {
		holder.bind(journals.get(position));
	}

	@NonNull
	@Override
	public JournalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
		// Passing parent with attachToRoot false gives the row the parent's layout params while
		// leaving attachment to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_journal_search, parent, false);
		return new JournalViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return journals.size();
	}


	/**
	 * A non-static inner class, so each holder reads the adapter's context, journals and listener
	 * directly.
	 */
	public class JournalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public TextView moodText;
		public TextView dateText;
		public ImageView moodIcon;

		public JournalViewHolder(View itemView) {
			super(itemView);
			moodText = itemView.findViewById(R.id.item_journalSearch_txt_mood);
			dateText = itemView.findViewById(R.id.item_journalSearch_txt_time);
			moodIcon = itemView.findViewById(R.id.item_journalSearch_img);

			itemView.setOnClickListener(this);
		}

		public void bind(JournalModel journal) {
			String moodString = "N/A";
			// Matching is exact and case-sensitive. Any other feeling keeps the N/A label, and a
			// null feeling throws NullPointerException from the String switch.
			switch (journal.getFeeling()) {
				case "Joyous": {
					moodString = context.getString(R.string.journalJoyous);
					break;
				}
				case "Content": {
					moodString = context.getString(R.string.journalContent);
					break;
				}
				case "Sad": {
					moodString = context.getString(R.string.journalSad);
					break;
				}
				case "Distressed": {
					moodString = context.getString(R.string.journalDistressed);
					break;
				}
			}

			dateText.setText(journal.getCreateDateForJournalList().toUpperCase());
			moodText.setText(journal.getFeeling());

			switch (journal.getFeeling()) {
				case "Joyous": {
					moodIcon.setImageResource(R.drawable.ic_mood_ball_list_happy);
					break;
				}
				case "Content": {
					moodIcon.setImageResource(R.drawable.ic_mood_ball_list_calm);
					break;
				}
				case "Sad": {
					moodIcon.setImageResource(R.drawable.ic_mood_ball_list_sad);
					break;
				}
				case "Distressed": {
					moodIcon.setImageResource(R.drawable.ic_mood_ball_list_tense);
					break;
				}
			}
			// The localized, uppercased label overwrites the raw feeling text set above.
			moodText.setText(moodString.toUpperCase());
		}

		@Override
		public void onClick(View view) {
			if (itemClickListener != null) {
				// The position in the adapter's current data selects the journal that is passed to
				// the listener.
				int position = getAdapterPosition();
				// A holder has no position when its item was removed or the data changed before
				// the next layout; such a click is dropped.
				if (position != RecyclerView.NO_POSITION) {
					itemClickListener.itemSelected(journals.get(position));
				}
			}
		}
	}
}
