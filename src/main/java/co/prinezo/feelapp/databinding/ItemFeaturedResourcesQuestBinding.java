/*
 * Inflates or wraps the item_featured_resources_quest layout and exposes its views as typed final
 * fields. Both inflate overloads end in bind, which looks up each required child by id and throws
 * on the first one absent, so a binding is only built when every view resolves. The questView
 * field and getRoot return the same ConstraintLayout object.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemFeaturedResourcesQuestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView questTick;

  @NonNull
  public final TextView questTitle;

  @NonNull
  public final ConstraintLayout questView;

  public ItemFeaturedResourcesQuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView questTick, @NonNull TextView questTitle,
      @NonNull ConstraintLayout questView) {
    this.rootView = rootView;
    this.questTick = questTick;
    this.questTitle = questTitle;
    this.questView = questView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedResourcesQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without a container's layout params, so the
    // caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedResourcesQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_resources_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedResourcesQuestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found.
    missingId: {
      id = R.id.quest_tick;
      ImageView questTick = ViewBindings.findChildViewById(rootView, id);
      if (questTick == null) {
        break missingId;
      }

      id = R.id.quest_title;
      TextView questTitle = ViewBindings.findChildViewById(rootView, id);
      if (questTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout questView = (ConstraintLayout) rootView;

      return new ItemFeaturedResourcesQuestBinding((ConstraintLayout) rootView, questTick,
          questTitle, questView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
