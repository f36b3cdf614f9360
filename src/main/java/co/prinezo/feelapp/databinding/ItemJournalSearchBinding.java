/*
 * Inflates or wraps the item_journal_search layout and exposes its two Guidelines, its image and
 * its two text views as typed final fields. Inflation always goes through bind, which searches for
 * the five required children in a fixed order and stops at the first absent one. A binding is
 * therefore built only when every view resolves. Callers read the views through the public fields,
 * and getRoot returns the ConstraintLayout container.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemJournalSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline itemJournalSearchGuidelineHorizontal;

  @NonNull
  public final Guideline itemJournalSearchGuidelineVertical;

  @NonNull
  public final ImageView itemJournalSearchImg;

  @NonNull
  public final TextView itemJournalSearchTxtMood;

  @NonNull
  public final TextView itemJournalSearchTxtTime;

  /**
   * Stores the views as given, with no checks; bind is the path that ensures they are non-null and
   * all come from the same root.
   */
  public ItemJournalSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline itemJournalSearchGuidelineHorizontal,
      @NonNull Guideline itemJournalSearchGuidelineVertical,
      @NonNull ImageView itemJournalSearchImg, @NonNull TextView itemJournalSearchTxtMood,
      @NonNull TextView itemJournalSearchTxtTime) {
    this.rootView = rootView;
    this.itemJournalSearchGuidelineHorizontal = itemJournalSearchGuidelineHorizontal;
    this.itemJournalSearchGuidelineVertical = itemJournalSearchGuidelineVertical;
    this.itemJournalSearchImg = itemJournalSearchImg;
    this.itemJournalSearchTxtMood = itemJournalSearchTxtMood;
    this.itemJournalSearchTxtTime = itemJournalSearchTxtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJournalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches the view itself; attaching happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_journal_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path. For example, if the image is absent, both
    // guideline lookups have already succeeded, id holds item_journalSearch_img, and the two text
    // views are never searched.
    missingId: {
      id = R.id.item_journalSearch_guideline_horizontal;
      // A Guideline is required like any other child, so a layout without it fails the bind even
      // though it draws nothing.
      Guideline itemJournalSearchGuidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (itemJournalSearchGuidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.item_journalSearch_guideline_vertical;
      Guideline itemJournalSearchGuidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (itemJournalSearchGuidelineVertical == null) {
        break missingId;
      }

      id = R.id.item_journalSearch_img;
      ImageView itemJournalSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (itemJournalSearchImg == null) {
        break missingId;
      }

      id = R.id.item_journalSearch_txt_mood;
      TextView itemJournalSearchTxtMood = ViewBindings.findChildViewById(rootView, id);
      if (itemJournalSearchTxtMood == null) {
        break missingId;
      }

      id = R.id.item_journalSearch_txt_time;
      TextView itemJournalSearchTxtTime = ViewBindings.findChildViewById(rootView, id);
      if (itemJournalSearchTxtTime == null) {
        break missingId;
      }

      // Casting the root means a root that is not a ConstraintLayout throws ClassCastException
      // after all five lookups succeed.
      return new ItemJournalSearchBinding((ConstraintLayout) rootView,
          itemJournalSearchGuidelineHorizontal, itemJournalSearchGuidelineVertical,
          itemJournalSearchImg, itemJournalSearchTxtMood, itemJournalSearchTxtTime);
    }
    // The name comes back as package:type/entry, for example
    // "co.prinezo.feelapp:id/item_journalSearch_img".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that want to recover from a layout missing
    // a view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
