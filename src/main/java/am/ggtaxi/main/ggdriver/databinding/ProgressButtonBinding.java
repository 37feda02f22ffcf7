/*
 * Binds a progress button layout: a ConstraintLayout root that is itself the container, a TextView
 * for the label and a ProgressBar. inflate creates the view and defers to bind. bind casts the
 * root, finds the two children and returns the binding, or throws a NullPointerException naming
 * the first child it could not find.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, so getRoot() and buttonContainer can be used
     * interchangeably.
     */
    @NonNull
    public final ConstraintLayout buttonContainer;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout buttonContainer, @NonNull TextView buttonText,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.buttonText = buttonText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes layout params during inflation. The root joins parent only through the
     * explicit addView, which needs parent to be non-null.
     */
    @NonNull
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressButtonBinding bind(@NonNull View rootView) {
        // The root view itself serves as the button container.
        ConstraintLayout buttonContainer = (ConstraintLayout) rootView;

        // The cast above has already run, so a root of the wrong class fails with
        // ClassCastException before any missing child is reported. button_text is checked first,
        // so if both children are missing the message names button_text.
        int id;
        missingId: {
            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressButtonBinding((ConstraintLayout) rootView, buttonContainer,
                    buttonText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
