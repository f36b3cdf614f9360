/*
 * Binds the item_myprogram_quest layout, whose FrameLayout root wraps one CustomMyProgramButton.
 * inflate creates the tree and passes it to bind, which looks up the button by id and stores both
 * views. Calling bind directly works for a tree inflated elsewhere.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.my_program.views.CustomMyProgramButton;

public final class ItemMyprogramQuestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomMyProgramButton itemMyProgramQuest;

  public ItemMyprogramQuestBinding(@NonNull FrameLayout rootView,
      @NonNull CustomMyProgramButton itemMyProgramQuest) {
    this.rootView = rootView;
    this.itemMyProgramQuest = itemMyProgramQuest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyprogramQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyprogramQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached here; attaching with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.item_myprogram_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyprogramQuestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      CustomMyProgramButton itemMyProgramQuest = (CustomMyProgramButton) ViewBindings.findChildViewById(
          rootView, R.id.item_myProgram_quest);
      if (itemMyProgramQuest == null) {
        id = R.id.item_myProgram_quest;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even though the
      // button was already found.
      return new ItemMyprogramQuestBinding((FrameLayout) rootView, itemMyProgramQuest);
    }
    // Reached only when the button id is missing; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
