package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * VariableWeightInfoBinding holds the views of the checkout variable weight info layout.
 */
public final class VariableWeightInfoBinding implements ViewBinding {
    /**
     * Main layout scene.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Back text.
     */
    @NonNull
    public final AppCompatTextView textBack;

    /**
     * Body text of the variable weight info.
     */
    @NonNull
    public final AppCompatTextView variableWeightBody;

    /**
     * Title text of the variable weight info.
     */
    @NonNull
    public final AppCompatTextView variableWeightTitle;

    /**
     * VariableWeightInfoBinding handles the views binding.
     *
     * @param root                the root layout.
     * @param textBack            the back text.
     * @param variableWeightBody  the body text.
     * @param variableWeightTitle the title text.
     */
    private VariableWeightInfoBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView textBack,
            @NonNull AppCompatTextView variableWeightBody, @NonNull AppCompatTextView variableWeightTitle) {
        // The root is held privately and reached only through getRoot, which returns it typed as
        // ConstraintLayout.
        this.root = root;
        this.textBack = textBack;
        this.variableWeightBody = variableWeightBody;
        this.variableWeightTitle = variableWeightTitle;
    }

    /**
     * bind looks up the child views of the given root view.
     *
     * @param rootView view where it is included to perform the binding.
     * @return the binding for the layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static VariableWeightInfoBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last looked-up view so the error names the missing one
        missingId:
        {
            // Lookups run in declaration order, so when several views are missing the error names
            // the first of them.
            id = R.id.textBack;
            AppCompatTextView textBack = ViewBindings.findChildViewById(rootView, id);
            if (textBack == null) {
                // Leaving the block skips the constructor and falls through to the throw below
                // with id still set.
                break missingId;
            }

            id = R.id.variableWeightBody;
            AppCompatTextView variableWeightBody = ViewBindings.findChildViewById(rootView, id);
            if (variableWeightBody == null) {
                break missingId;
            }

            id = R.id.variableWeightTitle;
            AppCompatTextView variableWeightTitle = ViewBindings.findChildViewById(rootView, id);
            if (variableWeightTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException rather than the missing-view error.
            return new VariableWeightInfoBinding((ConstraintLayout) rootView, textBack, variableWeightBody, variableWeightTitle);
        }
        // Only reached after a break, so id always holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used so callers see a missing view as a null failure, with the
        // resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * inflate starts the layout inflation.
     *
     * @param inflater scene inflation.
     * @return the binding for the inflated layout.
     */
    @NonNull
    public static VariableWeightInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * inflate starts the layout inflation.
     *
     * @param inflater scene inflation.
     * @param parent   where the scene will be generated.
     * @param attachToParent if it is attached to parent.
     * @return the binding for the inflated layout.
     */
    @NonNull
    public static VariableWeightInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the layout root, so bind
        // receives that root and not the parent.
        View root = inflater.inflate(R.layout.fragment_checkout_variable_weight_info, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws here, since parent is
            // dereferenced without a check.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws while the root is already added
        // to the parent.
        return bind(root);
    }

    /**
     * Returns the root of variable weight info layout as a ConstraintLayout.
     *
     * @return the root view.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
