/*
 * Declares a package-private class that has no fields or methods.
 */
package com.ellevex.app.ui.settings;

class EmptySettingsStubB
{
}
