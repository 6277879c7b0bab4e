/*
 * Gives typed access to a layout holding a PDFView from the barteksc pdfviewer library, a Toolbar
 * with a title TextView, and a back ImageView. The inflate overloads create the view and pass it
 * to bind. bind looks up the four children in order and throws if any is missing, so a returned
 * binding always has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.vellarix.crfmobile.R;

/**
 * View binding for the fragment_pdf_viewer layout.
 */
public final class PdfViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private, so instances come only from bind after every child lookup has succeeded.
     */
    private PdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
            @NonNull PDFView pdfView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the inflated layout, then attaches by hand
        // below when asked. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout because it is cast at the return. Lookups run in the
     * order img_back, pdfView, toolbar, toolbar_title, and the first miss decides which name
     * appears in the error.
     */
    @NonNull
    public static PdfViewerBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new PdfViewerBinding((ConstraintLayout) rootView, imgBack, pdfView, toolbar,
                    toolbarTitle);
        }
        // id still holds the failing lookup's ID. For example, if img_back and pdfView were found
        // but toolbar was not, the message names the toolbar ID and toolbar_title is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
