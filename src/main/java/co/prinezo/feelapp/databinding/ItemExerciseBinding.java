/*
 * Holds the item_exercise layout's views: the CardView root, three images, two inner
 * ConstraintLayouts and two text views. Callers obtain a binding either from inflate, which builds
 * the tree and passes it on, or by calling bind on an existing root. bind looks up all seven
 * children in a fixed order and returns a binding only if every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first missing id.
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

public final class ItemExerciseBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView itemExerciseImgDots;

  @NonNull
  public final ImageView itemExerciseImgNote;

  @NonNull
  public final ImageView itemExerciseImgTick;

  /**
   * Found by id below the root, so this ConstraintLayout is a separate view from the CardView in
   * rootView despite its name.
   */
  @NonNull
  public final ConstraintLayout itemExerciseParent;

  @NonNull
  public final ConstraintLayout itemExerciseTitleContainer;

  @NonNull
  public final TextView itemExerciseTxtPill;

  @NonNull
  public final TextView itemExerciseTxtTitle;

  /**
   * Parameter order matches the lookup order in bind; keep both in step when adding a view, since
   * several arguments share a type and a swapped pair would still compile.
   */
  public ItemExerciseBinding(@NonNull CardView rootView,
      @NonNull ImageView itemExerciseImgDots, @NonNull ImageView itemExerciseImgNote,
      @NonNull ImageView itemExerciseImgTick, @NonNull ConstraintLayout itemExerciseParent,
      @NonNull ConstraintLayout itemExerciseTitleContainer, @NonNull TextView itemExerciseTxtPill,
      @NonNull TextView itemExerciseTxtTitle) {
    this.rootView = rootView;
    this.itemExerciseImgDots = itemExerciseImgDots;
    this.itemExerciseImgNote = itemExerciseImgNote;
    this.itemExerciseImgTick = itemExerciseImgTick;
    this.itemExerciseParent = itemExerciseParent;
    this.itemExerciseTitleContainer = itemExerciseTitleContainer;
    this.itemExerciseTxtPill = itemExerciseTxtPill;
    this.itemExerciseTxtTitle = itemExerciseTxtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become LayoutParams, while attachment is
    // left to addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups: dots, note, tick, parent, title container, pill, title. With the tick image
    // and the title both missing, the break fires at the tick check and only
    // item_exercise_img_tick is reported.
    missingId: {
      id = R.id.item_exercise_img_dots;
      ImageView itemExerciseImgDots = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseImgDots == null) {
        break missingId;
      }

      id = R.id.item_exercise_img_note;
      ImageView itemExerciseImgNote = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseImgNote == null) {
        break missingId;
      }

      id = R.id.item_exercise_img_tick;
      ImageView itemExerciseImgTick = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseImgTick == null) {
        break missingId;
      }

      id = R.id.item_exercise_parent;
      ConstraintLayout itemExerciseParent = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseParent == null) {
        break missingId;
      }

      id = R.id.item_exercise_title_container;
      ConstraintLayout itemExerciseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseTitleContainer == null) {
        break missingId;
      }

      id = R.id.item_exercise_txt_pill;
      TextView itemExerciseTxtPill = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseTxtPill == null) {
        break missingId;
      }

      id = R.id.item_exercise_txt_title;
      TextView itemExerciseTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseTxtTitle == null) {
        break missingId;
      }

      return new ItemExerciseBinding((CardView) rootView, itemExerciseImgDots, itemExerciseImgNote,
          itemExerciseImgTick, itemExerciseParent, itemExerciseTitleContainer, itemExerciseTxtPill,
          itemExerciseTxtTitle);
    }
    // id here is whichever lookup failed; getResourceName resolves it through the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
