/*
 * Gives typed access to a dialog layout by resolving nine child views and exposing them as public
 * final fields next to the root: three custom buttons, a close icon, a title, a list, a guideline
 * and two inner ConstraintLayouts. Views come only through inflate, which always inflates
 * detached, optionally attaches and then calls bind. bind looks up every id in a fixed order and
 * throws on the first one that is absent. No inflate overload takes only the inflater, so callers
 * must pass a parent and an attach flag.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.buttons.CarrefourCustomButton;

/**
 * ViewBinding del layout dialog_preferences_bio.
 */
public final class PreferencesBioDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CarrefourCustomButton btnApply;
    @NonNull
    public final CarrefourCustomButton btnClearAll;
    @NonNull
    public final CarrefourCustomButton btnClose;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final ConstraintLayout selectedButtonsLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so each field is
     * non-null for the life of the binding.
     */
    private PreferencesBioDialogBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CarrefourCustomButton btnApply,
                                        @NonNull CarrefourCustomButton btnClearAll,
                                        @NonNull CarrefourCustomButton btnClose,
                                        @NonNull ConstraintLayout bottomLayout,
                                        @NonNull Guideline guideline,
                                        @NonNull AppCompatImageView ivClose,
                                        @NonNull ConstraintLayout selectedButtonsLayout,
                                        @NonNull RecyclerView recycler,
                                        @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnClearAll = btnClearAll;
        this.btnClose = btnClose;
        this.bottomLayout = bottomLayout;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.selectedButtonsLayout = selectedButtonsLayout;
        this.recycler = recycler;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferencesBioDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent while still inflating with attachToRoot false lets the root get layout
        // params from that parent. The addView below then performs the attach, and a null parent
        // with attachToParent true fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_preferences_bio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferencesBioDialogBinding bind(@NonNull View view) {
        // id is assigned before each search so that missing can report the exact resource that was
        // not found. The order of these blocks decides which id is named when several are absent.
        // The result of findChildViewById is cast to the declared type, so a view with the right
        // id but another class throws ClassCastException here.
        int id = R.id.btnApply;
        CarrefourCustomButton btnApply = ViewBindings.findChildViewById(view, id);
        if (btnApply == null) {
            throw missing(view, id);
        }
        id = R.id.btnClearAll;
        CarrefourCustomButton btnClearAll = ViewBindings.findChildViewById(view, id);
        if (btnClearAll == null) {
            throw missing(view, id);
        }
        id = R.id.btnClose;
        CarrefourCustomButton btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose == null) {
            throw missing(view, id);
        }
        // Field names do not always follow the ids: clBottom becomes bottomLayout,
        // lyButtonsSelected becomes selectedButtonsLayout and tvTittle becomes title. A renamed
        // layout id must therefore be changed in these id constants, not in the field names.
        id = R.id.clBottom;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
        if (bottomLayout == null) {
            throw missing(view, id);
        }
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw missing(view, id);
        }
        id = R.id.ivClose;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
        if (ivClose == null) {
            throw missing(view, id);
        }
        id = R.id.lyButtonsSelected;
        ConstraintLayout selectedButtonsLayout = ViewBindings.findChildViewById(view, id);
        if (selectedButtonsLayout == null) {
            throw missing(view, id);
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
        if (recycler == null) {
            throw missing(view, id);
        }
        id = R.id.tvTittle;
        AppCompatTextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw missing(view, id);
        }
        // The root itself is not looked up by id. The passed view is cast instead, and this throws
        // ClassCastException if it is not a ConstraintLayout.
        return new PreferencesBioDialogBinding((ConstraintLayout) view,
                btnApply,
                btnClearAll,
                btnClose,
                bottomLayout,
                guideline,
                ivClose,
                selectedButtonsLayout,
                recycler,
                title);
    }

    /**
     * Turns the numeric id into its full resource name in package:type/entry form, such as
     * package:id/btnApply. A crash log then names the view rather than an integer.
     */
    private static NullPointerException missing(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
