/*
 * Shows a page in a WebView and sets the screen title from the launching intent. A non-empty URL
 * extra is loaded directly. Otherwise a non-empty HTML extra, or the fixed unavailable page, is
 * wrapped in the html_web_view_base string resource and loaded with the asset folder as its base
 * URL, so relative links resolve to bundled assets.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;

import butterknife.ButterKnife;

public class WebViewActivity extends MyRAABaseActivity {

  public static final String TITLE = "TITLE";
  public static final String URL = "URL";
  public static final String HTML = "HTML";
  public static final String HTML_NOT_AVAILABLE = "<html><p>Page unavailable</p></html>";

  // Bound by WebViewActivity$$ViewBinder
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_web_view);

    // This must run after setContentView so the binder can find web_view and fill webView before
    // it is used below.
    ButterKnife.bind(this);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    setupAccessibilityHeading(toolbar);
    String title = getIntent().getStringExtra(TITLE);
    setTitle(title == null ? "" : title);

    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebChromeClient(new WebChromeClient());
    // Installing any WebViewClient keeps link navigation inside this view. The override only
    // defers to the default behaviour.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
      }
    });

    String url = getIntent().getStringExtra(URL);
    String html = getIntent().getStringExtra(HTML);
    // The URL takes precedence, so when both extras are set the HTML extra is ignored.
    if (url != null && !url.isEmpty()) {
      webView.loadUrl(url);
    } else {
      if (html != null && !html.isEmpty()) {
        webView.loadDataWithBaseURL("file:///android_asset/", buildHtml(html), "text/html", "UTF-8", null);
      } else {
        webView.loadDataWithBaseURL("file:///android_asset/", buildHtml(HTML_NOT_AVAILABLE), "text/html", "UTF-8", null);
      }
    }
  }

  private String buildHtml(String contentHtml) {
    // The resource is a format string, and contentHtml fills its first placeholder.
    return getString(R.string.html_web_view_base, contentHtml);
  }
}
