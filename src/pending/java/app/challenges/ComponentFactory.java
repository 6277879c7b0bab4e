package app.challenges;

/**
 * Builds a fresh presenter each call; its fields are filled afterwards by ComponentFieldSetter.
 */
public final class ComponentFactory implements dagger.internal.Factory {
  public static ChallengeDetailPresenter create() {
    return new ChallengeDetailPresenter();
  }
}
