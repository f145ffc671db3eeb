/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ellevex.app.ui.base.fragment;

class Placeholder {
}
