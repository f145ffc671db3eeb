/*
 * Exposes one public constant flag, set to true when the class loads.
 */
package com.ellevex.app;

public final class FeatureFlags {
	public static final boolean enabled = Boolean.parseBoolean("true");
}
