/*
 * Item callback for the adapter, bound to its list delegate; it adds no members beyond the owner
 * reference.
 */
package com.ellevex.app.ui.base.delegate;

import com.ellevex.app.adapter2.SimpleRecyclerAdapter;

class FilterCallback implements SimpleRecyclerAdapter.ItemCallback {

    final AbsCommonListWrapperDelegate owner;

    FilterCallback(AbsCommonListWrapperDelegate owner) {
        this.owner = owner;
    }
}
