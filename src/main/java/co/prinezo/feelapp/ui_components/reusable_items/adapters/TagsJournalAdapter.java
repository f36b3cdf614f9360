/*
 * Displays tag strings as toggleable pills like TagsAdapter, but draws each pill's background in
 * code from a caller-supplied fill and stroke color instead of drawable resources. The constructor
 * converts fixed dp sizes to pixels once. On each bind, applyStyle builds a rounded, outlined
 * shape. A selected tag gets a translucent version of the fill, bold text and a small elevation.
 * Selection state is the caller's selectedTags list, which clicks change in place.
 */
package co.prinezo.feelapp.ui_components.reusable_items.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;

import java.util.ArrayList;

public class TagsJournalAdapter extends RecyclerView.Adapter<TagsJournalAdapter.TagHolder> {
    public Typeface selectedTypeface;
    public Typeface unselectedTypeface;
    public ArrayList<String> items;
    public ArrayList<String> selectedTags;
    public boolean clickable;
    /**
     * These are packed ARGB color ints as GradientDrawable expects, not color resource ids.
     */
    public int fillColor;
    public int strokeColor;
    /**
     * The sizes below are in pixels, converted from dp by dpToPx in the constructor.
     */
    public int cornerRadius;
    public int strokeWidth;
    public int elevation;

    public TagsJournalAdapter(Context context, ArrayList<String> items, ArrayList<String> selectedTags, boolean clickable, int fillColor, int strokeColor){
        this.items = items;
        this.selectedTags = selectedTags;
        this.clickable = clickable;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;

        selectedTypeface = ResourcesCompat.getFont(context, R.font.gotham_bold);
        unselectedTypeface = ResourcesCompat.getFont(context, R.font.gotham_medium);

        // The int cast truncates. At density 2.0 the corner radius is 40 px and the stroke and
        // elevation are 2 px; at density 1.5 the 1 dp values come to 1.5 and are cut to 1 px.
        elevation = (int) dpToPx(context, 1);
        cornerRadius = (int) dpToPx(context, 20);
        strokeWidth = (int) dpToPx(context, 1);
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

        // indexOf != -1 is the same equality test as contains, so tags with the same text share
        // selection.
        if(selectedTags.indexOf(items.get(position)) != -1){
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

            if(clickable){
                label.setOnClickListener(this);
            } else {
                label.setOnClickListener(null);
            }
        }

        /**
         * Both shapes are rebuilt on every call, so each label gets its own drawable objects; only
         * the fill alpha differs between them.
         */
        public void applyStyle(boolean isSelected) {
            GradientDrawable unselectedtag = new GradientDrawable();
            unselectedtag.setCornerRadius(cornerRadius);
            unselectedtag.setStroke(strokeWidth, strokeColor);
            unselectedtag.setColor(fillColor);

            // 255 / 2.55 works out to 100, so setAlphaComponent sets the fill's alpha to 100 of
            // 255 (about 39% opacity), whatever alpha fillColor had.
            int alpha = (int) (255 / 2.55);
            GradientDrawable seletedtag = new GradientDrawable();
            seletedtag.setCornerRadius(cornerRadius);
            seletedtag.setStroke(strokeWidth, strokeColor);
            seletedtag.setColor(ColorUtils.setAlphaComponent(fillColor, alpha));

            if(isSelected){
                label.setTypeface(selectedTypeface);
                label.setBackground(seletedtag);
                // The other branch resets elevation to 0 because holders are recycled and would
                // otherwise keep a previous row's shadow.
                label.setElevation(elevation);
            } else {
                label.setTypeface(unselectedTypeface);
                label.setBackground(unselectedtag);
                label.setElevation(0);
            }
        }

        @Override
        public void onClick(View view) {
            // The layout position matches the tapped row; remove(Object) drops only the first
            // equal entry.
            String selectedTag = items.get(getLayoutPosition());

            if(selectedTags.indexOf(selectedTag) != -1){
                selectedTags.remove(selectedTag);
            } else {
                selectedTags.add(selectedTag);
            }

            notifyItemChanged(getLayoutPosition());
        }

        public void bindText(String text){
            label.setText(text);
        }
    }

    /**
     * Multiplies by the display density factor (1.0 at mdpi) and returns a float that the
     * constructor truncates.
     */
    public final float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return valueInDp * metrics.density;
    }
}
