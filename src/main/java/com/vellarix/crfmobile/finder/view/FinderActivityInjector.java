package com.vellarix.crfmobile.finder.view;

/**
 * Implemented by the object that generatedComponent() returns; it fills a FinderActivity's fields.
 */
public interface FinderActivityInjector {
    void injectFinderActivity(FinderActivity finderActivity);
}
