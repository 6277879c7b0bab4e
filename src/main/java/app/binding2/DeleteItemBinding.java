/*
 * Holds a list row whose root is a LinearLayout, keeping its delete button and name text as typed
 * fields so callers skip repeated lookups. bind finds each child by id under the root, and getRoot
 * returns that root for attaching to a parent. If a required child is absent, binding stops with
 * an exception that names the missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DeleteItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView nameView;

    private DeleteItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageButton deleteButton,
            @NonNull LinearLayout itemLayout, @NonNull TextView nameView) {
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.itemLayout = itemLayout;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DeleteItemBinding bind(@NonNull View rootView) {
        int id;
        // If any lookup fails, this labeled block jumps past the return to the shared error path,
        // and id still holds the resource that was not found.
        missingId: {
            id = R.id.delete_button;
            ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // The root view doubles as the item layout
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.name;
            TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // The same root object is passed as both rootLayout and itemLayout, so getRoot() and
            // itemLayout are one view.
            return new DeleteItemBinding(itemLayout, deleteButton, itemLayout, nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
