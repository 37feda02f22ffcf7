/*
 * Wraps a layout whose root is a RelativeLayout and exposes no child views, so the binding only
 * inflates the layout and hands back its root.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ProgressBarLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ProgressBarLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
        // With no child ids to check, this explicit test is the only guard in bind. A non-null
        // root of a class other than RelativeLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ProgressBarLayoutBinding((RelativeLayout) rootView);
    }
}
