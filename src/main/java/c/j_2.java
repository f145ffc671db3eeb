/*
 * Annotation kept at runtime on types that carries two string arrays, both empty by default.
 */
package c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface j_2 {
    String[] d1() default {};

    String[] d2() default {};
}
