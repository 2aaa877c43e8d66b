/*
 * Annotation that carries one alias string, which is empty by default.
 */
package net.lorraren.util;

public @interface Alias {
	public abstract String alias() default "";
}
