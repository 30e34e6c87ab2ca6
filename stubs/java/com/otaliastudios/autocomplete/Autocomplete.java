package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Stand-in for the autocomplete library, written for this project from its callers. Watches an
 * EditText; each text change shows a popup under it with the presenter's list and passes the text
 * to the presenter. A clicked item goes to the callback.
 */
public class Autocomplete {

    private final EditText anchor;
    private final RecyclerViewPresenter presenter;
    private final AutocompleteCallback callback;
    private final PopupWindow popup;
    private boolean clicking;

    public static Builder on(EditText anchor) {
        return new Builder(anchor);
    }

    private Autocomplete(Builder builder) {
        anchor = builder.anchor;
        presenter = builder.presenter;
        callback = builder.callback;
        presenter.autocomplete = this;

        RecyclerView list = new RecyclerView(anchor.getContext());
        list.setLayoutManager(new LinearLayoutManager(anchor.getContext()));
        list.setAdapter(presenter.instantiateAdapter());
        popup = new PopupWindow(anchor.getContext());
        popup.setContentView(list);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setElevation(builder.elevation);
        popup.setBackgroundDrawable(builder.background);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onPopupVisibilityChanged(false);
                }
            }
        });

        anchor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text the callback writes after a pick is no new query.
                if (!clicking) {
                    // Every text change, even one that leaves the field empty, opens the popup and
                    // queries the presenter, and nothing here closes it when the text is cleared;
                    // the library's default policy instead shows the popup only for non-empty text
                    // and dismisses it once the text is empty.
                    show();
                    presenter.onQuery(s.toString());
                }
            }
        });
    }

    private void show() {
        if (popup.isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        popup.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAsDropDown(anchor);
        if (callback != null) {
            callback.onPopupVisibilityChanged(true);
        }
    }

    private void dismissPopup() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    void onItemClicked(Object item) {
        if (callback == null) {
            return;
        }
        clicking = true;
        boolean dismiss;
        try {
            dismiss = callback.onPopupItemClicked(anchor.getText(), item);
        } finally {
            clicking = false;
        }
        if (dismiss) {
            dismissPopup();
        }
    }

    /**
     * Unlike the library's builder, this one has no method for choosing a popup policy, so the
     * show-and-query behavior on each text change is fixed.
     */
    public static class Builder {

        private final EditText anchor;
        private float elevation;
        private Drawable background;
        private RecyclerViewPresenter presenter;
        private AutocompleteCallback callback;

        private Builder(EditText anchor) {
            this.anchor = anchor;
        }

        public Builder with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder with(RecyclerViewPresenter presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder with(AutocompleteCallback callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete build() {
            if (presenter == null) {
                throw new IllegalStateException("Autocomplete needs a presenter");
            }
            return new Autocomplete(this);
        }
    }
}
