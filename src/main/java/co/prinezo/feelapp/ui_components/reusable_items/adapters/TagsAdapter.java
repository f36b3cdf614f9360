/*
 * Shows a list of tag strings as pill labels and lets the user toggle which ones are selected. The
 * adapter holds items and selectedTags by reference, so toggles and additions change the caller's
 * lists directly, and the caller reads the result from them. Each bind checks the tag at that
 * position against selectedTags to choose bold text with the selected background or medium text
 * with the unselected one. A click flips membership and rebinds that row.
 */
package co.prinezo.feelapp.ui_components.reusable_items.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;

import java.util.ArrayList;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagHolder> {
    public Context context;
    /**
     * Both fonts are loaded once in the constructor and shared by all holders.
     */
    public Typeface selectedTypeface;
    public Typeface unselectedTypeface;
    public ArrayList<String> items;
    public ArrayList<String> selectedTags;
    /**
     * Read only when a holder is created, so changing it later does not affect rows that were
     * already built.
     */
    public boolean clickable;

    public TagsAdapter(Context context, ArrayList<String> items, ArrayList<String> selectedTags, boolean clickable){
        this.context = context;
        this.items = items;
        this.selectedTags = selectedTags;
        this.clickable = clickable;
        selectedTypeface = ResourcesCompat.getFont(context, R.font.gotham_bold);
        unselectedTypeface = ResourcesCompat.getFont(context, R.font.gotham_medium);
    }

    /**
     * Appends a tag and marks it selected at once, then notifies only the new last position. It
     * does nothing when items is null and skips selection when selectedTags is null.
     */
    public void addItem(String tag){
        if(items != null){
            items.add(tag);

            if(selectedTags != null){
                selectedTags.add(tag);
            }

            notifyItemInserted(items.size()-1);
        }
    }

    @Override
    @NonNull
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag, parent, false);

        return new TagHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        holder.bindText(items.get(position));

        // Membership uses String equality, so two rows with the same text share one selection
        // state; unlike in addItem, selectedTags must be non-null here and in onClick.
        if(selectedTags.contains((items.get(position)))){
            holder.applyStyle(true);
        } else {
            holder.applyStyle(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView label;

        public TagHolder(View itemView){
            super(itemView);

            label = itemView.findViewById(R.id.item_tag);

            // Non-clickable adapters clear the listener, so their labels never toggle selection.
            if(clickable){
                label.setOnClickListener(this);
            } else {
                label.setOnClickListener(null);
            }
        }

        public void applyStyle(boolean isSelected) {
            if(isSelected){
                label.setTypeface(selectedTypeface);
                label.setBackground(AppCompatResources.getDrawable(context, R.drawable.style_tag_rounded_selected));
            } else {
                label.setTypeface(unselectedTypeface);
                label.setBackground(AppCompatResources.getDrawable(context, R.drawable.style_tag_rounded_unselected));
            }
        }

        @Override
        public void onClick(View view) {
            // The layout position matches the row the user tapped.
            String selectedTag = items.get(getLayoutPosition());

            if(selectedTags.contains(selectedTag)){
                // remove(Object) drops only the first equal entry, so a tag that appears twice in
                // selectedTags stays selected after one tap.
                selectedTags.remove(selectedTag);
            } else {
                selectedTags.add(selectedTag);
            }

            // Rebinding this single row reapplies the style from the updated list.
            notifyItemChanged(getLayoutPosition());
        }

        public void bindText(String text){
            label.setText(text);
        }
    }
}
