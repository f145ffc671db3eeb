/*
 * Declares a package-private class with no fields or methods.
 */
package com.ellevex.app;

class EmptyStub {
}
