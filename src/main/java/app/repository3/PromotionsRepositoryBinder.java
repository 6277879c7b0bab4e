/*
 * Assigns PromotionsRepository's three request collaborators: setLoader stores the custom-carousel
 * requester, setRouter the highlighted requester, and setCache a PromotionsRepository from
 * app.network3, a different class from the one it is written into.
 */
package app.repository3;

import app.network3.CustomCarouselRequester;
import app.network3.HighlightedRequester;

public final class PromotionsRepositoryBinder {
    public static void setLoader(PromotionsRepository repository, CustomCarouselRequester highlightedCustomCall) {
        repository.highlightedCustomCall = highlightedCustomCall;
    }

    public static void setRouter(PromotionsRepository repository, HighlightedRequester highlightedCall) {
        repository.mHighlightedCall = highlightedCall;
    }

    public static void setCache(PromotionsRepository repository, app.network3.PromotionsRepository promotionsCall) {
        repository.mPromotionsCall = promotionsCall;
    }
}
