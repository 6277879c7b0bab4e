/*
 * Binds the review form layout: inflate builds it from fragment_send_review, and bind passes the
 * root scroll view to the private constructor. The constructor looks up each child view in field
 * order and throws a NullPointerException naming the first id it cannot find. Once built, a
 * binding holds every view, so screen code can use the fields without null checks. Only bind and
 * inflate create instances.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

/**
 * View binding of fragment_send_review (the product review form of EcommerceSendReviewFragment):
 * the product, the star rating, the ten score options, title and comment boxes and the send button.
 */
public final class SendReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvProductName;

  /**
   * The star rating bar; the score options below are separate text views, not part of it.
   */
  @NonNull
  public final RatingBar rbRating;

  /**
   * The ten score options are ten separate fields, tvScore1 to tvScore10, so code that treats them
   * as a group, to select one or clear the rest, has to list all ten itself.
   */
  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final TextView tvScore4;

  @NonNull
  public final TextView tvScore5;

  @NonNull
  public final TextView tvScore6;

  @NonNull
  public final TextView tvScore7;

  @NonNull
  public final TextView tvScore8;

  @NonNull
  public final TextView tvScore9;

  @NonNull
  public final TextView tvScore10;

  /**
   * The title and comment boxes each bind a card and an EditText as separate fields, so the card
   * and the text field can be handled apart.
   */
  @NonNull
  public final MaterialCardView cvTitle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvTitleError;

  @NonNull
  public final MaterialCardView cvComment;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final Button btnSend;

  /**
   * Unlike the bind methods of the other bindings, the lookups happen here, one after another: the
   * first missing id throws, and later fields are never looked up. View.findViewById also matches
   * the root itself, not only its children.
   */
  private SendReviewBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // Each pair of lines finds one view and, if it is absent, throws with the id's resource name
    // in the package:type/name form that getResourceName returns.
    this.tvHeader = rootView.findViewById(R.id.tv_header);
    if (this.tvHeader == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_header));
    this.ivProduct = rootView.findViewById(R.id.iv_product);
    if (this.ivProduct == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_product));
    this.tvProductName = rootView.findViewById(R.id.tv_product_name);
    if (this.tvProductName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_product_name));
    this.rbRating = rootView.findViewById(R.id.rb_rating);
    if (this.rbRating == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rb_rating));
    this.tvScore1 = rootView.findViewById(R.id.tv_score_1);
    if (this.tvScore1 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_1));
    this.tvScore2 = rootView.findViewById(R.id.tv_score_2);
    if (this.tvScore2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_2));
    this.tvScore3 = rootView.findViewById(R.id.tv_score_3);
    if (this.tvScore3 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_3));
    this.tvScore4 = rootView.findViewById(R.id.tv_score_4);
    if (this.tvScore4 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_4));
    this.tvScore5 = rootView.findViewById(R.id.tv_score_5);
    if (this.tvScore5 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_5));
    this.tvScore6 = rootView.findViewById(R.id.tv_score_6);
    if (this.tvScore6 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_6));
    this.tvScore7 = rootView.findViewById(R.id.tv_score_7);
    if (this.tvScore7 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_7));
    this.tvScore8 = rootView.findViewById(R.id.tv_score_8);
    if (this.tvScore8 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_8));
    this.tvScore9 = rootView.findViewById(R.id.tv_score_9);
    if (this.tvScore9 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_9));
    this.tvScore10 = rootView.findViewById(R.id.tv_score_10);
    if (this.tvScore10 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score_10));
    // findViewById is generic, so assigning its result to a MaterialCardView field casts it: a
    // view with this id of another class throws ClassCastException here rather than
    // NullPointerException.
    this.cvTitle = rootView.findViewById(R.id.cv_title);
    if (this.cvTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_title));
    this.etTitle = rootView.findViewById(R.id.et_title);
    if (this.etTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_title));
    this.tvTitleError = rootView.findViewById(R.id.tv_title_error);
    if (this.tvTitleError == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title_error));
    this.cvComment = rootView.findViewById(R.id.cv_comment);
    if (this.cvComment == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_comment));
    this.etComment = rootView.findViewById(R.id.et_comment);
    if (this.etComment == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_comment));
    this.tvMax = rootView.findViewById(R.id.tv_max);
    if (this.tvMax == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_max));
    // This is the last lookup; once the constructor gets past it, every field is set and non-null,
    // which the NonNull annotations above rely on.
    this.btnSend = rootView.findViewById(R.id.btn_send);
    if (this.btnSend == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_send));
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it.
   */
  @NonNull
  public static SendReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so inflate returns the layout's own root, which is then
    // added by hand; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_send_review, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SendReviewBinding bind(@NonNull View rootView) {
    // The cast requires the root to be a ScrollView; every child lookup then runs in the
    // constructor.
    return new SendReviewBinding((ScrollView) rootView);
  }
}
