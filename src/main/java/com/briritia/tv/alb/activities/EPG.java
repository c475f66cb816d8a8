/*
 * Shows a fixed web page in a WebView, with a bottom navigation bar for history back, history
 * forward, reload and opening MainActivity, and supports full-screen HTML video. onCreate sets
 * JavaScript, caching, viewport and layer type before loading the page. navigationListener drives
 * the WebView's history. FullscreenChromeClient lays the video's custom view over the whole decor
 * view and saves the UI flags and orientation, which it restores when the view is hidden.
 */
package com.briritia.tv.alb.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.briritia.tv.alb.R;

import app.text.StringTable;

public class EPG extends AppCompatActivity {
    /**
     * Never changed in this class, so the extra sent to MainActivity is always false.
     */
    public boolean returnToMain = false;
    public WebView webView;
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.flm_mbrapa) {
                EPG.this.webView.goBack();
            } else if (itemId == R.id.flm_mbyll) {
                // Starts a new MainActivity without finishing this one, so this screen stays on
                // the back stack.
                Intent intent = new Intent(EPG.this, MainActivity.class);
                intent.putExtra(StringTable.decodeWithKey(-17778989532905L), EPG.this.returnToMain);
                EPG.this.startActivity(intent);
            } else if (itemId == R.id.flm_para) {
                EPG.this.webView.goForward();
            } else if (itemId == R.id.flm_reload) {
                EPG.this.webView.reload();
            }
            // Returning false keeps the item from being shown as selected, so the same item can be
            // tapped again.
            return false;
        }
    };

    public class FullscreenChromeClient extends WebChromeClient {
        public View customView;
        public CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // The bundled poster is returned only while a custom view is showing; otherwise null
            // leaves the WebView's default poster.
            if (this.customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(EPG.this.getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback2) {
            // A second show request while one view is active hides the current view and ignores
            // the new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // The current UI flags and orientation are saved so onHideCustomView can restore them
            // exactly.
            this.originalUiVisibility = EPG.this.getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = EPG.this.getRequestedOrientation();
            this.customViewCallback = customViewCallback2;
            ((FrameLayout) EPG.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            // 3846 sets immersive full-screen flags that hide the status and navigation bars while
            // the video covers the window.
            EPG.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) EPG.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            EPG.this.getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
            EPG.this.setRequestedOrientation(this.originalOrientation);
            // Needs a prior onShowCustomView, since customViewCallback is only set there; the
            // callback is told the view is gone, then dropped.
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.epg);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.epgnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(this.navigationListener);
        this.webView = (WebView) findViewById(R.id.epgm);
        if (Build.VERSION.SDK_INT >= 19) {
            // 2 is View.LAYER_TYPE_HARDWARE and 1 is LAYER_TYPE_SOFTWARE; the unconditional call
            // further down sets hardware again in either case.
            this.webView.setLayerType(2, null);
        } else {
            this.webView.setLayerType(1, null);
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = this.webView.getSettings();
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new FullscreenChromeClient());
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // 2 is LOAD_NO_CACHE, but the later call with 1, LOAD_CACHE_ELSE_NETWORK, overwrites it,
        // so cached pages are used when present.
        this.webView.getSettings().setCacheMode(2);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setCacheMode(1);
        this.webView.setLayerType(2, null);
        this.webView.loadUrl(StringTable.decodeWithKey(-17809054303977L));
        // settings is the same object as getSettings(), but these two are applied only after
        // loadUrl has been called.
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }
}
