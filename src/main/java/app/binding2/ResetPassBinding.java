/*
 * Binds the password reset screen layout. inflate() builds the view tree from its layout resource
 * and hands the root to bind(). bind() looks up twelve child views by id and stores them with the
 * root cast to ConstraintLayout. These include an email EditText inside a custom input layout, a
 * button, an error row with its text, a scroll view and several text and container views. Once
 * bind() returns, every reference is final and non-null; any absent id aborts the whole bind with
 * an exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;

public final class ResetPassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout goBackLoginContainer;

    @NonNull
    public final LinearLayout loginContainer;

    @NonNull
    public final TextView noRememberAccount;

    @NonNull
    public final TextView registerUser;

    @NonNull
    public final Button resetPassButton;

    @NonNull
    public final EditText resetPassEmailEditText;

    @NonNull
    public final CustomTextInputLayout resetPassEmailLayout;

    @NonNull
    public final LinearLayout resetPassErrorLayout;

    @NonNull
    public final TextView resetPassErrorText;

    @NonNull
    public final ScrollView resetPassScrollView;

    @NonNull
    public final LinearLayout separationText;

    @NonNull
    public final TextView title;

    private ResetPassBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout goBackLoginContainer, @NonNull LinearLayout loginContainer,
            @NonNull TextView noRememberAccount, @NonNull TextView registerUser,
            @NonNull Button resetPassButton, @NonNull EditText resetPassEmailEditText,
            @NonNull CustomTextInputLayout resetPassEmailLayout,
            @NonNull LinearLayout resetPassErrorLayout, @NonNull TextView resetPassErrorText,
            @NonNull ScrollView resetPassScrollView, @NonNull LinearLayout separationText,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.goBackLoginContainer = goBackLoginContainer;
        this.loginContainer = loginContainer;
        this.noRememberAccount = noRememberAccount;
        this.registerUser = registerUser;
        this.resetPassButton = resetPassButton;
        this.resetPassEmailEditText = resetPassEmailEditText;
        this.resetPassEmailLayout = resetPassEmailLayout;
        this.resetPassErrorLayout = resetPassErrorLayout;
        this.resetPassErrorText = resetPassErrorText;
        this.resetPassScrollView = resetPassScrollView;
        this.separationText = separationText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload passes no parent, so the layout's root is inflated without parent layout
     * params and is not attached anywhere.
     */
    @NonNull
    public static ResetPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand afterwards. This makes
        // inflate return the layout's own root rather than the parent, which bind() needs to cast
        // to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_reset_pass, parent, false);
        // Passing true with a null parent throws NullPointerException at addView, so callers must
        // give a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root inflated by other means, as long as it contains all twelve ids and is a
     * ConstraintLayout.
     */
    @NonNull
    public static ResetPassBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.goback_login_container;
            LinearLayout goBackLoginContainer = ViewBindings.findChildViewById(rootView, id);
            if (goBackLoginContainer == null) {
                break missingId;
            }

            id = R.id.login_container;
            LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }

            id = R.id.no_remember_account;
            TextView noRememberAccount = ViewBindings.findChildViewById(rootView, id);
            if (noRememberAccount == null) {
                break missingId;
            }

            id = R.id.register_user;
            TextView registerUser = ViewBindings.findChildViewById(rootView, id);
            if (registerUser == null) {
                break missingId;
            }

            id = R.id.reset_pass_button;
            Button resetPassButton = ViewBindings.findChildViewById(rootView, id);
            if (resetPassButton == null) {
                break missingId;
            }

            // The EditText and its CustomTextInputLayout are separate lookups. Both ids must be
            // present under the root; finding one does not imply the other.
            id = R.id.reset_pass_email_edittext;
            EditText resetPassEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (resetPassEmailEditText == null) {
                break missingId;
            }

            id = R.id.reset_pass_email_layout;
            CustomTextInputLayout resetPassEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetPassEmailLayout == null) {
                break missingId;
            }

            id = R.id.reset_pass_error_layout;
            LinearLayout resetPassErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetPassErrorLayout == null) {
                break missingId;
            }

            id = R.id.reset_pass_error_text;
            TextView resetPassErrorText = ViewBindings.findChildViewById(rootView, id);
            if (resetPassErrorText == null) {
                break missingId;
            }

            // findChildViewById searches the root's whole subtree. Views nested inside this scroll
            // view are therefore still found by the root-level lookups around it.
            id = R.id.resetpass_scrollview;
            ScrollView resetPassScrollView = ViewBindings.findChildViewById(rootView, id);
            if (resetPassScrollView == null) {
                break missingId;
            }

            id = R.id.separation_text;
            LinearLayout separationText = ViewBindings.findChildViewById(rootView, id);
            if (separationText == null) {
                break missingId;
            }

            // Unlike the other ids, this one is read from a different package's R class. The
            // search still runs under the same root, and a null result reports that id's resource
            // name.
            id = com.appsflyer.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast is applied only after all twelve lookups succeed. A root of another type
            // with every child present fails here with ClassCastException.
            return new ResetPassBinding((ConstraintLayout) rootView, goBackLoginContainer,
                    loginContainer, noRememberAccount, registerUser, resetPassButton,
                    resetPassEmailEditText, resetPassEmailLayout, resetPassErrorLayout,
                    resetPassErrorText, resetPassScrollView, separationText, title);
        }
        // id is the last value assigned before the break. For example, if the error text is
        // missing, the message carries the full name of reset_pass_error_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
