package com.briritia.tv.alb.activities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.briritia.tv.alb.R;
import com.briritia.tv.alb.callbacks.CallbackUser;
import com.briritia.tv.alb.models.User;
import com.briritia.tv.alb.utils.GDPR;
import com.briritia.tv.alb.utils.HttpTask;
import com.briritia.tv.alb.utils.NetworkCheck;
import com.briritia.tv.alb.utils.Tools;

import app.api.ApiClient;
import fragments.MainFragment;
import app.text.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.fragment.app.FragmentTransaction;

public class MainActivity extends AppCompatActivity {

    static {
        StringTable.decodeWithKey(-27094773597929L);
    }
    static {
        StringTable.decodeWithKey(-27176377976553L);
    }

    /**
     * Set by checkUser to the enqueued user lookup; its callback checks isCanceled on this call to
     * tell a cancelled request from a real failure.
     */
    public Call<CallbackUser> userCall = null;
    /**
     * Secure-settings id read in onCreate; checkUser sends it quoted and compares it with the
     * server's unique id, and both HTTP senders post it unquoted.
     */
    public String androidId;
    /**
     * Launch extras. pendingUrl is opened by the update dialog's button, extraValue decides
     * whether the popup ad shows, and updateVersion is compared with R.string.version.
     */
    public String pendingUrl, extraValue, updateVersion;
    public SharedPreferences prefs;
    public User user;
    public BroadcastReceiver dialogReceiver;
    /**
     * Time in ms of the last back press that showed the exit toast. While it is 0, current time
     * minus 0 exceeds 2000, so the first press only shows the toast.
     */
    public long lastBackPressTime = 0;
    public static String logTag = StringTable.decodeWithKey(-27240802485993L);
    /**
     * Static, so every MainActivity instance in the process shares it; it is written to and read
     * from the instance-state bundle under the same key.
     */
    public static int currentIndex;
    /**
     * playerDialog is rebuilt each time the player menu item is chosen; popupDialog is built by
     * showPopupAd and dismissed by its timer, its ad listener or onDestroy.
     */
    public Dialog playerDialog, popupDialog;
    public View contentView;
    public RadioButton internalRadio, externalRadio, wuffyRadio;
    /**
     * Holds the last value read by isInternalSelected or isWuffySelected; each call overwrites it.
     */
    public Boolean cachedBoolean;
    public Button registerButton;
    public AlertDialog alertDialog;
    public NativeExpressAdView nativeAdView;
    public VideoController videoController;
    public AdView bannerAdView;
    /**
     * Static accessor the banner listener uses to reach the ad view of the given activity.
     */
    public static AdView getBannerAdView(MainActivity activity) {
        return activity.bannerAdView;
    }

    /**
     * Static bridge called from checkUser's callback when the server's token or device id differs
     * from the local ones.
     */
    public static void onTokenMismatch(MainActivity activity) {
        activity.sendTokenUpdate();
    }

    /**
     * Static bridge called from checkUser's callback when the lookup fails or returns no accepted
     * status.
     */
    public static void onUserCheckFailed(MainActivity activity) {
        activity.sendDeviceInfoIfConnected();
    }

    public static String getLogTag() {
        return logTag;
    }


    public static String getVersionLabel() {
        String label = StringTable.decodeWithKey(-26656686933737L);
        // The release string is cleaned by a regex replacement and then parsed. It must parse as a
        // double, or parseDouble throws NumberFormatException.
        double release = Double.parseDouble(Build.VERSION.RELEASE.replaceAll(StringTable.decodeWithKey(-26575082555113L), StringTable.decodeWithKey(-26643802031849L)));
        // Ranges are tested in order, so the first matching branch wins. For example, 7.1 fails
        // the first four tests and takes the below-8 label. 4.0 is not at least 4.1 but is below
        // 5, so it shares the label of 4.4. A release of 9 or higher keeps the starting label.
        if (release >= 4.1 && release < 4.4) {
            label = StringTable.decodeWithKey(-26708226541289L);
        } else if (release < 5) {
            label = StringTable.decodeWithKey(-26755471181545L);
        } else if (release < 6) {
            label = StringTable.decodeWithKey(-26789830919913L);
        } else if (release < 7) {
            label = StringTable.decodeWithKey(-26828485625577L);
        } else if (release < 8) {
            label = StringTable.decodeWithKey(-26880025233129L);
        } else if (release < 9) {
            label = StringTable.decodeWithKey(-26910090004201L);
        }
        return label;
    }

    /**
     * Two back presses within 2000 ms exit. Suppose a first press at t=10000 toasts and records
     * that time. A press at 11500 differs by 1500, so finishAffinity closes the task's activities
     * and System.exit(0) ends the process. A press at 12500 would instead toast again and restart
     * the window.
     */
    public void exitOnDoubleBack() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // If the navigation drawer is open, hide the drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            exitOnDoubleBack();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        // updateVersion must be read before showUpdateDialog, which compares it with
        // R.string.version straight away and needs it non-null.
        updateVersion = intent.getStringExtra(StringTable.decodeWithKey(-22168446109417L));
        showUpdateDialog(); // Show our update dialog

        // pendingUrl is assigned after the update dialog is built, but its button reads the field
        // only when tapped, by which time the value is in place.
        extraValue = intent.getStringExtra(StringTable.decodeWithKey(-22228575651561L));
        pendingUrl = intent.getStringExtra(StringTable.decodeWithKey(-22258640422633L));
        // extraValue must be present; the popup ad opens only when it contains the given marker.
        if (extraValue.contains(StringTable.decodeWithKey(-22305885062889L))) {
            showPopupAd();
        }
        // prefs and androidId must be set before checkUser runs at the end of onCreate, because
        // its callback and both senders read them.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        androidId = Settings.Secure.getString(getContentResolver(), StringTable.decodeWithKey(-22314474997481L));
        Log.d(StringTable.decodeWithKey(-22361719637737L), StringTable.decodeWithKey(-22378899506921L));
        contentView = findViewById(android.R.id.content);
        initBannerAd();
        // The shared index starts at 0, or at what onSaveInstanceState wrote into the bundle; a
        // restored activity already holds its MainFragment.
        currentIndex = savedInstanceState == null ? 0 : savedInstanceState.getInt(StringTable.decodeWithKey(-23280842639081L));
        // commit is reached on both paths; when restoring, the transaction carries no add.
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState == null) tx.add(R.id.fragment_container, new MainFragment(), StringTable.decodeWithKey(-22572173035241L));
        tx.commit();

        // Built here but registered only in onResume, which always follows onCreate, so the field
        // is non-null when registered.
        dialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the first of the two actions registered in onResume passes this test;
                // intents with the other action arrive here and show nothing.
                if (intent.getAction().equals(StringTable.decodeWithKey(-26931564840681L))) {
                    final String type = intent.getStringExtra(StringTable.decodeWithKey(-18032392603369L));
                    String title = intent.getStringExtra(StringTable.decodeWithKey(-18045277505257L));
                    final String content = intent.getStringExtra(StringTable.decodeWithKey(-18071047309033L));
                    intent.getStringExtra(StringTable.decodeWithKey(-18105407047401L));

                    LayoutInflater in = LayoutInflater.from(MainActivity.this);
                    View v = in.inflate(R.layout.custom_dialog, null);
                    final AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setView(v);

                    TextView titleText = v.findViewById(R.id.title);
                    TextView dialogText = v.findViewById(R.id.message);
                    // Without a type extra, no dialog is shown.
                    if (type != null) {
                        // A type equal to the given marker gets a single OK button. Any other type
                        // gets read-more and dismiss buttons, and both only close the dialog
                        // because the read-more listener has an empty body. The content is
                        // rendered as HTML in both cases.
                        boolean plainMessage = type.equals(StringTable.decodeWithKey(-18148356720361L));
                        titleText.setText(title);
                        if (plainMessage) {
                            dialogText.setText(Html.fromHtml(content));
                            alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.option_ok), null);
                        } else {
                            dialogText.setText(Html.fromHtml(content));
                            alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.option_read_more), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                            alert.setNegativeButton(MainActivity.this.getResources().getString(R.string.option_dismis), null);
                        }
                        // Not cancelable, so back or an outside touch leaves it open; only its
                        // buttons close it.
                        alert.setCancelable(false);
                        alert.show();
                    }
                }
            }
        };


        String launchExtra = getIntent().getStringExtra(StringTable.decodeWithKey(-22653777413865L));
        // The extra is only logged when it equals the given value and has no other effect.
        if ((launchExtra != null) && launchExtra.equals(StringTable.decodeWithKey(-22666662315753L))) {
            Log.d(StringTable.decodeWithKey(-22675252250345L), launchExtra);
        }
        // Consent is updated before checkUser, which is left last so every field it needs is
        // already set.
        GDPR.updateConsentStatus(this);
        checkUser();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.search:
                startActivity(new Intent(getApplicationContext(), ActivitySearch.class));
                return true;

            case R.id.player:
                // Get the correct layout and display as dialog
                LayoutInflater in = LayoutInflater.from(this);
                View v = in.inflate(R.layout.custom_dialog, null);
                // Set the custom layout as alert dialog view
                playerDialog = new Dialog(this, R.style.CustomAlertDialog);
                playerDialog.setContentView(v);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(playerDialog.getWindow().getAttributes());
                playerDialog.getWindow().setAttributes(params);

                internalRadio = v.findViewById(R.id.checkBoxinternal);
                externalRadio = v.findViewById(R.id.checkBoxexternal);
                wuffyRadio = v.findViewById(R.id.checkBoxwuffy);

                // The radio is chosen from preferences. The internal flag defaults to true when
                // unset, so a fresh install shows internal. Otherwise the wuffy flag (also
                // defaulting to true) is checked, else external. Example: internal=false and
                // wuffy=false gives external.
                boolean internal = isInternalSelected();
                if (internal) {
                    internalRadio.setChecked(true);
                } else if (isWuffySelected()) {
                    wuffyRadio.setChecked(true);
                } else {
                    externalRadio.setChecked(true);
                }
                // Unchecks the other two so only the chosen radio shows as checked.
                if (internalRadio.isChecked()) {
                    externalRadio.setChecked(false);
                    wuffyRadio.setChecked(false);
                } else if (externalRadio.isChecked()) {
                    wuffyRadio.setChecked(false);
                    internalRadio.setChecked(false);
                } else if (wuffyRadio.isChecked()) {
                    internalRadio.setChecked(false);
                    externalRadio.setChecked(false);
                }

                // Each radio writes all three flags in one edit, one true and two false, so the
                // getters read a single choice next time. apply() saves in the background.
                internalRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor = getSharedPreferences(StringTable.decodeWithKey(-9725925852905L), 0).edit();
                        editor.putBoolean(StringTable.decodeWithKey(-9760285591273L), true);
                        editor.putBoolean(StringTable.decodeWithKey(-4477475817193L), false);
                        editor.putBoolean(StringTable.decodeWithKey(-9859069839081L), false);
                        editor.apply();
                    }
                });

                externalRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor = getSharedPreferences(StringTable.decodeWithKey(-9725925852905L), 0).edit();
                        editor.putBoolean(StringTable.decodeWithKey(-9760285591273L), false);
                        editor.putBoolean(StringTable.decodeWithKey(-4477475817193L), true);
                        editor.putBoolean(StringTable.decodeWithKey(-9859069839081L), false);
                        editor.apply();
                    }
                });

                wuffyRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor editor = getSharedPreferences(StringTable.decodeWithKey(-9725925852905L), 0).edit();
                        editor.putBoolean(StringTable.decodeWithKey(-9760285591273L), false);
                        editor.putBoolean(StringTable.decodeWithKey(-4477475817193L), false);
                        editor.putBoolean(StringTable.decodeWithKey(-9859069839081L), true);
                        editor.apply();
                    }
                });

                registerButton = v.findViewById(R.id.regjistrro_btn);
                // Closing is all this button does; the choice was already saved by the radio
                // clicks.
                registerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playerDialog.dismiss();

                    }
                });
                playerDialog.show();
                return true;

            case R.id.shperndaj:
            case R.id.drawer_share:
                // Share the app
                android.text.Html.fromHtml(getResources().getString(R.string.app_name)).toString();
                android.text.Html.fromHtml(getResources().getString(R.string.share_content)).toString();

                // The share intent is built entirely from resolved strings and started directly,
                // without a chooser.
                Intent shareIntent = new Intent();
                shareIntent.setAction(StringTable.decodeWithKey(-23345267148521L));
                shareIntent.putExtra(StringTable.decodeWithKey(-23461231265513L), StringTable.decodeWithKey(-23585785317097L));
                shareIntent.putExtra(StringTable.decodeWithKey(-23650209826537L), StringTable.decodeWithKey(-23761878976233L));
                shareIntent.setType(StringTable.decodeWithKey(-24075411588841L));
                startActivity(shareIntent);
                return true;

            case R.id.drawer_rate:
                final String appName = getPackageName();
                // Tries the first intent with the package name appended. If no activity handles
                // it, ActivityNotFoundException triggers the second intent, whose start is not
                // caught.
                try {
                    startActivity(new Intent(StringTable.decodeWithKey(-24122656229097L), Uri.parse(StringTable.decodeWithKey(-24238620346089L) + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(StringTable.decodeWithKey(-24328814659305L),
                            Uri.parse(StringTable.decodeWithKey(-24444778776297L) + appName)));
                }
                return true;

            case R.id.copyright:
                AlertDialog.Builder alertCopyright = new AlertDialog.Builder(this);
                alertCopyright.setTitle(getResources().getString(R.string.copyright_oni));
                alertCopyright.setCancelable(false);
                alertCopyright.setMessage(getResources().getString(R.string.copyright_msg));
                alertCopyright.setNegativeButton(getResources().getString(R.string.option_close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancels through the field that show() set below, which holds this same
                        // dialog.
                        alertDialog.cancel();
                    }
                });
                alertDialog = alertCopyright.show();
                return true;

            case R.id.drawer_more:
                final PackageManager pm = getPackageManager();
                AlertDialog.Builder alertMore = new AlertDialog.Builder(this);
                alertMore.setTitle(getResources().getString(R.string.developedby));
                alertMore.setCancelable(false);
                alertMore.setMessage(getResources().getString(R.string.developer_msg));
                alertMore.setPositiveButton(getResources().getString(R.string.contact), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent contactIntent = new Intent(StringTable.decodeWithKey(-18371695019753L));
                        Intent queryIntent = new Intent(StringTable.decodeWithKey(-18487659136745L));
                        queryIntent.setType(StringTable.decodeWithKey(-18603623253737L));
                        // Scans activities that answer the query intent. Each package whose name
                        // contains the marker retargets contactIntent to that activity with
                        // recipient, type, subject and text. With several matches the last one
                        // wins; with none, the intent keeps only its constructor action.
                        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(queryIntent, 0);
                        for (int i = 0; i < resolveInfos.size(); i++) {
                            ResolveInfo resolveInfo = resolveInfos.get(i);
                            String packageName = resolveInfo.activityInfo.packageName;
                            if (packageName.contains(StringTable.decodeWithKey(-18620803122921L))) {
                                contactIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                                contactIntent.setAction(StringTable.decodeWithKey(-18668047763177L));
                                contactIntent.putExtra(StringTable.decodeWithKey(-18784011880169L), new String[]{StringTable.decodeWithKey(-18899975997161L)});
                                contactIntent.setType(StringTable.decodeWithKey(-18985875343081L));
                                contactIntent.putExtra(StringTable.decodeWithKey(-19050299852521L), StringTable.decodeWithKey(-19161969002217L));
                                contactIntent.putExtra(StringTable.decodeWithKey(-19269343184617L), StringTable.decodeWithKey(-19393897236201L));

                            }
                        }
                        startActivity(contactIntent);
                    }
                });

                alertMore.setNegativeButton(getResources().getString(R.string.option_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.cancel();
                    }
                });

                alertDialog = alertMore.show();
                return true;

            case R.id.feedback:
                final PackageManager pacm = getPackageManager();
                AlertDialog.Builder alertfeedback = new AlertDialog.Builder(this);
                alertfeedback.setTitle(getResources().getString(R.string.feedback));
                alertfeedback.setCancelable(false);
                alertfeedback.setMessage(getResources().getString(R.string.feedback_msg));
                alertfeedback.setPositiveButton(getResources().getString(R.string.feedback_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent feedbackIntent = new Intent(StringTable.decodeWithKey(-19471206647529L));
                        Intent feedbackQuery = new Intent(StringTable.decodeWithKey(-19587170764521L));
                        feedbackQuery.setType(StringTable.decodeWithKey(-19703134881513L));
                        // Same selection as the contact item: the last matching package wins, and
                        // with no match the intent keeps only its constructor action.
                        List<ResolveInfo> resolveInfo = pacm.queryIntentActivities(feedbackQuery, 0);
                        for (int i = 0; i < resolveInfo.size(); i++) {
                            ResolveInfo resolvedInfo = resolveInfo.get(i);
                            String packageName = resolvedInfo.activityInfo.packageName;
                            if (packageName.contains(StringTable.decodeWithKey(-19720314750697L))) {
                                feedbackIntent.setComponent(new ComponentName(resolvedInfo.activityInfo.packageName, resolvedInfo.activityInfo.name));
                                feedbackIntent.setAction(StringTable.decodeWithKey(-19767559390953L));
                                feedbackIntent.putExtra(StringTable.decodeWithKey(-19883523507945L), new String[]{StringTable.decodeWithKey(-19999487624937L)});
                                feedbackIntent.setType(StringTable.decodeWithKey(-20081092003561L));
                                feedbackIntent.putExtra(StringTable.decodeWithKey(-20145516513001L), StringTable.decodeWithKey(-20257185662697L));
                                feedbackIntent.putExtra(StringTable.decodeWithKey(-20261480629993L), StringTable.decodeWithKey(-20386034681577L));
                            }
                        }
                        startActivity(feedbackIntent);
                    }
                });
                alertfeedback.setNegativeButton(getResources().getString(R.string.option_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.cancel();
                    }
                });
                alertDialog = alertfeedback.show();
                return true;
        }

        // Unhandled ids fall through to the framework.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pairs with onResume so message dialogs appear only while in the foreground.
        // LocalBroadcastManager removes every filter registered for this receiver in one call.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dialogReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A popup still showing would leak its window; its timers then find it already dismissed.
        if (popupDialog != null) popupDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver is registered under two filters, and each resume adds both again after
        // onPause removed them.
        LocalBroadcastManager.getInstance(this).registerReceiver(dialogReceiver, new IntentFilter(StringTable.decodeWithKey(-26931564840681L)));
        LocalBroadcastManager.getInstance(this).registerReceiver(dialogReceiver, new IntentFilter(StringTable.decodeWithKey(-27021759153897L)));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the key that onCreate reads back.
        bundle.putInt(StringTable.decodeWithKey(-23280842639081L), currentIndex);
    }

    public final Boolean isInternalSelected() {
        // Reads the internal flag from the named preference file, defaulting to true when it was
        // never written.
        SharedPreferences settings = getSharedPreferences(StringTable.decodeWithKey(-9725925852905L), 0);
        cachedBoolean = settings.getBoolean(StringTable.decodeWithKey(-9760285591273L), true);
        return cachedBoolean;
    }

    public final Boolean isWuffySelected() {
        SharedPreferences settingswuffy = getSharedPreferences(StringTable.decodeWithKey(-9725925852905L), 0);
        // Also defaults to true, but the player dialog consults it only after the internal flag
        // read false.
        cachedBoolean = settingswuffy.getBoolean(StringTable.decodeWithKey(-9859069839081L), true);
        return cachedBoolean;
    }

    public void initBannerAd() {
        bannerAdView = findViewById(R.id.adView);
        AdRequest adRequest = Tools.getAdRequest(this);
        // The banner starts loading before its listener is attached. Failure hides the view with
        // GONE so it takes no space; a successful load shows it.
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                getBannerAdView(MainActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                getBannerAdView(MainActivity.this).setVisibility(View.VISIBLE);

            }
        });
    }

    public final void sendDeviceInfoIfConnected() {
        // Without a connection, a toast is shown and nothing is sent.
        if (NetworkCheck.isConnect(this)) {
            sendDeviceInfo();
        } else {
            String message = getString(R.string.no_internet_text);
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void checkUser() {
        // The id is wrapped in double quotes before sending; abc123 becomes "abc123" with the
        // quotes included.
        String token = "\"" + androidId + "\"";

        userCall = ApiClient.createService().getUserToken(token);
        // Retrofit delivers these callbacks on the Android main thread, so they can read prefs and
        // touch the UI.
        userCall.enqueue(new Callback<CallbackUser>() {
            @Override
            public void onResponse(Call<CallbackUser> call, Response<CallbackUser> response) {
                CallbackUser user_response = response.body();
                // A null body or any other status goes to the failure path, which re-sends device
                // info.
                if ((user_response != null) && user_response.status.equals(StringTable.decodeWithKey(-20751106901737L))) {
                    user = user_response.response;
                    String app_token = user.user_android_token;
                    String unique_id = user.user_unique_id;

                    // Both the stored token preference and the returned unique id must match. On a
                    // match only a log line is written and nothing is sent.
                    if (app_token.equals(prefs.getString(StringTable.decodeWithKey(-20763991803625L), null)) && unique_id.equals(androidId)) {
                        Log.d(StringTable.decodeWithKey(-20806941476585L), StringTable.decodeWithKey(-20832711280361L));
                    } else {
                        // stored token or device id differs, send them again
                        onTokenMismatch(MainActivity.this);
                    }
                } else {
                    onUserCheckFailed(MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<CallbackUser> call, Throwable t) {
                // A cancelled call is ignored; only other failures re-send device info.
                if (!call.isCanceled()) {
                    onUserCheckFailed(MainActivity.this);
                }
            }


        });

    }

    public final void sendDeviceInfo() {
        Log.d(StringTable.decodeWithKey(-24827030865641L), StringTable.decodeWithKey(-24869980538601L));
        // Nothing is sent unless a token is stored in the default preferences.
        String token = prefs.getString(StringTable.decodeWithKey(-24968764786409L), null);
        String constValue = StringTable.decodeWithKey(-25011714459369L);
        // Label, separator and raw release joined; for example, a 7.1 device gets the below-8
        // label followed by the separator and "7.1".
        String deviceVersion = getVersionLabel() + StringTable.decodeWithKey(-25058959099625L) + Build.VERSION.RELEASE;
        String deviceName = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;

        if (token != null) {
            // Initial capacity 1; the list grows to hold the six pairs.
            List nameValuePairs = new ArrayList<>(1);
            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-25067549034217L), token));
            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-25149153412841L), androidId));

            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-25213577922281L), constValue));
            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-25286592366313L), deviceVersion));
            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-25355311843049L), deviceName));
            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-25432621254377L), manufacturer));

            boolean isCache = false;
            // Handed to HttpTask with a null first argument, this activity, the endpoint string,
            // the pairs and false; execute() starts it.
            HttpTask task = new HttpTask(null, this, StringTable.decodeWithKey(-25539995436777L), nameValuePairs, isCache);
            task.execute();
            Log.d(StringTable.decodeWithKey(-25814873343721L), token + StringTable.decodeWithKey(-25883592820457L) + androidId);
        }
    }

    public final void showPopupAd() {


        // Get the correct layout and display as dialog
        LayoutInflater in = LayoutInflater.from(this);
        View v = in.inflate(R.layout.activity_pop, null);

        // Set the custom layout as alert dialog view
        popupDialog = new Dialog(this, R.style.CustomAlertDialog);
        popupDialog.setContentView(v);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(popupDialog.getWindow().getAttributes());
        popupDialog.getWindow().setAttributes(params);
        final TextView counter = v.findViewById(R.id.counttime);
        // Counts down 40000 ms in 1000 ms ticks. Each tick shows the prefix plus whole seconds
        // left, so 25400 ms shows 25. onFinish replaces it with the final text.
        new CountDownTimer(40000, 1000) {

            public void onTick(long millisUntilFinished) {
                counter.setText(StringTable.decodeWithKey(-21056049579753L) + millisUntilFinished / 1000);
            }

            public void onFinish() {
                counter.setText(StringTable.decodeWithKey(-21167718729449L));
            }
        }.start();
        nativeAdView = v.findViewById(R.id.adView);
        // Any video in the native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        nativeAdView.setVideoOptions(videoOptions);
        videoController = nativeAdView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(getLogTag(), StringTable.decodeWithKey(-21206373435113L));
                super.onVideoEnd();
            }
        });
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only logs whether the loaded ad carries video.
                if (videoController.hasVideoContent()) {
                    Log.d(getLogTag(), StringTable.decodeWithKey(-21326632519401L));
                } else {
                    Log.d(getLogTag(), StringTable.decodeWithKey(-21515611080425L));
                }


            }
        });
        popupDialog.show();
        // Fires once after 40000 ms, the countdown's length, to dismiss the popup, then cancels
        // the Timer so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                popupDialog.dismiss();
                timer.cancel();
            }
        }, 40000L);

        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                popupDialog.dismiss();
                super.onAdClosed();
            }
        });
        nativeAdView.loadAd(new AdRequest.Builder().build());
        // The dialog cannot be closed by back or by an outside touch, leaving only the timer and
        // the ad listener (or onDestroy) to dismiss it.
        popupDialog.setCancelable(false);
        popupDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Shown only when updateVersion does not contain the R.string.version text. It is not
     * cancelable and has a single button, which opens pendingUrl with an intent and finishes this
     * activity.
     */
    public final void showUpdateDialog() {

        AlertDialog.Builder alertupdates = new AlertDialog.Builder(this);
        alertupdates.setTitle(StringTable.decodeWithKey(-22713906956009L));
        alertupdates.setMessage(StringTable.decodeWithKey(-22743971727081L));
        alertupdates.setIcon(R.drawable.ic_system_update_alt_black_24dp);
        alertupdates.setCancelable(false);
        alertupdates.setPositiveButton(StringTable.decodeWithKey(-23250777868009L), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(StringTable.decodeWithKey(-20940085462761L), Uri.parse(pendingUrl)));
                finish();
            }
        });

        if (!(updateVersion.contains(getString(R.string.version)))) {
            alertupdates.show();
        }

    }

    public final void sendTokenUpdate() {
        Log.d(StringTable.decodeWithKey(-25892182755049L), StringTable.decodeWithKey(-25935132428009L));
        // The counterpart of sendDeviceInfo with only two pairs, token and androidId; nothing is
        // sent when no token is stored.
        String token = prefs.getString(StringTable.decodeWithKey(-26042506610409L), null);

        if (token != null) {
            List nameValuePairs = new ArrayList<>(1);
            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-26085456283369L), token));
            nameValuePairs.add(new BasicNameValuePair(StringTable.decodeWithKey(-26167060661993L), androidId));

            boolean isCache = false;
            HttpTask task = new HttpTask(null, this, StringTable.decodeWithKey(-26231485171433L), nameValuePairs, isCache);
            task.execute();
            Log.d(StringTable.decodeWithKey(-26497773143785L), token + StringTable.decodeWithKey(-26566492620521L) + androidId);

        }
    }

}
