/*
 * Runtime-retained annotation for fields and methods, carrying a required string value and an
 * optional string array, alternate, empty by default.
 */
package f8;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface c {

    String value();

    String[] alternate() default {};
}
