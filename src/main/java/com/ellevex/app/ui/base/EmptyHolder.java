/*
 * Package-private class with no fields, constructors or methods of its own.
 */
package com.ellevex.app.ui.base;

class EmptyHolder {
}
