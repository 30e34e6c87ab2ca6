/*
 * Shows one news article in a WebView inside DetailActivity. onCreateView binds the views and sets
 * the host's title to "News", which requires the host to be a DetailActivity. onViewCreated reads
 * the "berita" Parcelable from the arguments and loads an HTML string: an image tag for the
 * banner, followed by the article body. onDestroyView releases the view bindings.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvaria.sukses.model.Berita;

public class NewsDetailFragment extends Fragment  {

    private Unbinder unbinder;

    @BindView(R.id.news)
    WebView mWebView;

    private DetailActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_detail, container, false);

        unbinder = ButterKnife.bind(this, v);

        // Throws ClassCastException if the fragment is hosted by any activity other than
        // DetailActivity.
        activity = (DetailActivity) getActivity();

        activity.updateTitle("News");
        return v;
    }

    private View.OnClickListener onButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The fragment's arguments must hold a "berita" entry; without arguments this line throws,
        // and without the entry the next line does.
        Berita berita = getArguments().getParcelable("berita");

        String imgPath = berita.getGambar();

        mWebView.getSettings().setJavaScriptEnabled(true);
        // SINGLE_COLUMN lays the content out to fit the screen width, and the max-width style
        // keeps the banner within that width too.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // banner image followed by the article body
        String data = "<img src=\"" + imgPath + "\" style=\"max-width:100%; height:auto;\">";
        data = data + berita.getIsi();

        if (berita != null) {
            // The page is loaded from a string with no base URL, so the image and any resources in
            // the body load only from absolute URLs.
            mWebView.loadData(data, "text/html; charset=utf-8", "UTF-8");
        }
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mWebView to null when the view is destroyed, while the fragment object itself may
        // live on in the back stack.
        unbinder.unbind();
    }
}
