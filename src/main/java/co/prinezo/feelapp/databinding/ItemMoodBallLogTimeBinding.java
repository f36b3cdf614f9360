/*
 * Inflates or wraps the item_mood_ball_log_time layout and exposes its two arrow images, its card
 * and its title text as typed final fields. Both inflate overloads pass the new root to bind,
 * which resolves the four children in a fixed order and throws on the first one missing. A binding
 * exists only when all four are found, and getRoot returns the ConstraintLayout container.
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

public final class ItemMoodBallLogTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLogTimeArrowLeft;

  @NonNull
  public final ImageView itemLogTimeArrowRight;

  @NonNull
  public final CardView itemLogTimeCard;

  @NonNull
  public final TextView itemLogTimeTitle;

  public ItemMoodBallLogTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLogTimeArrowLeft, @NonNull ImageView itemLogTimeArrowRight,
      @NonNull CardView itemLogTimeCard, @NonNull TextView itemLogTimeTitle) {
    this.rootView = rootView;
    this.itemLogTimeArrowLeft = itemLogTimeArrowLeft;
    this.itemLogTimeArrowRight = itemLogTimeArrowRight;
    this.itemLogTimeCard = itemLogTimeCard;
    this.itemLogTimeTitle = itemLogTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodBallLogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view unattached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodBallLogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that later, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mood_ball_log_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodBallLogTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run left arrow, right arrow, card, title. For example, if the card is absent, both
    // arrows are found, id holds item_log_time_card when the break happens, the exception names
    // it, and the title is never searched.
    missingId: {
      id = R.id.item_log_time_arrow_left;
      ImageView itemLogTimeArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLogTimeArrowLeft == null) {
        break missingId;
      }

      id = R.id.item_log_time_arrow_right;
      ImageView itemLogTimeArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (itemLogTimeArrowRight == null) {
        break missingId;
      }

      id = R.id.item_log_time_card;
      // The card is found like any other child, so the title lookup below may hit the title inside
      // the card or elsewhere under the root.
      CardView itemLogTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (itemLogTimeCard == null) {
        break missingId;
      }

      id = R.id.item_log_time_title;
      TextView itemLogTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLogTimeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException only after every lookup has passed.
      return new ItemMoodBallLogTimeBinding((ConstraintLayout) rootView, itemLogTimeArrowLeft,
          itemLogTimeArrowRight, itemLogTimeCard, itemLogTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
