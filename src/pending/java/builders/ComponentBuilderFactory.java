package builders;

import ux.d;

public final class ComponentBuilderFactory implements d {

    /**
     * Each call returns a new HomePresenter; nothing is cached between calls.
     */
    public static HomePresenter create() {
        return new HomePresenter();
    }

}
