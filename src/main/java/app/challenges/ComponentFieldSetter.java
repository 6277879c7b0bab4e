/*
 * Static helpers that assign a RemoteConfig and a ChallengesRepository directly into a
 * ChallengeDetailPresenter's fields, one field per call.
 */
package app.challenges;

import app.repository3.ChallengesRepository;

import app.remoteconfig2.RemoteConfig;

public final class ComponentFieldSetter {
  public static void setRemoteConfig(ChallengeDetailPresenter instance, RemoteConfig arg) {
    instance.remoteConfig = arg;
  }

  public static void setChallengesRepository(ChallengeDetailPresenter instance,
      ChallengesRepository arg) {
    instance.challengesRepository = arg;
  }
}
