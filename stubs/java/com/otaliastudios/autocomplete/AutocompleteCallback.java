package com.otaliastudios.autocomplete;

import android.text.Editable;

/**
 * Stand-in for the autocomplete library, written for this project from its callers. Told of a
 * picked popup item and of the popup showing or hiding.
 */
public interface AutocompleteCallback<T> {

    /** Returns true when the popup should close after the click. */
    boolean onPopupItemClicked(Editable editable, T item);

    void onPopupVisibilityChanged(boolean shown);
}
