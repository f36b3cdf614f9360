/*
 * Holds typed references to the fragment_wellbeing_questions layout: its NestedScrollView root,
 * four seek bars and a submit button. Both inflate methods end in bind, and a caller may also pass
 * an already inflated root straight to bind. bind resolves every view once and the fields are
 * final, so the references never change for the binding's lifetime. getRoot returns the same
 * object bind cast the root to.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentWellbeingQuestionsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final SeekBar fragmentWellbeingQuestionsDealtWithProblems;

  @NonNull
  public final SeekBar fragmentWellbeingQuestionsHadTroubleRelaxing;

  @NonNull
  public final Button fragmentWellbeingQuestionsSubmit;

  @NonNull
  public final SeekBar fragmentWellbeingQuestionsWasFeelingEnergetic;

  @NonNull
  public final SeekBar fragmentWellbeingQuestionsWasFeelingInterested;

  /**
   * Stores the given views without checking them; only bind confirms that each was found before
   * calling this.
   */
  public FragmentWellbeingQuestionsBinding(@NonNull NestedScrollView rootView,
      @NonNull SeekBar fragmentWellbeingQuestionsDealtWithProblems,
      @NonNull SeekBar fragmentWellbeingQuestionsHadTroubleRelaxing,
      @NonNull Button fragmentWellbeingQuestionsSubmit,
      @NonNull SeekBar fragmentWellbeingQuestionsWasFeelingEnergetic,
      @NonNull SeekBar fragmentWellbeingQuestionsWasFeelingInterested) {
    this.rootView = rootView;
    this.fragmentWellbeingQuestionsDealtWithProblems = fragmentWellbeingQuestionsDealtWithProblems;
    this.fragmentWellbeingQuestionsHadTroubleRelaxing = fragmentWellbeingQuestionsHadTroubleRelaxing;
    this.fragmentWellbeingQuestionsSubmit = fragmentWellbeingQuestionsSubmit;
    this.fragmentWellbeingQuestionsWasFeelingEnergetic = fragmentWellbeingQuestionsWasFeelingEnergetic;
    this.fragmentWellbeingQuestionsWasFeelingInterested = fragmentWellbeingQuestionsWasFeelingInterested;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWellbeingQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build LayoutParams
    // from, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWellbeingQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams; attaching is always left to
    // addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wellbeing_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWellbeingQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order of the constructor's parameters, so with several views missing the
    // message names the earliest. Example: if both seek bars before it are found but the submit
    // button is not, id is left at R.id.fragment_wellbeing_questions_submit when the break fires.
    missingId: {
      id = R.id.fragment_wellbeing_questions_dealt_with_problems;
      SeekBar fragmentWellbeingQuestionsDealtWithProblems = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWellbeingQuestionsDealtWithProblems == null) {
        break missingId;
      }

      id = R.id.fragment_wellbeing_questions_had_trouble_relaxing;
      SeekBar fragmentWellbeingQuestionsHadTroubleRelaxing = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWellbeingQuestionsHadTroubleRelaxing == null) {
        break missingId;
      }

      id = R.id.fragment_wellbeing_questions_submit;
      Button fragmentWellbeingQuestionsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWellbeingQuestionsSubmit == null) {
        break missingId;
      }

      id = R.id.fragment_wellbeing_questions_was_feeling_energetic;
      SeekBar fragmentWellbeingQuestionsWasFeelingEnergetic = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWellbeingQuestionsWasFeelingEnergetic == null) {
        break missingId;
      }

      id = R.id.fragment_wellbeing_questions_was_feeling_interested;
      SeekBar fragmentWellbeingQuestionsWasFeelingInterested = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWellbeingQuestionsWasFeelingInterested == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout's root element is not a NestedScrollView.
      return new FragmentWellbeingQuestionsBinding((NestedScrollView) rootView,
          fragmentWellbeingQuestionsDealtWithProblems, fragmentWellbeingQuestionsHadTroubleRelaxing,
          fragmentWellbeingQuestionsSubmit, fragmentWellbeingQuestionsWasFeelingEnergetic,
          fragmentWellbeingQuestionsWasFeelingInterested);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
