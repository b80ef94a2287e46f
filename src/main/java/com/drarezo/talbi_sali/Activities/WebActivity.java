package com.drarezo.talbi_sali.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.drarezo.talbi_sali.R;

import java.util.Arrays;
import java.util.HashSet;

import screens.WebActivityClickListener;

import app.ads2.AdManager;
import app.ads2.LoadingDialog;

public class WebActivity extends AppCompatActivity {

    public WebView webView;
    public String link;
    public int blockedRequestCount = 0;

    public AdManager adManager;
    public Handler placementHandler;

    public HashSet<String> blockedHosts = new HashSet<>(
            Arrays.asList(
                    "googleads.g.doubleclick.net",
                    "pagead2.googlesyndication.com",
                    "pubads.g.doubleclick.net",
                    "securepubads.g.doubleclick.net",
                    "adservice.google.com",
                    "www.googletagservices.com"
            )
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webview);

        link = (String) getIntent().getExtras().get("link");
        String orientation = getIntent().getExtras().getString("orientation");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (orientation.equals("landscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(link);

        adManager = new AdManager(WebActivity.this);
        adManager.loadInterstitial();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            private boolean pageFinished = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String host = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    host = request.getUrl().getHost();
                }

                if (blockedHosts.contains(host)) {

                    // This runs on a WebView thread: count and show on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            blockedRequestCount++;

                            if(blockedRequestCount == 2) {
                                adManager.showInterstitialIfNotFirstLaunch();
                                blockedRequestCount = 0;
                            }
                        }
                    });

                    return new WebResourceResponse("text/plain", "UTF-8", null); // block
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.equals(link)) {
                    return false;
                }

                if (pageFinished) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.gameSiteUrl));

                    if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                        view.getContext().startActivity(intent);
                    }
                }

                return true; // block all navigation
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new SdkBridge(), "sdk");

        placementHandler = new Handler();
        placementHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adManager.isInterstitialReady()) {
                    LoadingDialog loadingDialog = new LoadingDialog(WebActivity.this);
                    loadingDialog.callback = new LoadingDialog.Callback() {
                        @Override
                        public void onFinished() {
                            adManager.showInterstitialIfNotFirstLaunch();
                        }
                    };
                    loadingDialog.show();
                }

                placementHandler.postDelayed(this, 2 * 60 * 1000);
            }
        }, 2 * 60 * 1000);

        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);

                // Inflate the Lottie animation view from the layout file
                View dialogView = getLayoutInflater().inflate(R.layout.lottie_dialog, null);
                builder.setView(dialogView);

                // Initialize the Lottie animation view
                LottieAnimationView lottieView = dialogView.findViewById(R.id.lottie_animation_view);

                // Set the Lottie animation source
                lottieView.setAnimation(R.raw.lottie);

                lottieView.playAnimation();

                builder.setTitle(""); // Set to empty to hide title

                AlertDialog dialog = builder.create();
                dialog.show();

                Button okButton = dialogView.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new screens.DialogDismissListener(dialog));

                Button cancelButton = dialogView.findViewById(R.id.cancel_button);
                cancelButton.setOnClickListener(new WebActivityClickListener(WebActivity.this));
            }
        });

        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        Handler handler = new Handler();
        RevealButtonTask revealButtonTask = new RevealButtonTask(backButton, fadeInAnimation);
        handler.postDelayed(revealButtonTask, 10 * 1000);

    }

    public final class SdkBridge {
        @JavascriptInterface
        public void showBanner() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adManager.showInterstitialIfNotFirstLaunch();
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);

        // Inflate the Lottie animation view from the layout file
        View dialogView = getLayoutInflater().inflate(R.layout.lottie_dialog, null);
        builder.setView(dialogView);

        // Initialize the Lottie animation view
        LottieAnimationView lottieView = dialogView.findViewById(R.id.lottie_animation_view);

        // Set the Lottie animation source
        lottieView.setAnimation(R.raw.lottie);

        lottieView.playAnimation();

        builder.setTitle(""); // Set to empty to hide title

        AlertDialog dialog = builder.create();
        dialog.show();

        Button okButton = dialogView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new DialogDismissListener(dialog));

        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManager.isInterstitialReady()) {
                    LoadingDialog loadingDialog = new LoadingDialog(WebActivity.this);
                    loadingDialog.callback = new LoadingDialog.Callback() {
                        @Override
                        public void onFinished() {
                            adManager.showInterstitialIfNotFirstLaunch();
                            openNextScreen();
                        }
                    };
                    loadingDialog.show();
                } else {
                    openNextScreen();
                }
            }
        });

    }

    public final void openNextScreen() {

        Intent intent = new Intent(getApplicationContext(), DataActivity.class);

        if (adManager.isInterstitialReady()) {

            LoadingDialog loadingDialog = new LoadingDialog(WebActivity.this);
            loadingDialog.callback = new LoadingDialog.Callback() {
                @Override
                public void onFinished() {
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    adManager.showInterstitialIfNotFirstLaunch();
                    finish();
                }
            };
            loadingDialog.show();

        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the placement loop that reposts itself every two minutes.
        if (placementHandler != null) {
            placementHandler.removeCallbacksAndMessages(null);
        }
    }

}
