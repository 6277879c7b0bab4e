/*
 * Wraps an inflated layout and gives typed, non-null access to its root ConstraintLayout and
 * fifteen child views. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an existing view straight to bind. bind resolves every child by
 * ID in a fixed order and calls the private constructor only after all lookups succeed, so a
 * constructed binding never holds a null field. A missing child stops construction with a
 * NullPointerException that names that ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;
import com.vellarix.crfmobile.custom.shortcut.AccountShortcutComponent;

/**
 * View binding for the fragment_my_account_select_data layout.
 */
public final class MyAccountSelectDataBinding implements ViewBinding {
    /**
     * Kept private. Callers reach the root only through getRoot, which returns it with its
     * concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public child field is final and set once in the constructor. bind guarantees that none
     * of them is null.
     */
    @NonNull
    public final ActionCardComponent ctaDerechos;

    @NonNull
    public final ActionCardComponent ctaPreferences;

    @NonNull
    public final ActionCardComponent ctaPrivacyPolicy;

    @NonNull
    public final AppCompatTextView deleteUser;

    @NonNull
    public final LinearLayout selectDataTypeButtons;

    @NonNull
    public final View separatorLine;

    @NonNull
    public final AccountShortcutComponent shortcutAccessData;

    @NonNull
    public final AccountShortcutComponent shortcutAddress;

    @NonNull
    public final AccountShortcutComponent shortcutBills;

    @NonNull
    public final AccountShortcutComponent shortcutCookies;

    @NonNull
    public final AccountShortcutComponent shortcutCookiesConfig;

    @NonNull
    public final AccountShortcutComponent shortcutLegalAlert;

    @NonNull
    public final AccountShortcutComponent shortcutPersonalInfo;

    @NonNull
    public final AccountShortcutComponent shortcutSecurity;

    @NonNull
    public final TextView tvMyCards;

    /**
     * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
     * every field. Arguments are stored exactly as given.
     */
    private MyAccountSelectDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionCardComponent ctaDerechos, @NonNull ActionCardComponent ctaPreferences,
            @NonNull ActionCardComponent ctaPrivacyPolicy, @NonNull AppCompatTextView deleteUser,
            @NonNull LinearLayout selectDataTypeButtons, @NonNull View separatorLine,
            @NonNull AccountShortcutComponent shortcutAccessData,
            @NonNull AccountShortcutComponent shortcutAddress,
            @NonNull AccountShortcutComponent shortcutBills,
            @NonNull AccountShortcutComponent shortcutCookies,
            @NonNull AccountShortcutComponent shortcutCookiesConfig,
            @NonNull AccountShortcutComponent shortcutLegalAlert,
            @NonNull AccountShortcutComponent shortcutPersonalInfo,
            @NonNull AccountShortcutComponent shortcutSecurity, @NonNull TextView tvMyCards) {
        this.rootView = rootView;
        this.ctaDerechos = ctaDerechos;
        this.ctaPreferences = ctaPreferences;
        this.ctaPrivacyPolicy = ctaPrivacyPolicy;
        this.deleteUser = deleteUser;
        this.selectDataTypeButtons = selectDataTypeButtons;
        this.separatorLine = separatorLine;
        this.shortcutAccessData = shortcutAccessData;
        this.shortcutAddress = shortcutAddress;
        this.shortcutBills = shortcutBills;
        this.shortcutCookies = shortcutCookies;
        this.shortcutCookiesConfig = shortcutCookiesConfig;
        this.shortcutLegalAlert = shortcutLegalAlert;
        this.shortcutPersonalInfo = shortcutPersonalInfo;
        this.shortcutSecurity = shortcutSecurity;
        this.tvMyCards = tvMyCards;
    }

    /**
     * Returns the same view that bind received, so the binding and that view hierarchy stay tied
     * together.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the view is inflated without parent layout parameters and is not attached
     * anywhere. The caller has to add it itself.
     */
    @NonNull
    public static MyAccountSelectDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent still lets the inflater build layout parameters for the new view, even though
     * attaching is handled separately below.
     */
    @NonNull
    public static MyAccountSelectDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated layout itself rather than
        // parent. That way bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_my_account_select_data, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding around an already-inflated view. rootView must itself be a ConstraintLayout
     * because it is cast to one at the return; any other root type gives a ClassCastException
     * after all lookups pass.
     */
    @NonNull
    public static MyAccountSelectDataBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. id is written
        // before each lookup, so after a break it still holds the ID that was not found. For
        // example, if ctaDerechos and ctaPreferences resolve but ctaPrivacyPolicy does not, the
        // block exits with id set to ctaPrivacyPolicy's ID, and the twelve later views are never
        // searched.
        missingId: {
            id = R.id.ctaDerechos;
            // findChildViewById returns null when nothing under rootView has this ID, and that
            // null is what triggers the break.
            ActionCardComponent ctaDerechos = ViewBindings.findChildViewById(rootView, id);
            if (ctaDerechos == null) {
                break missingId;
            }

            id = R.id.ctaPreferences;
            ActionCardComponent ctaPreferences = ViewBindings.findChildViewById(rootView, id);
            if (ctaPreferences == null) {
                break missingId;
            }

            id = R.id.ctaPrivacyPolicy;
            ActionCardComponent ctaPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (ctaPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.delete_user;
            AppCompatTextView deleteUser = ViewBindings.findChildViewById(rootView, id);
            if (deleteUser == null) {
                break missingId;
            }

            id = R.id.select_data_type_buttons;
            LinearLayout selectDataTypeButtons = ViewBindings.findChildViewById(rootView, id);
            if (selectDataTypeButtons == null) {
                break missingId;
            }

            id = R.id.separatorLine;
            View separatorLine = ViewBindings.findChildViewById(rootView, id);
            if (separatorLine == null) {
                break missingId;
            }

            id = R.id.shortcutAccessData;
            AccountShortcutComponent shortcutAccessData = ViewBindings.findChildViewById(rootView, id);
            if (shortcutAccessData == null) {
                break missingId;
            }

            id = R.id.shortcutAddress;
            AccountShortcutComponent shortcutAddress = ViewBindings.findChildViewById(rootView, id);
            if (shortcutAddress == null) {
                break missingId;
            }

            id = R.id.shortcutBills;
            AccountShortcutComponent shortcutBills = ViewBindings.findChildViewById(rootView, id);
            if (shortcutBills == null) {
                break missingId;
            }

            id = R.id.shortcutCookies;
            AccountShortcutComponent shortcutCookies = ViewBindings.findChildViewById(rootView, id);
            if (shortcutCookies == null) {
                break missingId;
            }

            id = R.id.shortcutCookiesConfig;
            AccountShortcutComponent shortcutCookiesConfig = ViewBindings.findChildViewById(rootView, id);
            if (shortcutCookiesConfig == null) {
                break missingId;
            }

            id = R.id.shortcutLegalAlert;
            AccountShortcutComponent shortcutLegalAlert = ViewBindings.findChildViewById(rootView, id);
            if (shortcutLegalAlert == null) {
                break missingId;
            }

            id = R.id.shortcutPersonalInfo;
            AccountShortcutComponent shortcutPersonalInfo = ViewBindings.findChildViewById(rootView, id);
            if (shortcutPersonalInfo == null) {
                break missingId;
            }

            id = R.id.shortcutSecurity;
            AccountShortcutComponent shortcutSecurity = ViewBindings.findChildViewById(rootView, id);
            if (shortcutSecurity == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all fifteen children were
            // found.
            id = R.id.tvMyCards;
            TextView tvMyCards = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCards == null) {
                break missingId;
            }

            // This is the only place an instance is created, so no partially filled binding can
            // exist.
            return new MyAccountSelectDataBinding((ConstraintLayout) rootView, ctaDerechos,
                    ctaPreferences, ctaPrivacyPolicy, deleteUser, selectDataTypeButtons,
                    separatorLine, shortcutAccessData, shortcutAddress, shortcutBills,
                    shortcutCookies, shortcutCookiesConfig, shortcutLegalAlert,
                    shortcutPersonalInfo, shortcutSecurity, tvMyCards);
        }
        // Reached only through a break. Turns the numeric ID into its full resource name so the
        // message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind and, through it, both inflate overloads, so none of them
        // returns a result when a child is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
