/*
 * Interface that HiltFragment.injectOnce casts its generated component to, passing the fragment as
 * ShopDetailMapFragment.
 */
package hilt;

public interface HiltInjectable {
    void inject(ShopDetailMapFragment api);
}
