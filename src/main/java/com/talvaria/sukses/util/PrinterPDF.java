/*
 * Prints an HTML string through Android's print service. The page is loaded into an off-screen
 * WebView, and once loading finishes a print adapter made from that WebView is handed to
 * PrintManager. The job is named after the page title.
 */
package com.talvaria.sukses.util;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrinterPDF {
    //kept so the webview is not collected before printing
    private WebView mWebView;

    public void doWebViewPrint(final Context context, String html) {
        //the job is named by the page's title
        final String jobName = Html.fromHtml(html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"))).toString();
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The print job is created only after loading completes, so the adapter is made
                // from the finished page.
                createWebPrintJob(context, view, jobName);
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        mWebView = webView;
    }

    private void createWebPrintJob(Context context, WebView webView, String jobName) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        // Empty attributes leave paper size and the other options to the print dialog.
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }
}
