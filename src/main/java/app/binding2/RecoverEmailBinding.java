/*
 * Binds the recover-email screen. inflate builds the tree from fragment_recover_email and hands
 * its root to bind. bind resolves the document entry field, its type spinner, the error and title
 * texts, a separator view and the call-to-action component into public final fields. bind either
 * returns a complete binding or throws, naming the first child it could not find. The binding
 * stores references only and keeps no other state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public final class RecoverEmailBinding implements ViewBinding {
  /**
   * The root bind received. getRoot returns it, and contentRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText document;

  @NonNull
  public final LinearLayoutCompat documentContent;

  @NonNull
  public final TextView documentError;

  /**
   * Held as a plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View documentSeparator;

  @NonNull
  public final TextView documentTitle;

  /**
   * The spinner is typed exactly as Spinner. A different widget under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final Spinner documentType;

  @NonNull
  public final TextView errorMessage;

  /**
   * A custom component type. The id must resolve to CTAComponent or a subclass of it.
   */
  @NonNull
  public final CTAComponent findAction;

  /**
   * Same object as root. bind assigns the root to it without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored unchanged and must follow the order used in bind. Several of them are
   * TextViews, so a swap would still compile.
   */
  private RecoverEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText document,
      @NonNull LinearLayoutCompat documentContent, @NonNull TextView documentError,
      @NonNull View documentSeparator, @NonNull TextView documentTitle,
      @NonNull Spinner documentType, @NonNull TextView errorMessage,
      @NonNull CTAComponent findAction, @NonNull ConstraintLayout contentRoot,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = rootView;
    this.document = document;
    this.documentContent = documentContent;
    this.documentError = documentError;
    this.documentSeparator = documentSeparator;
    this.documentTitle = documentTitle;
    this.documentType = documentType;
    this.errorMessage = errorMessage;
    this.findAction = findAction;
    this.contentRoot = contentRoot;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecoverEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built detached, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root, not parent. Attaching afterwards
    // keeps bind working on that root.
    View root = inflater.inflate(R.layout.fragment_recover_email, parent, false);
    // When the flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoverEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. A
    // missing recover_email_document_type reports that id even if later views are also absent.
    missingId: {
      id = R.id.recover_email_document;
      EditText document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.recover_email_document_content;
      LinearLayoutCompat documentContent = ViewBindings.findChildViewById(rootView, id);
      if (documentContent == null) {
        break missingId;
      }

      id = R.id.recover_email_document_error;
      TextView documentError = ViewBindings.findChildViewById(rootView, id);
      if (documentError == null) {
        break missingId;
      }

      id = R.id.recover_email_document_separator;
      View documentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (documentSeparator == null) {
        break missingId;
      }

      id = R.id.recover_email_document_title;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.recover_email_document_type;
      Spinner documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.recover_email_error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.recover_email_find_action;
      CTAComponent findAction = ViewBindings.findChildViewById(rootView, id);
      if (findAction == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, before the
      // subtitle and title lookups run. It leaves id unchanged.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.recover_email_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.recover_email_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All references are non-null here, and the root is passed twice: once as root and once as
      // contentRoot.
      return new RecoverEmailBinding((ConstraintLayout) rootView, document, documentContent,
          documentError, documentSeparator, documentTitle, documentType, errorMessage, findAction,
          contentRoot, subtitle, title);
    }
    // Only a break reaches this line; it never runs after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
