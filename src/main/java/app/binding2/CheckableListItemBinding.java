/*
 * Gives typed access to a list row rooted at a LinearLayout that holds a CheckBox and a name
 * TextView. bind looks up both children by ID beneath the given root, throws a
 * NullPointerException naming the first one absent, and only then constructs the instance.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CheckableListItemBinding implements ViewBinding {
    // Root view (LinearLayout)
    @NonNull
    private final LinearLayout root;

    // Views to be accessed
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView nameText;

    /**
     * root and container always hold the same LinearLayout, since bind passes rootView for both.
     */
    private CheckableListItemBinding(@NonNull LinearLayout root,
                                    @NonNull CheckBox checkBox,
                                    @NonNull LinearLayout container,
                                    @NonNull TextView nameText) {
        this.root = root;
        this.checkBox = checkBox;
        this.container = container;
        this.nameText = nameText;
    }

    @NonNull
    public static CheckableListItemBinding bind(@NonNull View rootView) {
        // Mapping each view using their ID
        int id;
        // The CheckBox is looked up before the root is cast. So a missing checkbox is reported as
        // a NullPointerException even when the root is not a LinearLayout.
        id = R.id.chk_list;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The container is the root view itself
        LinearLayout container = (LinearLayout) rootView;

        id = R.id.tv_name_list;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new CheckableListItemBinding((LinearLayout) rootView, checkBox, container, nameText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
