/*
 * Splash screen that starts the app only after a license check, initialises the Mobile Ads SDK,
 * then fetches a remote configuration and passes its three values on to MainActivity. onCreate
 * runs checkPiracy, sets up the progress bar and version label, and, while licensed is true,
 * starts ad initialisation. The completion callback of that initialisation calls fetchConfig. The
 * license verdict comes back through a callback that can set licensed to false and finish the
 * activity, so the ads path runs unless that has happened by the time licensed is read.
 */
package com.briritia.tv.alb.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.briritia.tv.alb.R;
import com.briritia.tv.alb.callbacks.CallbackData;

import app.api.ApiClient;
import app.text.StringTable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySplash extends AppCompatActivity {

    public ProgressBar progressBar;
    public String adsTable;
    public String updateTable;
    public String updateUrl;
    public TextView versionView;
    /**
     * Starts true so onCreate goes ahead; only the doNotAllow callback in checkPiracy sets it
     * false.
     */
    public Boolean licensed = true;

    public ActivitySplash() {
        StringTable.decodeWithKey(-15429642421993L);
        StringTable.decodeWithKey(-15438232356585L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The check applies only when this activity is not the task root, that is, when it is
        // launched again over an existing task with the matching category and action. In that case
        // it finishes at once instead of running the start-up flow a second time.
        if (!isTaskRoot() && getIntent().hasCategory(StringTable.decodeWithKey(-15442527323881L)) && getIntent().getAction().equals(StringTable.decodeWithKey(-15584261244649L))) {
            finish();
            return;
        }
        // The license check starts before the UI and the ads SDK are touched; its verdict arrives
        // later through the callbacks set in checkPiracy.
        checkPiracy(this);

        this.progressBar = findViewById(R.id.progressBar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.versionView = findViewById(R.id.version);
        this.versionView.setText(StringTable.decodeWithKey(-15700225361641L) + getString(R.string.version));
        if (getIntent().hasExtra(StringTable.decodeWithKey(-15738880067305L))) {
            getIntent().getStringExtra(StringTable.decodeWithKey(-15756059936489L));
            getIntent().getStringExtra(StringTable.decodeWithKey(-15773239805673L));
        }
        // Only a licensed start reaches ad initialisation, and fetchConfig is chained off its
        // completion, so the config request waits until the ads SDK reports ready; otherwise the
        // splash closes without navigating.
        if (this.licensed.booleanValue()) {
            new Handler();
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    ActivitySplash.this.fetchConfig();
                }
            });
            return;
        }
        finish();
    }

    /**
     * Enqueues the config request asynchronously. On failure only a toast is shown and the splash
     * stays open; any response finishes the splash, whether or not a body came back.
     */
    public final void fetchConfig() {
        ApiClient.createService().getData().enqueue(new Callback<CallbackData>() {
            @Override
            public void onFailure(Call<CallbackData> call, Throwable th) {
                // The duration argument 1 is Toast.LENGTH_LONG.
                Toast.makeText(ActivitySplash.this, StringTable.decodeWithKey(-15365217912553L), 1).show();
            }

            @Override
            public void onResponse(Call<CallbackData> call, Response<CallbackData> response) {
                CallbackData body = response.body();
                // Retrofit gives a null body for unsuccessful responses, so that case shows a
                // toast instead of opening MainActivity.
                if (body != null) {
                    ActivitySplash.this.adsTable = body.tabela_ads;
                    ActivitySplash.this.updateTable = body.tabela_update;
                    ActivitySplash.this.updateUrl = body.url_update;
                    Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                    // The fields are filled first and then copied into the extras, so MainActivity
                    // gets the ad table, update table and update URL under their own keys.
                    intent.putExtra(StringTable.decodeWithKey(-22228575651561L), ActivitySplash.this.adsTable);
                    intent.putExtra(StringTable.decodeWithKey(-22168446109417L), ActivitySplash.this.updateTable);
                    intent.putExtra(StringTable.decodeWithKey(-22258640422633L), ActivitySplash.this.updateUrl);
                    ActivitySplash.this.startActivity(intent);
                } else {
                    Toast.makeText(ActivitySplash.this, StringTable.decodeWithKey(-15309383337705L), 1).show();
                }
                ActivitySplash.this.finish();
            }
        });
    }

    /**
     * Sets up PiracyChecker to accept only installs from Google Play and records its verdict in
     * licensed; a failing verdict also finishes the activity.
     */
    public void checkPiracy(Activity activity) {
        PiracyChecker piracyChecker = new PiracyChecker(activity);
        piracyChecker.enableInstallerId(InstallerID.GOOGLE_PLAY);
        piracyChecker.callback(new PiracyCheckerCallback() {
            @Override
            public void allow() {
                ActivitySplash.this.licensed = true;
            }

            @Override
            public void doNotAllow(PiracyCheckerError piracyCheckerError, PirateApp pirateApp) {
                ActivitySplash.this.finish();
                ActivitySplash.this.licensed = false;
            }
        });
        piracyChecker.start();
    }
}
