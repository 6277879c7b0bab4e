package app.repository3;

import ux.d;

/**
 * create returns a fresh PromotionsRepository on each call and keeps no reference to it.
 */
public final class PromotionsRepositoryFactory implements d {
    public static PromotionsRepository create() {
        return new PromotionsRepository();
    }
}
