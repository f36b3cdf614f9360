/*
 * Inflates or wraps the item_mood_booster_list layout, whose root is a CardView, and exposes its
 * background image and title text. Both inflate overloads hand the inflated root to bind, which
 * finds both children by id and throws a NullPointerException naming the first one missing. A
 * binding is built only when both views resolve.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemMoodBoosterListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView itemMoodBoosterBg;

  @NonNull
  public final TextView itemMoodBoosterTitle;

  public ItemMoodBoosterListBinding(@NonNull CardView rootView,
      @NonNull ImageView itemMoodBoosterBg, @NonNull TextView itemMoodBoosterTitle) {
    this.rootView = rootView;
    this.itemMoodBoosterBg = itemMoodBoosterBg;
    this.itemMoodBoosterTitle = itemMoodBoosterTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodBoosterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is attached nowhere and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodBoosterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mood_booster_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodBoosterListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the error path name exactly the view whose lookup
    // returned null; the background is checked before the title.
    missingId: {
      id = R.id.item_mood_booster_bg;
      ImageView itemMoodBoosterBg = ViewBindings.findChildViewById(rootView, id);
      if (itemMoodBoosterBg == null) {
        break missingId;
      }

      id = R.id.item_mood_booster_title;
      TextView itemMoodBoosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMoodBoosterTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new ItemMoodBoosterListBinding((CardView) rootView, itemMoodBoosterBg,
          itemMoodBoosterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
