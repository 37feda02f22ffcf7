/*
 * Binds the update-application screen: inflate loads the layout resource and passes its root to
 * bind, which finds each required child by ID and stores them, with the root, in final fields.
 * bind stops at the first child it cannot find and throws a NullPointerException naming that ID.
 * The root view also serves as appUpdateView, so the layout's root must be a ConstraintLayout.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateApplicationLayoutBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatButton appUpdateBtn;

	@NonNull
	public final ConstraintLayout appUpdateView;

	@NonNull
	public final TextView updateWarnDescTV;

	@NonNull
	public final AppCompatImageView updateWarnIV;

	@NonNull
	public final TextView updateWarnTitleTV;

	private UpdateApplicationLayoutBinding(@NonNull ConstraintLayout rootView,
	                                       @NonNull AppCompatButton appUpdateBtn,
	                                       @NonNull ConstraintLayout appUpdateView,
	                                       @NonNull TextView updateWarnDescTV,
	                                       @NonNull AppCompatImageView updateWarnIV,
	                                       @NonNull TextView updateWarnTitleTV) {
		this.rootView = rootView;
		this.appUpdateBtn = appUpdateBtn;
		this.appUpdateView = appUpdateView;
		this.updateWarnDescTV = updateWarnDescTV;
		this.updateWarnIV = updateWarnIV;
		this.updateWarnTitleTV = updateWarnTitleTV;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static UpdateApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent the root gets no parent layout params and is not attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UpdateApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only to build layout params and attachment is always false here, so
		// inflate returns the root itself rather than the parent; attaching happens separately
		// just below.
		View root = inflater.inflate(R.layout.update_application_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UpdateApplicationLayoutBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out of this labelled block with id still holding the ID that
		// was not found, so the code after the block can name it in the error.
		missingId:
		{
			id = R.id.appUpdateBtn;
			AppCompatButton appUpdateBtn = ViewBindings.findChildViewById(rootView, id);
			if (appUpdateBtn == null) {
				break missingId;
			}

			// appUpdateView is the root cast directly rather than looked up, so it cannot be
			// missing; a root of another type throws ClassCastException here.
			ConstraintLayout appUpdateView = (ConstraintLayout) rootView;

			id = R.id.updateWarnDescTV;
			TextView updateWarnDescTV = ViewBindings.findChildViewById(rootView, id);
			if (updateWarnDescTV == null) {
				break missingId;
			}

			id = R.id.updateWarnIV;
			AppCompatImageView updateWarnIV = ViewBindings.findChildViewById(rootView, id);
			if (updateWarnIV == null) {
				break missingId;
			}

			id = R.id.updateWarnTitleTV;
			TextView updateWarnTitleTV = ViewBindings.findChildViewById(rootView, id);
			if (updateWarnTitleTV == null) {
				break missingId;
			}

			return new UpdateApplicationLayoutBinding((ConstraintLayout) rootView, appUpdateBtn,
					appUpdateView, updateWarnDescTV, updateWarnIV, updateWarnTitleTV);
		}
		// getResourceName turns the numeric ID into its readable resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
