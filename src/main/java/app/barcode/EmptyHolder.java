/*
 * Declares no members, so it carries no state or behavior.
 */
package app.barcode;

public final class EmptyHolder  {
}
