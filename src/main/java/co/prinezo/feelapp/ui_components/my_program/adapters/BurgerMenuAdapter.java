/*
 * Feeds a RecyclerView with one row per string tag. The adapter inflates item_burger_menu rows and
 * hands each tag to a view holder, which picks the row's label and icon from the tag and hides
 * rows whose tag it does not know. Tapping a row reports the tag and the shown label to the
 * Context given to the constructor, which the holder casts to HomeScreenActivity.
 */
package co.prinezo.feelapp.ui_components.my_program.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;

import java.util.List;

public class BurgerMenuAdapter extends RecyclerView.Adapter<BurgerMenuAdapter.BurgerMenuItemViewHolder> {

    /**
     * Tags in display order. Only the reference is stored, so later changes to the list appear
     * only after the adapter is notified.
     */
    private List<String> items;
    /**
     * Handed to every holder, which casts it to HomeScreenActivity when a row is clicked.
     */
    private Context context;

    public BurgerMenuAdapter(@NonNull Context context, @NonNull List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BurgerMenuAdapter.BurgerMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows inflate with the parent's context, but holders receive the constructor's context
        // for click handling. attachToRoot is false because RecyclerView attaches the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_burger_menu, viewGroup, false);
        return new BurgerMenuAdapter.BurgerMenuItemViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BurgerMenuItemViewHolder burgerMenuItemViewHolder, int i) {
        // Position i indexes the tag list directly, and bind resets every part of the holder on
        // each call.
        burgerMenuItemViewHolder.bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }



    public static class BurgerMenuItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final Context context;

        private final ImageView iconView;
        private final TextView nameView;

        public BurgerMenuItemViewHolder(View rootView, Context context) {
            super(rootView);
            this.rootView = rootView;
            this.context = context;

            this.iconView = rootView.findViewById(R.id.imageViewIcon);
            this.nameView = rootView.findViewById(R.id.textViewName);
        }

        /**
         * Visibility returns to VISIBLE before the switch because a recycled holder may have been
         * hidden by an earlier unknown tag. For example, a holder hidden that way and reused for
         * burger_item_journals shows again with the journal label and icon. A null tag throws
         * NullPointerException in the switch.
         */
        public void bind(String tag) {
            rootView.setTag(tag);
            rootView.setVisibility(View.VISIBLE);

            switch (tag) {
                case "burger_item_vitals":
                    nameView.setText(R.string.vitals_title);
                    iconView.setImageResource(R.drawable.ic_vitals);
                    break;
                case "burger_item_exercises":
                    nameView.setText(R.string.exercises);
                    iconView.setImageResource(R.drawable.ic_exercises);
                    break;
                case "burger_item_journals":
                    nameView.setText(R.string.journal);
                    iconView.setImageResource(R.drawable.ic_journal);
                    break;
                case "burger_item_messaging":
                    nameView.setText(R.string.messages);
                    iconView.setImageResource(R.drawable.ic_messages);
                    break;
                case "burger_item_feel_data_report":
                    nameView.setText(R.string.feel_data_report);
                    iconView.setImageResource(R.drawable.ic_data_report);
                    break;
                case "burger_item_resources":
                    nameView.setText(R.string.resources);
                    iconView.setImageResource(R.drawable.ic_resources);
                    break;
                case "burger_item_profile":
                    nameView.setText(R.string.profile);
                    iconView.setImageResource(R.drawable.ic_profile_grey);
                    break;
                default:
                    // An unknown tag still takes a position in the list but collapses to no size,
                    // and it still gets a click listener below.
                    rootView.setVisibility(View.GONE);
                    break;
            }

            // Set actions
            rootView.setOnClickListener(view -> onItemClick(tag, view));
        }

        /**
         * The label text is read at click time, so the second argument is the string resource that
         * bind last set.
         */
        private void onItemClick(String tag, View view) {
            ((HomeScreenActivity) context).onBurgerMenuItemClicked(tag, nameView.getText().toString());
        }
    }
}
