/*
 * Dagger factory that builds a fresh ChallengeDetailPresenter on each call to create or get.
 */
package app.challenges;

public final class ComponentFactory implements dagger.internal.Factory<ChallengeDetailPresenter> {
  public static ChallengeDetailPresenter create() {
    return new ChallengeDetailPresenter();
  }

  @Override
  public ChallengeDetailPresenter get() {
    return create();
  }
}
