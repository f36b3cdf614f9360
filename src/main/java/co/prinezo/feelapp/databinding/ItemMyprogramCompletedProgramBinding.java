/*
 * Inflates or wraps the item_myprogram_completed_program layout and exposes its card, its text
 * view and its FrameLayout root. Both inflate overloads end in bind, which looks up the card and
 * the text by id and throws a NullPointerException naming the first one missing.
 * itemMyProgramQuest and rootView are the same FrameLayout object.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemMyprogramCompletedProgramBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView itemMyProgramLayoutCompletedProgram;

  @NonNull
  public final FrameLayout itemMyProgramQuest;

  @NonNull
  public final TextView itemMyProgramTxtCompletedProgram;

  public ItemMyprogramCompletedProgramBinding(@NonNull FrameLayout rootView,
      @NonNull CardView itemMyProgramLayoutCompletedProgram,
      @NonNull FrameLayout itemMyProgramQuest,
      @NonNull TextView itemMyProgramTxtCompletedProgram) {
    this.rootView = rootView;
    this.itemMyProgramLayoutCompletedProgram = itemMyProgramLayoutCompletedProgram;
    this.itemMyProgramQuest = itemMyProgramQuest;
    this.itemMyProgramTxtCompletedProgram = itemMyProgramTxtCompletedProgram;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyprogramCompletedProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the frame is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyprogramCompletedProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the view, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_myprogram_completed_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyprogramCompletedProgramBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each search, so after a break it names the view not found.
    missingId: {
      id = R.id.item_myProgram_layout_completedProgram;
      CardView itemMyProgramLayoutCompletedProgram = ViewBindings.findChildViewById(rootView, id);
      if (itemMyProgramLayoutCompletedProgram == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root that is not a FrameLayout throws
      // ClassCastException before the text view is searched. That holds even when the text view is
      // also absent, so the missing-view error is not reached.
      FrameLayout itemMyProgramQuest = (FrameLayout) rootView;

      // The text view is found only if the card was found first; with both absent, the exception
      // names the card.
      id = R.id.item_myProgram_txt_completedProgram;
      TextView itemMyProgramTxtCompletedProgram = ViewBindings.findChildViewById(rootView, id);
      if (itemMyProgramTxtCompletedProgram == null) {
        break missingId;
      }

      return new ItemMyprogramCompletedProgramBinding((FrameLayout) rootView,
          itemMyProgramLayoutCompletedProgram, itemMyProgramQuest, itemMyProgramTxtCompletedProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing id is ever reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
