/*
 * Binds the fragment_sleep_quality_questions layout, whose root is a NestedScrollView, to a submit
 * Button and two RecyclerViews for the sleep and rest question lists. inflate creates the tree and
 * bind resolves the three views, throwing if any is absent. Code holding a binding from bind can
 * therefore use every field without null checks.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentSleepQualityQuestionsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button fragmentSleepQualityQuestionsSubmit;

  /**
   * Both lists sit inside the same scroll root. The binding only holds them and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView restQualityQuestionList;

  @NonNull
  public final RecyclerView sleepQualityQuestionList;

  public FragmentSleepQualityQuestionsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button fragmentSleepQualityQuestionsSubmit,
      @NonNull RecyclerView restQualityQuestionList,
      @NonNull RecyclerView sleepQualityQuestionList) {
    this.rootView = rootView;
    this.fragmentSleepQualityQuestionsSubmit = fragmentSleepQualityQuestionsSubmit;
    this.restQualityQuestionList = restQualityQuestionList;
    this.sleepQualityQuestionList = sleepQualityQuestionList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepQualityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepQualityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root that bind expects. Attachment,
    // if asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sleep_quality_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepQualityQuestionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked first, so if it and a list are both missing, the error names
      // fragment_sleep_quality_questions_submit.
      id = R.id.fragment_sleep_quality_questions_submit;
      Button fragmentSleepQualityQuestionsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSleepQualityQuestionsSubmit == null) {
        break missingId;
      }

      id = R.id.rest_quality_question_list;
      RecyclerView restQualityQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (restQualityQuestionList == null) {
        break missingId;
      }

      id = R.id.sleep_quality_question_list;
      RecyclerView sleepQualityQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityQuestionList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the layout's root to be a
      // NestedScrollView.
      return new FragmentSleepQualityQuestionsBinding((NestedScrollView) rootView,
          fragmentSleepQualityQuestionsSubmit, restQualityQuestionList, sleepQualityQuestionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
