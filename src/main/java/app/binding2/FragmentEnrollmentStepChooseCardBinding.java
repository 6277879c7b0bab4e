/*
 * Wraps the fragment_enrollment_step_choose_card layout in a typed holder. Its root is a
 * ConstraintLayout holding three ActionCardComponent views. inflate creates the view tree and
 * calls bind, which finds the three children by id in a fixed order. bind builds the binding only
 * if all three are present; otherwise it throws a NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;

/**
 * A view binding for the fragment_enrollment_step_choose_card.xml layout file.
 */
public final class FragmentEnrollmentStepChooseCardBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so the layout's top element has to be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * MasterCard Button
     */
    @NonNull
    public final ActionCardComponent mastercardButton;

    /**
     * Pass Button
     */
    @NonNull
    public final ActionCardComponent passButton;

    /**
     * Visa Button
     */
    @NonNull
    public final ActionCardComponent visaButton;

    private FragmentEnrollmentStepChooseCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionCardComponent mastercardButton,
            @NonNull ActionCardComponent passButton, @NonNull ActionCardComponent visaButton) {
        this.rootView = rootView;
        this.mastercardButton = mastercardButton;
        this.passButton = passButton;
        this.visaButton = visaButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnrollmentStepChooseCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied until the view is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnrollmentStepChooseCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies the layout params type. Attaching is done by the addView below,
        // so the returned view is always the layout root.
        View root = inflater.inflate(R.layout.fragment_enrollment_step_choose_card, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnrollmentStepChooseCardBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this labeled block, and id is left naming that view.
        missingId: {
            id = R.id.mastercardButton;
            ActionCardComponent mastercardButton = ViewBindings.findChildViewById(rootView, id);
            if (mastercardButton == null) {
                break missingId;
            }

            id = R.id.passButton;
            ActionCardComponent passButton = ViewBindings.findChildViewById(rootView, id);
            if (passButton == null) {
                break missingId;
            }

            id = R.id.visaButton;
            ActionCardComponent visaButton = ViewBindings.findChildViewById(rootView, id);
            if (visaButton == null) {
                break missingId;
            }

            // The lookups run in the order mastercard, pass, visa, so if several are absent only
            // the first missing one is reported.
            return new FragmentEnrollmentStepChooseCardBinding((ConstraintLayout) rootView,
                    mastercardButton, passButton, visaButton);
        }
        // For example, if mastercardButton is found but passButton is not, the message ends with
        // id/passButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
