/*
 * Holds typed references to the views of the preferences and consent screen, whose root must be a
 * LinearLayout. inflate creates that layout from its resource, optionally adds it to a parent and
 * passes the root to bind. bind looks up 24 children by ID in a fixed order and either builds the
 * object through the private constructor or throws, naming the first missing ID. Callers then read
 * the public final fields and getRoot with no further lookups. Because the fields are final, a
 * newly inflated tree needs a new binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class PreferencesConsentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
     * root view to that class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each of the four buttons below is required: bind throws if the layout has no view with its
     * ID.
     */
    @NonNull
    public final Button buttonConsentAll;
    @NonNull
    public final Button buttonConsentSave;
    @NonNull
    public final Button buttonRefuse;
    @NonNull
    public final Button buttonSave;
    @NonNull
    public final LinearLayout contentInfo;
    @NonNull
    public final LinearLayout contentLayoutButtonSave;
    @NonNull
    public final LinearLayout contentLayoutButtons;
    @NonNull
    public final ConstraintLayout contentRefuse;
    @NonNull
    public final ConstraintLayout customLayoutConsent;
    @NonNull
    public final LinearLayout customLayoutWebview;
    /**
     * imageClose and imageCloseWebView are looked up under distinct IDs, so both must be present
     * for bind to succeed.
     */
    @NonNull
    public final ImageButton imageClose;
    @NonNull
    public final ImageButton imageCloseWebView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final LinearLayout layoutDialogTitle;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout personProperties;
    @NonNull
    public final RecyclerView recyclerItemConsent;
    @NonNull
    public final ScrollView scrollView4;
    @NonNull
    public final TextView textTitleFragment;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final ConstraintLayout toolbarDialog;
    /**
     * Typed as the app's custom web view class. findChildViewById is generic, so if the view under
     * R.id.webview is of another class, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CarrefourWebView webview;

    /**
     * Private so instances come only from bind, after every lookup has returned non-null.
     * Parameters follow the field order, with the root first.
     */
    private PreferencesConsentBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button buttonConsentAll, @NonNull Button buttonConsentSave,
            @NonNull Button buttonRefuse, @NonNull Button buttonSave,
            @NonNull LinearLayout contentInfo, @NonNull LinearLayout contentLayoutButtonSave,
            @NonNull LinearLayout contentLayoutButtons, @NonNull ConstraintLayout contentRefuse,
            @NonNull ConstraintLayout customLayoutConsent, @NonNull LinearLayout customLayoutWebview,
            @NonNull ImageButton imageClose, @NonNull ImageButton imageCloseWebView,
            @NonNull ImageView imageView, @NonNull ImageView imageView6,
            @NonNull LinearLayout layoutDialogTitle, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout personProperties, @NonNull RecyclerView recyclerItemConsent,
            @NonNull ScrollView scrollView4, @NonNull TextView textTitleFragment,
            @NonNull TextView textView15, @NonNull TextView textView22,
            @NonNull ConstraintLayout toolbarDialog, @NonNull CarrefourWebView webview) {
        this.rootLayout = rootLayout;
        this.buttonConsentAll = buttonConsentAll;
        this.buttonConsentSave = buttonConsentSave;
        this.buttonRefuse = buttonRefuse;
        this.buttonSave = buttonSave;
        this.contentInfo = contentInfo;
        this.contentLayoutButtonSave = contentLayoutButtonSave;
        this.contentLayoutButtons = contentLayoutButtons;
        this.contentRefuse = contentRefuse;
        this.customLayoutConsent = customLayoutConsent;
        this.customLayoutWebview = customLayoutWebview;
        this.imageClose = imageClose;
        this.imageCloseWebView = imageCloseWebView;
        this.imageView = imageView;
        this.imageView6 = imageView6;
        this.layoutDialogTitle = layoutDialogTitle;
        this.linearLayout3 = linearLayout3;
        this.personProperties = personProperties;
        this.recyclerItemConsent = recyclerItemConsent;
        this.scrollView4 = scrollView4;
        this.textTitleFragment = textTitleFragment;
        this.textView15 = textView15;
        this.textView22 = textView22;
        this.toolbarDialog = toolbarDialog;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is then
     * called on it.
     */
    @NonNull
    public static PreferencesConsentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which bind needs. A non-null parent still lets the inflater build layout
        // params for the root from that parent.
        View root = inflater.inflate(R.layout.fragment_my_preferencesandconsent, parent, false);
        if (attachToParent) {
            // Adding the root here, instead of through the inflater, keeps root pointing at the
            // inflated layout whether or not it is attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferencesConsentBinding bind(@NonNull View rootView) {
        // Holds the ID of each lookup before it runs. The first null result breaks out of the
        // labeled block, so the throw reads the ID that failed. Example: if every view up to
        // imageView exists but imageView6 does not, the fourteenth lookup breaks and the message
        // ends in id/imageView6.
        int id;
        missingId: {
            id = R.id.button_consent_all;
            // findChildViewById searches only the descendants of rootView and returns null when
            // rootView is not a ViewGroup. With duplicate IDs it returns the first match in child
            // order.
            Button buttonConsentAll = ViewBindings.findChildViewById(rootView, id);
            if (buttonConsentAll == null) {
                break missingId;
            }

            id = R.id.button_consent_save;
            Button buttonConsentSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonConsentSave == null) {
                break missingId;
            }

            id = R.id.button_refuse;
            Button buttonRefuse = ViewBindings.findChildViewById(rootView, id);
            if (buttonRefuse == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.content_info;
            LinearLayout contentInfo = ViewBindings.findChildViewById(rootView, id);
            if (contentInfo == null) {
                break missingId;
            }

            id = R.id.content_layout_button_save;
            LinearLayout contentLayoutButtonSave = ViewBindings.findChildViewById(rootView, id);
            if (contentLayoutButtonSave == null) {
                break missingId;
            }

            id = R.id.content_layout_buttons;
            LinearLayout contentLayoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (contentLayoutButtons == null) {
                break missingId;
            }

            id = R.id.contentRefuse;
            ConstraintLayout contentRefuse = ViewBindings.findChildViewById(rootView, id);
            if (contentRefuse == null) {
                break missingId;
            }

            // The field customLayoutConsent is filled from the ID custom_layout_cosent, so
            // searching the layout for the field name will not find this view.
            id = R.id.custom_layout_cosent;
            ConstraintLayout customLayoutConsent = ViewBindings.findChildViewById(rootView, id);
            if (customLayoutConsent == null) {
                break missingId;
            }

            id = R.id.custom_layout_webview;
            LinearLayout customLayoutWebview = ViewBindings.findChildViewById(rootView, id);
            if (customLayoutWebview == null) {
                break missingId;
            }

            id = R.id.imageClose;
            ImageButton imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.imageCloseWebView;
            ImageButton imageCloseWebView = ViewBindings.findChildViewById(rootView, id);
            if (imageCloseWebView == null) {
                break missingId;
            }

            id = R.id.imageView;
            // imageView and imageView6 share a type. If their IDs were swapped in the layout, both
            // lookups would still succeed and the fields would refer to each other's views.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.layout_dialog_title;
            LinearLayout layoutDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutDialogTitle == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.person_properties;
            LinearLayout personProperties = ViewBindings.findChildViewById(rootView, id);
            if (personProperties == null) {
                break missingId;
            }

            id = R.id.recycler_item_consent;
            // Only located here; no adapter or layout manager is set, and a RecyclerView lays out
            // no items until callers attach both.
            RecyclerView recyclerItemConsent = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItemConsent == null) {
                break missingId;
            }

            id = R.id.scrollView4;
            ScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView4 == null) {
                break missingId;
            }

            id = R.id.text_title_fragment;
            TextView textTitleFragment = ViewBindings.findChildViewById(rootView, id);
            if (textTitleFragment == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.toolbarDialog;
            ConstraintLayout toolbarDialog = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDialog == null) {
                break missingId;
            }

            id = R.id.webview;
            // The last lookup; reaching the return below means all 24 children were found.
            CarrefourWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // If the layout's root is not a LinearLayout, this cast throws ClassCastException
            // rather than the NullPointerException below.
            return new PreferencesConsentBinding((LinearLayout) rootView, buttonConsentAll,
                    buttonConsentSave, buttonRefuse, buttonSave, contentInfo,
                    contentLayoutButtonSave, contentLayoutButtons, contentRefuse,
                    customLayoutConsent, customLayoutWebview, imageClose, imageCloseWebView,
                    imageView, imageView6, layoutDialogTitle, linearLayout3, personProperties,
                    recyclerItemConsent, scrollView4, textTitleFragment, textView15, textView22,
                    toolbarDialog, webview);
        }
        // getResourceName yields the package:type/entry form of the ID. It throws
        // Resources.NotFoundException in place of this NullPointerException if the ID is unknown
        // to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
