/*
 * Holds no fields or methods, so it carries no state or behavior.
 */
package com.ellevex.app.widget;

class EmptyStub {
}
