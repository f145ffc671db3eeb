/*
 * Subscriber for the filter-cache dialog: any emitted value, whatever its Boolean, triggers
 * clearFilterCache on the delegate's callback.
 */
package com.ellevex.app.ui.settings;

class ClearFilterCacheAction implements rx.functions.Action1<Boolean> {

    final CacheSettingsDelegate owner;

    ClearFilterCacheAction(CacheSettingsDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void call(Boolean aBoolean) {
        owner.callback.clearFilterCache();
    }
}
