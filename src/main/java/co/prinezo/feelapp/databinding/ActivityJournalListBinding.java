/*
 * Binds the activity_journal_list layout: inflate inflates it and passes the root to bind, which
 * looks up seven child views by id in a fixed order. Bind throws a NullPointerException naming the
 * first id not found. The root ConstraintLayout is stored twice, as root and as rootView, and
 * getRoot returns the root field.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityJournalListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView activityJournalSearchBack;

  @NonNull
  public final TextView activityJournalSearchEmptyListTv;

  @NonNull
  public final TextView activityJournalSearchHeader;

  @NonNull
  public final RecyclerView activityJournalSearchRv;

  @NonNull
  public final ImageButton addEmotion;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as root when built by bind; it is filled from the cast root view, not from a
   * lookup by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityJournalListBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView activityJournalSearchBack,
      @NonNull TextView activityJournalSearchEmptyListTv,
      @NonNull TextView activityJournalSearchHeader, @NonNull RecyclerView activityJournalSearchRv,
      @NonNull ImageButton addEmotion, @NonNull ConstraintLayout footer,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.activityJournalSearchBack = activityJournalSearchBack;
    this.activityJournalSearchEmptyListTv = activityJournalSearchEmptyListTv;
    this.activityJournalSearchHeader = activityJournalSearchHeader;
    this.activityJournalSearchRv = activityJournalSearchRv;
    this.addEmotion = addEmotion;
    this.footer = footer;
    this.linearLayout = linearLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityJournalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJournalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. A true attachToParent with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_journal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJournalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_journalSearch_back;
      ImageView activityJournalSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalSearchBack == null) {
        break missingId;
      }

      id = R.id.activity_journalSearch_empty_list_tv;
      TextView activityJournalSearchEmptyListTv = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalSearchEmptyListTv == null) {
        break missingId;
      }

      id = R.id.activity_journalSearch_header;
      TextView activityJournalSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalSearchHeader == null) {
        break missingId;
      }

      id = R.id.activity_journalSearch_rv;
      RecyclerView activityJournalSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalSearchRv == null) {
        break missingId;
      }

      // These ids carry no screen prefix. Because the search covers the whole subtree and returns
      // the first match in child order, any nested view reusing one of these ids could be bound in
      // place of the intended one.
      id = R.id.add_emotion;
      ImageButton addEmotion = ViewBindings.findChildViewById(rootView, id);
      if (addEmotion == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only when every child was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The same cast root is passed twice: the first parameter becomes root, the last becomes
      // rootView.
      return new ActivityJournalListBinding((ConstraintLayout) rootView, activityJournalSearchBack,
          activityJournalSearchEmptyListTv, activityJournalSearchHeader, activityJournalSearchRv,
          addEmotion, footer, linearLayout, rootLayout);
    }
    // Reached only by a break, with id still holding the failed lookup's id, for example
    // R.id.footer when the footer is absent even though the four journalSearch views and
    // add_emotion were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
