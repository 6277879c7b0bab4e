/*
 * Sets a MallBannerSheet's zensaTecRepository field directly from the repository passed in.
 */
package com.vellarix.crfmobile.home.component;

import zensatec.ZensaTecRepository;

public final class ButtonStyleable {
  public static void setZensaTecRepository(MallBannerSheet instance,
      ZensaTecRepository zensaTecRepository) {
    instance.zensaTecRepository = zensaTecRepository;
  }
}
