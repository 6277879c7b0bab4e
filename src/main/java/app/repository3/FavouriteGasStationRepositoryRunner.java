/*
 * Triggers a FavouriteGasStationRepository's register() step; runTask holds no state itself.
 */
package app.repository3;

public final class FavouriteGasStationRepositoryRunner {
    public static void runTask(FavouriteGasStationRepository repository) {
        repository.register();
    }
}
