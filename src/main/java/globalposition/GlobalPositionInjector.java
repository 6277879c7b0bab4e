/*
 * Component contract that GlobalPositionFragmentBase casts to and calls inject on during attach.
 */
package globalposition;

import com.evverel.sfc.feature.globalposition.GlobalPositionFragment;

public interface GlobalPositionInjector {
  void inject(GlobalPositionFragment globalPositionFragment);
}
