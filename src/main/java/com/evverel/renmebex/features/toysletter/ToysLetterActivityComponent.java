/*
 * Declares the injection entry point that receives a ToysLetterActivity to populate.
 */
package com.evverel.renmebex.features.toysletter;

public interface ToysLetterActivityComponent {
    void inject(ToysLetterActivity activity);
}
