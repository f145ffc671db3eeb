/*
 * Empty package-private class; it declares no fields, constructors or methods.
 */
package com.ellevex.app.ui.base.delegate;

class PlaceholderStub {
}
