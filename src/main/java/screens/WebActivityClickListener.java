package screens;

import android.view.View;

import app.ads2.LoadingDialog;

import com.drarezo.talbi_sali.Activities.WebActivity;

public final class WebActivityClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebActivityClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When an ad is ready, the interstitial shows after the loading dialog finishes and before
        // openNextScreen. Otherwise the next screen opens at once.
        if (activity.adManager.isInterstitialReady()) {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.callback = new LoadingDialog.Callback() {
                @Override
                public final void onFinished() {
                    activity.adManager.showInterstitialIfNotFirstLaunch();
                    activity.openNextScreen();
                }
            };
            loadingDialog.show();
        } else {
            activity.openNextScreen();
        }
    }
}
