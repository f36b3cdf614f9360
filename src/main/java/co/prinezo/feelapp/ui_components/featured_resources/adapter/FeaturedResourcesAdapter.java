/*
 * Shows each featured quest as a row with its title, using a highlighted style with a tick for
 * completed quests and the layout's own look otherwise. Tapping a row that has a link opens the
 * webview for a result, passing the link, analytics fields and the row position. For quests not
 * yet completed it also passes the content id and type, which the activity needs in order to offer
 * marking the quest done. The adapter keeps a reference to the activity's list, and update redraws
 * a single row after the activity changes a quest.
 */
package co.prinezo.feelapp.ui_components.featured_resources.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.MyProgramQuestModel;
import co.prinezo.feelapp.ui_components.featured_resources.FeaturedResourcesActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;

import java.util.ArrayList;

public class FeaturedResourcesAdapter extends RecyclerView.Adapter<FeaturedResourcesAdapter.QuestViewHolder> {

    /**
     * Must be an Activity: onClick casts it to start the webview for a result, and bind uses it to
     * resolve the white color.
     */
    public final Context context;
    /**
     * Shares the activity's list instance, so completion changes made there show up on the next
     * bind.
     */
    public ArrayList<MyProgramQuestModel> quests;

    public FeaturedResourcesAdapter(ArrayList<MyProgramQuestModel> quests, Context context) {
        this.quests = quests;
        this.context = context;
    }

    /**
     * Only the row at index is redrawn; any other rows that differ in the new list stay as drawn
     * until they are rebound.
     */
    public void update(ArrayList<MyProgramQuestModel> quests, int index) {
        this.quests = quests;
        notifyItemChanged(index);
    }


    @NonNull
    @Override
    public QuestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_featured_resources_quest, parent, false);
        return new QuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FeaturedResourcesAdapter.QuestViewHolder holder, final int position) {
        MyProgramQuestModel quest = quests.get(position);
        holder.bind(quest);
    }

    @Override
    public int getItemCount() {
        return quests.size();
    }

    public class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout questLayout;
        public ImageView tickView;
        public TextView titleView;
        /**
         * Captured before any bind, so a recycled row that was drawn as completed can be restored
         * to the layout's original background and text color.
         */
        private final Drawable defaultBackground;
        private final ColorStateList defaultTextColors;

        public QuestViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a ConstraintLayout; the click listener covers the
            // whole row.
            questLayout = (ConstraintLayout) itemView;
            questLayout.setOnClickListener(this);
            tickView = questLayout.findViewById(R.id.quest_tick);
            titleView = questLayout.findViewById(R.id.quest_title);
            defaultBackground = questLayout.getBackground();
            defaultTextColors = titleView.getTextColors();
        }

        public void bind(MyProgramQuestModel quest) {
            // Completed quests get the accent background, white text and a visible tick.
            // Incomplete quests get the layout's original background and text color and hide the tick.
            if (!quest.isQuestCompleted()) {
                questLayout.setBackground(defaultBackground);
                titleView.setText(quest.getQuestTitle());
                titleView.setTextColor(defaultTextColors);
                tickView.setVisibility(View.INVISIBLE);
            } else {
                questLayout.setBackgroundResource(R.drawable.quest_bg_rounded_corners_accent);
                titleView.setText(quest.getQuestTitle());
                titleView.setTextColor(context.getResources().getColor(R.color.white));
                tickView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The current laid-out position is used both to find the quest and, below, as
            // CONTENT_INDEX, which the activity later uses to update that row.
            MyProgramQuestModel myProgramQuestModel = quests.get(getLayoutPosition());

            // A null entry makes the click do nothing.
            if (myProgramQuestModel != null) {
                String contentLink = myProgramQuestModel.getQuestDetails();

                // getQuestDetails must not return null; an empty link makes the click do nothing.
                if (!contentLink.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEBVIEW_URL", contentLink);
                    bundle.putString("Entry point", "Resources");
                    bundle.putString("Module name", myProgramQuestModel.getModuleName());
                    bundle.putString("Page name", myProgramQuestModel.getQuestTitle());
                    bundle.putInt("CONTENT_INDEX", getLayoutPosition());

                    // Completed quests get no id or type, so their return from the webview never
                    // leads to the mark-as-done prompt.
                    if (!myProgramQuestModel.isQuestCompleted()) {
                        bundle.putString("CONTENT_ID_EXTRA", myProgramQuestModel.getQuestId());
                        bundle.putString("CONTENT_TYPE_EXTRA", myProgramQuestModel.getQuestType());
                        bundle.putBoolean("IS_CONTENT", true);
                    }
                    // Started for a result with the activity's request code and custom enter and
                    // exit animations, so that onActivityResult there receives the return.
                    Intent articleIntent = new Intent(context, WebviewActivity.class);
                    articleIntent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(articleIntent, FeaturedResourcesActivity.FEATURED_RESOURCE_CLOSED_RESULT_CODE, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter, R.anim.exit).toBundle());
                }
            }
        }
    }
}
