/*
 * An empty package-private class with no fields or methods.
 */
package com.ellevex.app.ui.settings;

class PlaceholderThree {
}
