package com.ellevex.app.ui.base.delegate;

/**
 * Names the contract by which a list adapter asks for the view type of a row.
 */
public interface ReflectTypeAdapter {

    /**
     * Gives the view type of the UI item at a position.
     */
    interface ItemTranslator<T> {
        int getUiItemType(int position, T item);
    }
}
