package app.challenges;

/**
 * Builds a fresh presenter each call; its fields are filled afterwards by ComponentFieldSetter.
 */
public final class ComponentFactory implements ux.d {
  public static ChallengeDetailPresenter create() {
    return new ChallengeDetailPresenter();
  }
}
