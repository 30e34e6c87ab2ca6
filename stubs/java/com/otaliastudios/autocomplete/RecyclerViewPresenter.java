package com.otaliastudios.autocomplete;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the autocomplete library, written for this project from its callers. Supplies the
 * popup's list adapter and answers the typed query; it refreshes its adapter itself.
 */
public abstract class RecyclerViewPresenter<T> {

    private final Context context;
    Autocomplete autocomplete;

    public RecyclerViewPresenter(Context context) {
        this.context = context;
    }

    protected abstract RecyclerView.Adapter instantiateAdapter();

    protected abstract void onQuery(@Nullable CharSequence query);

    protected Context getContext() {
        return context;
    }

    protected void dispatchClick(T item) {
        if (autocomplete != null) {
            autocomplete.onItemClicked(item);
        }
    }
}
