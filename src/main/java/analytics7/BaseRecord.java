/*
 * Empty Serializable base type with no fields or methods of its own.
 */
package analytics7;

import java.io.Serializable;

public class BaseRecord implements Serializable {
}
