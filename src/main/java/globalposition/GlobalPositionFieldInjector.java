/*
 * Assigns the given repository to a GlobalPositionFragment's gigyaRepository field, replacing any
 * value it held before.
 */
package globalposition;

import com.evverel.sfc.feature.globalposition.GlobalPositionFragment;

import session.GigyaRepository;

public final class GlobalPositionFieldInjector {

  public static void setDependency(GlobalPositionFragment instance, GigyaRepository gigyaRepository) {
    instance.gigyaRepository = gigyaRepository;
  }
}
