/*
 * Holds typed references to the child views of a button section whose root is a ConstraintLayout,
 * so callers reach each card, icon, label and container through a field instead of repeated id
 * lookups. The static bind method walks a view tree that already exists and resolves fifty-eight
 * ids in a fixed order. If every view is found, it passes them all to the private constructor,
 * which only stores them. If any id is absent, it stops at the first one and throws with that id's
 * resource name. getRoot then returns the root captured at bind time.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot on this one, while
 * every other member is specific to this layout. The class is final and its constructor private,
 * so bind is the only way to get an instance, and any instance that exists has had all of its view
 * fields found.
 */
public final class ButtonsSectionBinding implements ViewBinding {

    /**
     * This is the view passed to bind, narrowed to ConstraintLayout by a cast. It is not looked up
     * by id, so the root's own id plays no part. It is kept private and exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * First of sixteen CardView fields, declared in the same order that bind looks them up and the
     * constructor receives them. Each is non-null because bind throws before building an instance
     * if any lookup returns null. Adding a card means adding a field, a parameter, an assignment,
     * a lookup and an argument, all in matching positions.
     */
    @NonNull
    public final CardView cardAdvantages;

    @NonNull
    public final CardView cardAnniversary;

    @NonNull
    public final CardView cardPelrevan;

    @NonNull
    public final CardView cardChallenges;

    @NonNull
    public final CardView cardCommunities;

    @NonNull
    public final CardView cardGaming;

    @NonNull
    public final CardView cardMyCards;

    @NonNull
    public final CardView cardMyCoupons;

    @NonNull
    public final CardView cardMySubscriptions;

    @NonNull
    public final CardView cardPartners;

    @NonNull
    public final CardView cardPets;

    @NonNull
    public final CardView cardPlay;

    @NonNull
    public final CardView cardPlayWin;

    @NonNull
    public final CardView cardPelsaBex;

    @NonNull
    public final CardView cardRecycleNow;

    @NonNull
    public final CardView cardWhatsapp;

    /**
     * Start of twenty-three AppCompatImageView fields. The image set does not mirror the cards one
     * to one: eight fields carry an Arrow prefix, and there is an imageArrowPelsaBex but no plain
     * imagePelsaBex. Code that walks the cards cannot assume each one has a matching icon field.
     */
    @NonNull
    public final AppCompatImageView imageAdvantages;

    @NonNull
    public final AppCompatImageView imageAnniversary;

    @NonNull
    public final AppCompatImageView imageArrowPelrevan;

    @NonNull
    public final AppCompatImageView imageArrowChallenges;

    @NonNull
    public final AppCompatImageView imageArrowGaming;

    @NonNull
    public final AppCompatImageView imageArrowPetsCards;

    @NonNull
    public final AppCompatImageView imageArrowPlayWin;

    @NonNull
    public final AppCompatImageView imageArrowPelsaBex;

    @NonNull
    public final AppCompatImageView imageArrowRecycle;

    @NonNull
    public final AppCompatImageView imageArrowWhatsapp;

    @NonNull
    public final AppCompatImageView imagePelrevan;

    @NonNull
    public final AppCompatImageView imageChallenges;

    @NonNull
    public final AppCompatImageView imageCommunities;

    @NonNull
    public final AppCompatImageView imageGaming;

    @NonNull
    public final AppCompatImageView imageMyCards;

    @NonNull
    public final AppCompatImageView imageMyCoupons;

    @NonNull
    public final AppCompatImageView imageMySubscriptions;

    @NonNull
    public final AppCompatImageView imagePartners;

    /**
     * The naming in this group is not uniform: imagePet is singular while cardPets,
     * imageArrowPetsCards and textPetsCard use other forms. References must use the exact spelling
     * of each field.
     */
    @NonNull
    public final AppCompatImageView imagePet;

    @NonNull
    public final AppCompatImageView imagePlay;

    @NonNull
    public final AppCompatImageView imagePlayWin;

    @NonNull
    public final AppCompatImageView imageRecycleNow;

    @NonNull
    public final AppCompatImageView imageWhatsapp;

    /**
     * Sixteen AppCompatTextView fields whose order matches the card list entry by entry.
     * textPetsCard takes the position that cardPets holds among the cards, even though their names
     * differ.
     */
    @NonNull
    public final AppCompatTextView textAdvantages;

    @NonNull
    public final AppCompatTextView textAnniversary;

    @NonNull
    public final AppCompatTextView textPelrevan;

    @NonNull
    public final AppCompatTextView textChallenges;

    @NonNull
    public final AppCompatTextView textCommunities;

    @NonNull
    public final AppCompatTextView textGaming;

    @NonNull
    public final AppCompatTextView textMyCards;

    @NonNull
    public final AppCompatTextView textMyCoupons;

    @NonNull
    public final AppCompatTextView textMySubscriptions;

    @NonNull
    public final AppCompatTextView textPartners;

    @NonNull
    public final AppCompatTextView textPetsCard;

    @NonNull
    public final AppCompatTextView textPlay;

    @NonNull
    public final AppCompatTextView textPlayWin;

    @NonNull
    public final AppCompatTextView textPelsaBex;

    @NonNull
    public final AppCompatTextView textRecycleNow;

    @NonNull
    public final AppCompatTextView textWhatsapp;

    /**
     * Three ConstraintLayout containers, looked up last. They are distinct from root: root is the
     * view handed to bind, while these are found by id among its descendants.
     */
    @NonNull
    public final ConstraintLayout viewBottomButtons;

    @NonNull
    public final ConstraintLayout viewPlay;

    @NonNull
    public final ConstraintLayout viewTopButtons;

    /**
     * The constructor takes fifty-nine parameters: root followed by the fifty-eight children. Long
     * runs of parameters share a type, such as sixteen CardViews in a row, so the compiler cannot
     * catch two swapped arguments. The argument order in bind's return must match this list
     * exactly, or fields will point at the wrong views.
     */
    private ButtonsSectionBinding(@NonNull ConstraintLayout root,
            @NonNull CardView cardAdvantages,
            @NonNull CardView cardAnniversary,
            @NonNull CardView cardPelrevan,
            @NonNull CardView cardChallenges,
            @NonNull CardView cardCommunities,
            @NonNull CardView cardGaming,
            @NonNull CardView cardMyCards,
            @NonNull CardView cardMyCoupons,
            @NonNull CardView cardMySubscriptions,
            @NonNull CardView cardPartners,
            @NonNull CardView cardPets,
            @NonNull CardView cardPlay,
            @NonNull CardView cardPlayWin,
            @NonNull CardView cardPelsaBex,
            @NonNull CardView cardRecycleNow,
            @NonNull CardView cardWhatsapp,
            @NonNull AppCompatImageView imageAdvantages,
            @NonNull AppCompatImageView imageAnniversary,
            @NonNull AppCompatImageView imageArrowPelrevan,
            @NonNull AppCompatImageView imageArrowChallenges,
            @NonNull AppCompatImageView imageArrowGaming,
            @NonNull AppCompatImageView imageArrowPetsCards,
            @NonNull AppCompatImageView imageArrowPlayWin,
            @NonNull AppCompatImageView imageArrowPelsaBex,
            @NonNull AppCompatImageView imageArrowRecycle,
            @NonNull AppCompatImageView imageArrowWhatsapp,
            @NonNull AppCompatImageView imagePelrevan,
            @NonNull AppCompatImageView imageChallenges,
            @NonNull AppCompatImageView imageCommunities,
            @NonNull AppCompatImageView imageGaming,
            @NonNull AppCompatImageView imageMyCards,
            @NonNull AppCompatImageView imageMyCoupons,
            @NonNull AppCompatImageView imageMySubscriptions,
            @NonNull AppCompatImageView imagePartners,
            @NonNull AppCompatImageView imagePet,
            @NonNull AppCompatImageView imagePlay,
            @NonNull AppCompatImageView imagePlayWin,
            @NonNull AppCompatImageView imageRecycleNow,
            @NonNull AppCompatImageView imageWhatsapp,
            @NonNull AppCompatTextView textAdvantages,
            @NonNull AppCompatTextView textAnniversary,
            @NonNull AppCompatTextView textPelrevan,
            @NonNull AppCompatTextView textChallenges,
            @NonNull AppCompatTextView textCommunities,
            @NonNull AppCompatTextView textGaming,
            @NonNull AppCompatTextView textMyCards,
            @NonNull AppCompatTextView textMyCoupons,
            @NonNull AppCompatTextView textMySubscriptions,
            @NonNull AppCompatTextView textPartners,
            @NonNull AppCompatTextView textPetsCard,
            @NonNull AppCompatTextView textPlay,
            @NonNull AppCompatTextView textPlayWin,
            @NonNull AppCompatTextView textPelsaBex,
            @NonNull AppCompatTextView textRecycleNow,
            @NonNull AppCompatTextView textWhatsapp,
            @NonNull ConstraintLayout viewBottomButtons,
            @NonNull ConstraintLayout viewPlay,
            @NonNull ConstraintLayout viewTopButtons) {
        // These are plain assignments only. No view is changed, measured or given a listener here,
        // so creating a binding has no visible effect on the screen.
        this.root = root;
        this.cardAdvantages = cardAdvantages;
        this.cardAnniversary = cardAnniversary;
        this.cardPelrevan = cardPelrevan;
        this.cardChallenges = cardChallenges;
        this.cardCommunities = cardCommunities;
        this.cardGaming = cardGaming;
        this.cardMyCards = cardMyCards;
        this.cardMyCoupons = cardMyCoupons;
        this.cardMySubscriptions = cardMySubscriptions;
        this.cardPartners = cardPartners;
        this.cardPets = cardPets;
        this.cardPlay = cardPlay;
        this.cardPlayWin = cardPlayWin;
        this.cardPelsaBex = cardPelsaBex;
        this.cardRecycleNow = cardRecycleNow;
        this.cardWhatsapp = cardWhatsapp;
        this.imageAdvantages = imageAdvantages;
        this.imageAnniversary = imageAnniversary;
        this.imageArrowPelrevan = imageArrowPelrevan;
        this.imageArrowChallenges = imageArrowChallenges;
        this.imageArrowGaming = imageArrowGaming;
        this.imageArrowPetsCards = imageArrowPetsCards;
        this.imageArrowPlayWin = imageArrowPlayWin;
        this.imageArrowPelsaBex = imageArrowPelsaBex;
        this.imageArrowRecycle = imageArrowRecycle;
        this.imageArrowWhatsapp = imageArrowWhatsapp;
        this.imagePelrevan = imagePelrevan;
        this.imageChallenges = imageChallenges;
        this.imageCommunities = imageCommunities;
        this.imageGaming = imageGaming;
        this.imageMyCards = imageMyCards;
        this.imageMyCoupons = imageMyCoupons;
        this.imageMySubscriptions = imageMySubscriptions;
        this.imagePartners = imagePartners;
        this.imagePet = imagePet;
        this.imagePlay = imagePlay;
        this.imagePlayWin = imagePlayWin;
        this.imageRecycleNow = imageRecycleNow;
        this.imageWhatsapp = imageWhatsapp;
        this.textAdvantages = textAdvantages;
        this.textAnniversary = textAnniversary;
        this.textPelrevan = textPelrevan;
        this.textChallenges = textChallenges;
        this.textCommunities = textCommunities;
        this.textGaming = textGaming;
        this.textMyCards = textMyCards;
        this.textMyCoupons = textMyCoupons;
        this.textMySubscriptions = textMySubscriptions;
        this.textPartners = textPartners;
        this.textPetsCard = textPetsCard;
        this.textPlay = textPlay;
        this.textPlayWin = textPlayWin;
        this.textPelsaBex = textPelsaBex;
        this.textRecycleNow = textRecycleNow;
        this.textWhatsapp = textWhatsapp;
        this.viewBottomButtons = viewBottomButtons;
        this.viewPlay = viewPlay;
        this.viewTopButtons = viewTopButtons;
    }

    /**
     * Overrides ViewBinding's getRoot with the narrower ConstraintLayout return type, which Java's
     * covariant returns allow, so callers that need ConstraintLayout methods can skip a cast. It
     * returns the same object on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Precondition: rootView holds all fifty-eight ids, each on a view of the declared class. An
     * absent id gives a NullPointerException that names it. A present id on a view of the wrong
     * class gives a ClassCastException at the local assignment, because findChildViewById's result
     * is typed by its target. A root that is not a ConstraintLayout fails at the final cast, and
     * only after every lookup has passed.
     */
    @NonNull
    public static ButtonsSectionBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so its last value survives the break. At a
        // failure it always holds the id being checked, which is how the error path names the
        // right view without a separate message for each view.
        int id;
        // The labeled block works as a forward jump. Any break missingId leaves the block and
        // lands on the error path below, while the only normal way out of the block is the return
        // at its end. So the code after the block runs only on failure.
        missingId: {
            // Each step stores the id first, then looks it up, then checks for null. Storing
            // before the lookup is what keeps id correct at the break. Passing an R.id constant
            // straight to the lookup without assigning id would leave the previous value in place
            // and report the wrong name.
            id = R.id.cardAdvantages;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches. Its generic return type is inferred from this
            // variable, so the declared CardView type also acts as a runtime type check.
            CardView cardAdvantages = ViewBindings.findChildViewById(rootView, id);
            if (cardAdvantages == null) {
                break missingId;
            }

            id = R.id.cardAnniversary;
            CardView cardAnniversary = ViewBindings.findChildViewById(rootView, id);
            if (cardAnniversary == null) {
                break missingId;
            }

            id = R.id.cardPelrevan;
            CardView cardPelrevan = ViewBindings.findChildViewById(rootView, id);
            if (cardPelrevan == null) {
                break missingId;
            }

            id = R.id.cardChallenges;
            CardView cardChallenges = ViewBindings.findChildViewById(rootView, id);
            if (cardChallenges == null) {
                break missingId;
            }

            id = R.id.cardCommunities;
            CardView cardCommunities = ViewBindings.findChildViewById(rootView, id);
            if (cardCommunities == null) {
                break missingId;
            }

            id = R.id.cardGaming;
            CardView cardGaming = ViewBindings.findChildViewById(rootView, id);
            if (cardGaming == null) {
                break missingId;
            }

            id = R.id.cardMyCards;
            CardView cardMyCards = ViewBindings.findChildViewById(rootView, id);
            if (cardMyCards == null) {
                break missingId;
            }

            id = R.id.cardMyCoupons;
            CardView cardMyCoupons = ViewBindings.findChildViewById(rootView, id);
            if (cardMyCoupons == null) {
                break missingId;
            }

            id = R.id.cardMySubscriptions;
            CardView cardMySubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (cardMySubscriptions == null) {
                break missingId;
            }

            id = R.id.cardPartners;
            CardView cardPartners = ViewBindings.findChildViewById(rootView, id);
            if (cardPartners == null) {
                break missingId;
            }

            id = R.id.cardPets;
            // Worked case: if the tree holds the first ten cards but not cardPets, the ten earlier
            // checks pass, id becomes R.id.cardPets here, and the lookup returns null. The break
            // then fires and the message names cardPets. No later ids are tried, so a second
            // absent view stays unreported until this one is present.
            CardView cardPets = ViewBindings.findChildViewById(rootView, id);
            if (cardPets == null) {
                break missingId;
            }

            id = R.id.cardPlay;
            CardView cardPlay = ViewBindings.findChildViewById(rootView, id);
            if (cardPlay == null) {
                break missingId;
            }

            id = R.id.cardPlayWin;
            CardView cardPlayWin = ViewBindings.findChildViewById(rootView, id);
            if (cardPlayWin == null) {
                break missingId;
            }

            id = R.id.cardPelsaBex;
            CardView cardPelsaBex = ViewBindings.findChildViewById(rootView, id);
            if (cardPelsaBex == null) {
                break missingId;
            }

            id = R.id.cardRecycleNow;
            CardView cardRecycleNow = ViewBindings.findChildViewById(rootView, id);
            if (cardRecycleNow == null) {
                break missingId;
            }

            id = R.id.cardWhatsapp;
            CardView cardWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (cardWhatsapp == null) {
                break missingId;
            }

            // Image lookups follow the cards in the same pattern. Their order matters only for
            // which absent id is reported first when several are missing.
            id = R.id.imageAdvantages;
            AppCompatImageView imageAdvantages = ViewBindings.findChildViewById(rootView, id);
            if (imageAdvantages == null) {
                break missingId;
            }

            id = R.id.imageAnniversary;
            AppCompatImageView imageAnniversary = ViewBindings.findChildViewById(rootView, id);
            if (imageAnniversary == null) {
                break missingId;
            }

            // Arrow images are separate views from the main card images, so a tree without one of
            // these arrows fails bind even when the matching main image is present.
            id = R.id.imageArrowPelrevan;
            AppCompatImageView imageArrowPelrevan = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowPelrevan == null) {
                break missingId;
            }

            id = R.id.imageArrowChallenges;
            AppCompatImageView imageArrowChallenges = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowChallenges == null) {
                break missingId;
            }

            id = R.id.imageArrowGaming;
            AppCompatImageView imageArrowGaming = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowGaming == null) {
                break missingId;
            }

            id = R.id.imageArrowPetsCards;
            AppCompatImageView imageArrowPetsCards = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowPetsCards == null) {
                break missingId;
            }

            id = R.id.imageArrowPlayWin;
            AppCompatImageView imageArrowPlayWin = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowPlayWin == null) {
                break missingId;
            }

            id = R.id.imageArrowPelsaBex;
            AppCompatImageView imageArrowPelsaBex = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowPelsaBex == null) {
                break missingId;
            }

            id = R.id.imageArrowRecycle;
            AppCompatImageView imageArrowRecycle = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowRecycle == null) {
                break missingId;
            }

            id = R.id.imageArrowWhatsapp;
            AppCompatImageView imageArrowWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (imageArrowWhatsapp == null) {
                break missingId;
            }

            id = R.id.imagePelrevan;
            AppCompatImageView imagePelrevan = ViewBindings.findChildViewById(rootView, id);
            if (imagePelrevan == null) {
                break missingId;
            }

            id = R.id.imageChallenges;
            AppCompatImageView imageChallenges = ViewBindings.findChildViewById(rootView, id);
            if (imageChallenges == null) {
                break missingId;
            }

            id = R.id.imageCommunities;
            AppCompatImageView imageCommunities = ViewBindings.findChildViewById(rootView, id);
            if (imageCommunities == null) {
                break missingId;
            }

            id = R.id.imageGaming;
            AppCompatImageView imageGaming = ViewBindings.findChildViewById(rootView, id);
            if (imageGaming == null) {
                break missingId;
            }

            id = R.id.imageMyCards;
            AppCompatImageView imageMyCards = ViewBindings.findChildViewById(rootView, id);
            if (imageMyCards == null) {
                break missingId;
            }

            id = R.id.imageMyCoupons;
            AppCompatImageView imageMyCoupons = ViewBindings.findChildViewById(rootView, id);
            if (imageMyCoupons == null) {
                break missingId;
            }

            id = R.id.imageMySubscriptions;
            AppCompatImageView imageMySubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (imageMySubscriptions == null) {
                break missingId;
            }

            id = R.id.imagePartners;
            AppCompatImageView imagePartners = ViewBindings.findChildViewById(rootView, id);
            if (imagePartners == null) {
                break missingId;
            }

            id = R.id.imagePet;
            AppCompatImageView imagePet = ViewBindings.findChildViewById(rootView, id);
            if (imagePet == null) {
                break missingId;
            }

            id = R.id.imagePlay;
            AppCompatImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
            if (imagePlay == null) {
                break missingId;
            }

            id = R.id.imagePlayWin;
            AppCompatImageView imagePlayWin = ViewBindings.findChildViewById(rootView, id);
            if (imagePlayWin == null) {
                break missingId;
            }

            id = R.id.imageRecycleNow;
            AppCompatImageView imageRecycleNow = ViewBindings.findChildViewById(rootView, id);
            if (imageRecycleNow == null) {
                break missingId;
            }

            id = R.id.imageWhatsapp;
            AppCompatImageView imageWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (imageWhatsapp == null) {
                break missingId;
            }

            // Label lookups follow. The object found under each id must be an AppCompatTextView or
            // a subclass. A plain view of another class under the same id ends in a
            // ClassCastException at this assignment rather than on the missing-id path.
            id = R.id.textAdvantages;
            AppCompatTextView textAdvantages = ViewBindings.findChildViewById(rootView, id);
            if (textAdvantages == null) {
                break missingId;
            }

            id = R.id.textAnniversary;
            AppCompatTextView textAnniversary = ViewBindings.findChildViewById(rootView, id);
            if (textAnniversary == null) {
                break missingId;
            }

            id = R.id.textPelrevan;
            AppCompatTextView textPelrevan = ViewBindings.findChildViewById(rootView, id);
            if (textPelrevan == null) {
                break missingId;
            }

            id = R.id.textChallenges;
            AppCompatTextView textChallenges = ViewBindings.findChildViewById(rootView, id);
            if (textChallenges == null) {
                break missingId;
            }

            id = R.id.textCommunities;
            AppCompatTextView textCommunities = ViewBindings.findChildViewById(rootView, id);
            if (textCommunities == null) {
                break missingId;
            }

            id = R.id.textGaming;
            AppCompatTextView textGaming = ViewBindings.findChildViewById(rootView, id);
            if (textGaming == null) {
                break missingId;
            }

            id = R.id.textMyCards;
            AppCompatTextView textMyCards = ViewBindings.findChildViewById(rootView, id);
            if (textMyCards == null) {
                break missingId;
            }

            id = R.id.textMyCoupons;
            AppCompatTextView textMyCoupons = ViewBindings.findChildViewById(rootView, id);
            if (textMyCoupons == null) {
                break missingId;
            }

            id = R.id.textMySubscriptions;
            AppCompatTextView textMySubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (textMySubscriptions == null) {
                break missingId;
            }

            id = R.id.textPartners;
            AppCompatTextView textPartners = ViewBindings.findChildViewById(rootView, id);
            if (textPartners == null) {
                break missingId;
            }

            id = R.id.textPetsCard;
            AppCompatTextView textPetsCard = ViewBindings.findChildViewById(rootView, id);
            if (textPetsCard == null) {
                break missingId;
            }

            id = R.id.textPlay;
            AppCompatTextView textPlay = ViewBindings.findChildViewById(rootView, id);
            if (textPlay == null) {
                break missingId;
            }

            id = R.id.textPlayWin;
            AppCompatTextView textPlayWin = ViewBindings.findChildViewById(rootView, id);
            if (textPlayWin == null) {
                break missingId;
            }

            id = R.id.textPelsaBex;
            AppCompatTextView textPelsaBex = ViewBindings.findChildViewById(rootView, id);
            if (textPelsaBex == null) {
                break missingId;
            }

            id = R.id.textRecycleNow;
            AppCompatTextView textRecycleNow = ViewBindings.findChildViewById(rootView, id);
            if (textRecycleNow == null) {
                break missingId;
            }

            id = R.id.textWhatsapp;
            AppCompatTextView textWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (textWhatsapp == null) {
                break missingId;
            }

            // The three container lookups come after the fifty-five card, image and label lookups.
            // Because they are also required, removing one of these ids fails bind even after all
            // earlier lookups have succeeded.
            id = R.id.viewBottomButtons;
            ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomButtons == null) {
                break missingId;
            }

            id = R.id.viewPlay;
            ConstraintLayout viewPlay = ViewBindings.findChildViewById(rootView, id);
            if (viewPlay == null) {
                break missingId;
            }

            // This is the final lookup. Once it passes, every local holds a non-null view of its
            // declared type, and control falls through to the return.
            id = R.id.viewTopButtons;
            ConstraintLayout viewTopButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewTopButtons == null) {
                break missingId;
            }

            // The cast here is the only check of the root's type. It runs after all lookups, so a
            // wrong root type surfaces as a ClassCastException instead of the missing-view
            // message.
            return new ButtonsSectionBinding((ConstraintLayout) rootView, cardAdvantages,
                    cardAnniversary, cardPelrevan, cardChallenges, cardCommunities, cardGaming,
                    cardMyCards, cardMyCoupons, cardMySubscriptions, cardPartners, cardPets,
                    cardPlay, cardPlayWin, cardPelsaBex, cardRecycleNow, cardWhatsapp,
                    imageAdvantages, imageAnniversary, imageArrowPelrevan, imageArrowChallenges,
                    imageArrowGaming, imageArrowPetsCards, imageArrowPlayWin, imageArrowPelsaBex,
                    imageArrowRecycle, imageArrowWhatsapp, imagePelrevan, imageChallenges,
                    imageCommunities, imageGaming, imageMyCards, imageMyCoupons,
                    imageMySubscriptions, imagePartners, imagePet, imagePlay, imagePlayWin,
                    imageRecycleNow, imageWhatsapp, textAdvantages, textAnniversary, textPelrevan,
                    textChallenges, textCommunities, textGaming, textMyCards, textMyCoupons,
                    textMySubscriptions, textPartners, textPetsCard, textPlay, textPlayWin,
                    textPelsaBex, textRecycleNow, textWhatsapp, viewBottomButtons, viewPlay,
                    viewTopButtons);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // full name in package:type/entry form, so a missing cardPets shows up as a name ending in
        // id/cardPets. An id with no resource entry would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never receive a partly filled binding.
        // The message is a fixed prefix joined with the resource name. concat never sees null
        // here, because getResourceName either returns a name or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
