/*
 * Gives typed access to the views of the fragment_my_account_change_password layout. These are
 * three EditText fields, each paired with a CustomTextInputLayout, plus a button, two TextViews, a
 * logo image and a LinearLayout container. A binding is made by inflate calling bind, which then
 * calls the private constructor. bind checks the eleven children one by one and stops at the first
 * missing id with a NullPointerException. The fields never change after construction, so each
 * instance stays tied to one inflated tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;

/**
 * A view binding for the fragment_my_account_change_password.xml layout file.
 */
public final class FragmentMyAccountChangePasswordBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so the layout's root element must be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Actual Pass EditText
     */
    @NonNull
    public final EditText actualPass;

    /**
     * Actual Pass TextInputLayout
     */
    @NonNull
    public final CustomTextInputLayout actualPassLayout;

    /**
     * Change Pass Button
     */
    @NonNull
    public final Button changePassButton;

    /**
     * Change Pass Error TextView
     */
    @NonNull
    public final TextView changePassError;

    /**
     * Change Pass Info TextView
     */
    @NonNull
    public final TextView changePassInfo;

    /**
     * Head Logo ImageView
     */
    @NonNull
    public final ImageView headLogo;

    /**
     * Native Login Container LinearLayout
     */
    @NonNull
    public final LinearLayout nativeLoginContainer;

    /**
     * New Pass EditText
     */
    @NonNull
    public final EditText newPass;

    /**
     * New Pass TextInputLayout
     */
    @NonNull
    public final CustomTextInputLayout newPassLayout;

    /**
     * Repeat Pass EditText
     */
    @NonNull
    public final EditText repeatPass;

    /**
     * Repeat Pass TextInputLayout
     */
    @NonNull
    public final CustomTextInputLayout repeatPassLayout;

    /**
     * Reached only from bind, once every argument has been found non-null.
     */
    private FragmentMyAccountChangePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText actualPass, @NonNull CustomTextInputLayout actualPassLayout,
            @NonNull Button changePassButton, @NonNull TextView changePassError,
            @NonNull TextView changePassInfo, @NonNull ImageView headLogo,
            @NonNull LinearLayout nativeLoginContainer, @NonNull EditText newPass,
            @NonNull CustomTextInputLayout newPassLayout, @NonNull EditText repeatPass,
            @NonNull CustomTextInputLayout repeatPassLayout) {
        this.rootView = rootView;
        this.actualPass = actualPass;
        this.actualPassLayout = actualPassLayout;
        this.changePassButton = changePassButton;
        this.changePassError = changePassError;
        this.changePassInfo = changePassInfo;
        this.headLogo = headLogo;
        this.nativeLoginContainer = nativeLoginContainer;
        this.newPass = newPass;
        this.newPassLayout = newPassLayout;
        this.repeatPass = repeatPass;
        this.repeatPassLayout = repeatPassLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which is the view to hand to the fragment or container.
        return rootView;
    }

    @NonNull
    public static FragmentMyAccountChangePasswordBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Calling without a parent means the root's XML layout params are ignored until the view
        // is attached somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyAccountChangePasswordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build matching layout params. Attaching is done separately,
        // so this always yields the layout root.
        View root = inflater.inflate(R.layout.fragment_my_account_change_password, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyAccountChangePasswordBinding bind(@NonNull View rootView) {
        // Tracks the id currently looked up, so the error raised after the labeled block names the
        // right view.
        int id;
        missingId: {
            // Each EditText is looked up separately from its CustomTextInputLayout, so both ids,
            // for example actual_pass and actual_pass_layout, must exist in the tree for bind to
            // succeed.
            id = R.id.actual_pass;
            EditText actualPass = ViewBindings.findChildViewById(rootView, id);
            if (actualPass == null) {
                break missingId;
            }

            id = R.id.actual_pass_layout;
            CustomTextInputLayout actualPassLayout = ViewBindings.findChildViewById(rootView, id);
            if (actualPassLayout == null) {
                break missingId;
            }

            id = R.id.change_pass_button;
            Button changePassButton = ViewBindings.findChildViewById(rootView, id);
            if (changePassButton == null) {
                break missingId;
            }

            id = R.id.change_pass_error;
            TextView changePassError = ViewBindings.findChildViewById(rootView, id);
            if (changePassError == null) {
                break missingId;
            }

            id = R.id.change_pass_info;
            TextView changePassInfo = ViewBindings.findChildViewById(rootView, id);
            if (changePassInfo == null) {
                break missingId;
            }

            id = R.id.head_logo;
            ImageView headLogo = ViewBindings.findChildViewById(rootView, id);
            if (headLogo == null) {
                break missingId;
            }

            id = R.id.native_login_container;
            LinearLayout nativeLoginContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeLoginContainer == null) {
                break missingId;
            }

            id = R.id.new_pass;
            EditText newPass = ViewBindings.findChildViewById(rootView, id);
            if (newPass == null) {
                break missingId;
            }

            id = R.id.new_pass_layout;
            CustomTextInputLayout newPassLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPassLayout == null) {
                break missingId;
            }

            id = R.id.repeat_pass;
            EditText repeatPass = ViewBindings.findChildViewById(rootView, id);
            if (repeatPass == null) {
                break missingId;
            }

            id = R.id.repeat_pass_layout;
            CustomTextInputLayout repeatPassLayout = ViewBindings.findChildViewById(rootView, id);
            if (repeatPassLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even after
            // all eleven children were found.
            return new FragmentMyAccountChangePasswordBinding((ConstraintLayout) rootView,
                    actualPass, actualPassLayout, changePassButton, changePassError, changePassInfo,
                    headLogo, nativeLoginContainer, newPass, newPassLayout, repeatPass,
                    repeatPassLayout);
        }
        // For example, if the first nine lookups pass but repeat_pass is absent, id holds
        // R.id.repeat_pass and the message ends in id/repeat_pass. Later views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
