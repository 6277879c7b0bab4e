/*
 * Wires MallRepository's six shop-lookup collaborators by direct field assignment, one setter per
 * field. The Link and Node suffixes do not group the fields by kind, so match each setter by its
 * parameter type and target field rather than by its name.
 */
package app.repository3;

import app.mall2.MallStabilityMarker;
import app.mall2.ShopStabilityMarker;
import app.mall2.ShopsByLocationLoader;
import app.mall2.ShopsByQuadrantLoader;
import app.mall2.ShopsGroupedByCityLoader;

public final class MallRepositoryBinder {
    /**
     * Stores a ShopsGroupedByCityLoader in shopsGroupedByCity.
     */
    public static void setFirstLink(MallRepository repository, ShopsGroupedByCityLoader shopsGroupedByCity) {
        repository.shopsGroupedByCity = shopsGroupedByCity;
    }

    /**
     * Stores the ShopStabilityMarker in shopsByQuadrantCall; the ShopsByQuadrantLoader goes to a
     * separate field through setSecondNode.
     */
    public static void setSecondLink(MallRepository repository, ShopStabilityMarker shopsByQuadrantCall) {
        repository.shopsByQuadrantCall = shopsByQuadrantCall;
    }

    public static void setThirdLink(MallRepository repository, MallStabilityMarker shopsGroupedByCityCall) {
        repository.shopsGroupedByCityCall = shopsGroupedByCityCall;
    }

    public static void setFirstNode(MallRepository repository, ShopsByLocationLoader geolocateCall) {
        repository.geolocateCall = geolocateCall;
    }

    public static void setSecondNode(MallRepository repository, ShopsByQuadrantLoader shopsByQuadrantLoader) {
        repository.shopsByQuadrantLoader = shopsByQuadrantLoader;
    }

    /**
     * Takes the same ShopsGroupedByCityLoader type as setFirstLink but writes shopsByLocationCall,
     * so two fields can hold loaders of that type.
     */
    public static void setThirdNode(MallRepository repository, ShopsGroupedByCityLoader shopsByLocationCall) {
        repository.shopsByLocationCall = shopsByLocationCall;
    }
}
