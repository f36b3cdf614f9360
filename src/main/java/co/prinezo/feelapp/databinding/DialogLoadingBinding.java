/*
 * Binds the loading dialog layout, a RelativeLayout root holding a ProgressBar and a TextView.
 * inflate loads R.layout.dialog_loading and passes the result to bind. bind finds both children by
 * id and wraps them with the root, or throws a NullPointerException naming the first one that is
 * absent.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ProgressBar dialogProgressBar;

    @NonNull
    public final TextView dialogProgressText;

    public DialogLoadingBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar dialogProgressBar, @NonNull TextView dialogProgressText) {
        this.rootView = rootView;
        this.dialogProgressBar = dialogProgressBar;
        this.dialogProgressText = dialogProgressText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and carries no LayoutParams from a
        // container; the caller supplies its host, for example a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        // If the progress bar is missing, the text is never looked up and id stays at
        // dialog_progress_bar for the message below.
        missingId: {
            id = R.id.dialog_progress_bar;
            ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (dialogProgressBar == null) {
                break missingId;
            }

            id = R.id.dialog_progress_text;
            TextView dialogProgressText = ViewBindings.findChildViewById(rootView, id);
            if (dialogProgressText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new DialogLoadingBinding((RelativeLayout) rootView, dialogProgressBar,
                    dialogProgressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
