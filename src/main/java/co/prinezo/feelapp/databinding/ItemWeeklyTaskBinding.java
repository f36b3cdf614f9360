/*
 * Gives typed access to the views of the weekly task item layout, so callers use final fields
 * instead of looking each view up by id. Both inflate overloads build the tree from
 * R.layout.item_weekly_task and hand its root to bind. bind can also be used on a view that is
 * already inflated. It finds the seven required children, casts the root to CardView and stores
 * everything in a new instance, or throws a NullPointerException naming the first child it could
 * not find.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemWeeklyTaskBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView itemWeeklyTaskImgDots;

  @NonNull
  public final ImageView itemWeeklyTaskImgNote;

  @NonNull
  public final ImageView itemWeeklyTaskImgTick;

  @NonNull
  public final ConstraintLayout itemWeeklyTaskParent;

  @NonNull
  public final ConstraintLayout itemWeeklyTaskTitleContainer;

  @NonNull
  public final TextView itemWeeklyTaskTxtPill;

  @NonNull
  public final TextView itemWeeklyTaskTxtTitle;

  /**
   * Only stores the references and checks nothing, so bind is what ensures that each argument has
   * been found.
   */
  public ItemWeeklyTaskBinding(@NonNull CardView rootView,
      @NonNull ImageView itemWeeklyTaskImgDots, @NonNull ImageView itemWeeklyTaskImgNote,
      @NonNull ImageView itemWeeklyTaskImgTick, @NonNull ConstraintLayout itemWeeklyTaskParent,
      @NonNull ConstraintLayout itemWeeklyTaskTitleContainer,
      @NonNull TextView itemWeeklyTaskTxtPill, @NonNull TextView itemWeeklyTaskTxtTitle) {
    this.rootView = rootView;
    this.itemWeeklyTaskImgDots = itemWeeklyTaskImgDots;
    this.itemWeeklyTaskImgNote = itemWeeklyTaskImgNote;
    this.itemWeeklyTaskImgTick = itemWeeklyTaskImgTick;
    this.itemWeeklyTaskParent = itemWeeklyTaskParent;
    this.itemWeeklyTaskTitleContainer = itemWeeklyTaskTitleContainer;
    this.itemWeeklyTaskTxtPill = itemWeeklyTaskTxtPill;
    this.itemWeeklyTaskTxtTitle = itemWeeklyTaskTxtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The separate add below keeps root as the inflated layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_weekly_task, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and only a complete set
    // reaches the return. Example: if the dots and note icons are found but the tick icon is not,
    // id is R.id.item_weekly_task_img_tick at the break, and the message names that resource.
    missingId: {
      id = R.id.item_weekly_task_img_dots;
      ImageView itemWeeklyTaskImgDots = ViewBindings.findChildViewById(rootView, id);
      if (itemWeeklyTaskImgDots == null) {
        break missingId;
      }

      id = R.id.item_weekly_task_img_note;
      ImageView itemWeeklyTaskImgNote = ViewBindings.findChildViewById(rootView, id);
      if (itemWeeklyTaskImgNote == null) {
        break missingId;
      }

      id = R.id.item_weekly_task_img_tick;
      ImageView itemWeeklyTaskImgTick = ViewBindings.findChildViewById(rootView, id);
      if (itemWeeklyTaskImgTick == null) {
        break missingId;
      }

      id = R.id.item_weekly_task_parent;
      ConstraintLayout itemWeeklyTaskParent = ViewBindings.findChildViewById(rootView, id);
      if (itemWeeklyTaskParent == null) {
        break missingId;
      }

      id = R.id.item_weekly_task_title_container;
      ConstraintLayout itemWeeklyTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemWeeklyTaskTitleContainer == null) {
        break missingId;
      }

      id = R.id.item_weekly_task_txt_pill;
      TextView itemWeeklyTaskTxtPill = ViewBindings.findChildViewById(rootView, id);
      if (itemWeeklyTaskTxtPill == null) {
        break missingId;
      }

      id = R.id.item_weekly_task_txt_title;
      TextView itemWeeklyTaskTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemWeeklyTaskTxtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, even when every child was found.
      return new ItemWeeklyTaskBinding((CardView) rootView, itemWeeklyTaskImgDots,
          itemWeeklyTaskImgNote, itemWeeklyTaskImgTick, itemWeeklyTaskParent,
          itemWeeklyTaskTitleContainer, itemWeeklyTaskTxtPill, itemWeeklyTaskTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
