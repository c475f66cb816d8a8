/*
 * Shows the channels of one category, passed in as a serialized extra, in a three-column grid.
 * Pages of 15 come from the API service and are appended through the adapter, with
 * swipe-to-refresh and load-more. Startup shows a non-cancelable loading dialog, requests a
 * user-agent string, loads a banner ad and checks nine package names, showing a blocking dialog
 * for each one present. A tapped channel opens in ActivityTvScreen or in an external player app,
 * chosen from three shared-preference flags that the player chooser writes. loadPage,
 * fetchChannels, insertChannels and showLoadError share currentPage, totalCount, categoryCall and
 * handler. A local broadcast receiver, registered in onResume and removed in onPause, shows
 * incoming messages as dialogs.
 */
package com.briritia.tv.alb.activities;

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
import android.os.Bundle;
import android.os.Handler;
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
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.briritia.tv.alb.R;
import com.briritia.tv.alb.adapters.AdapterChannel;
import com.briritia.tv.alb.callbacks.CallBackUserAgent;
import com.briritia.tv.alb.callbacks.CallbackDetailCategory;
import com.briritia.tv.alb.models.Category;
import com.briritia.tv.alb.models.Channel;
import com.briritia.tv.alb.utils.NetworkCheck;
import com.briritia.tv.alb.utils.SpacesItemDecoration;
import com.briritia.tv.alb.utils.Tools;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDetailCategory extends AppCompatActivity {

    public View contentView;


    /**
     * Built at the end of onCreate and registered in onResume. onResume always runs after
     * onCreate, so the receiver exists by the time it is registered.
     */
    public BroadcastReceiver messageReceiver;

    public AlertDialog menuDialog;
    /**
     * Rebuilt each time the player chooser opens, from the options menu or from the install
     * dialog's negative button. The chooser's button dismisses the instance stored here, which is
     * the one built last.
     */
    public Dialog playerDialog;


    /**
     * The three radio buttons belong to the chooser layout and are reassigned on every rebuild.
     * Each click listener writes all three preference flags together, so after any click exactly
     * one flag is true.
     */
    public RadioButton internalRadio;
    public RadioButton externalRadio;
    public RadioButton wuffyRadio;
    /**
     * Overwritten by both readInternalPreference and readWuffyPreference. After either call it
     * holds whichever flag was read last, not always the internal one.
     */
    public Boolean internalPreference;

    public Button registerButton;


    public RecyclerView recyclerView;
    public AdapterChannel adapter;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * The most recent page request. Refresh and onDestroy cancel it only once it has been
     * executed, and fetchChannels ignores the failure callback of a cancelled call.
     */
    public Call<CallbackDetailCategory> categoryCall = null;
    /**
     * Runs the delayed fetches of loadPage; a refresh or onDestroy removes the ones still pending.
     */
    public final Handler handler = new Handler();
    public Category category;
    public AdView adView;

    /**
     * Server total for the category, set on every successful page. The load-more listener keeps
     * asking for pages only while this exceeds the adapter's item count.
     */
    public int totalCount = 0;
    /**
     * Written only by showLoadError, which records the page that failed so the retry button
     * reloads that same page. The load-more listener has a parameter of the same name and does not
     * read this field.
     */
    public int currentPage = 0;

    /**
     * Starting value until fetchUserAgent succeeds and replaces it with the server's string.
     * Channels tapped before that response arrives get this starting value.
     */
    public String userAgent = n3.a.a(-8205507430121L);

    public Call<CallBackUserAgent> userAgentCall = null;
    /**
     * Shown by createLoadingDialog at the start of onCreate, and dismissed in every outcome of
     * fetchUserAgent: success, error response or failure.
     */
    public AlertDialog loadingDialog;
    public Boolean userAgentLoaded;





    /**
     * Set by showConfirmDialog, so that dialog's only button can dismiss it.
     */
    public AlertDialog confirmDialog;




    /**
     * Called when an external player's launch intent can't be built or started. The positive
     * button starts an activity for a URI made of a fixed prefix plus pack. The negative button
     * opens the player chooser, so the user can switch players, and then dismisses this dialog.
     */
    public void showInstallDialog(final String name, final String pack) {
        final AlertDialog.Builder result = new AlertDialog.Builder(this);
        result.setIcon(android.R.drawable.ic_delete);
        result.setTitle(getResources().getString(R.string.msg_notinstalled));
        result.setCancelable(false);
        // The name appears twice in the message, joined with fixed text before, between and after.
        result.setMessage(name + n3.a.a(-9498292586217L) + name + n3.a.a(-9631436572393L));
        result.setPositiveButton(getResources().getString(R.string.intall), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The URI is the fixed prefix followed directly by the package name. For pack
                // "a.b" it is the prefix plus "a.b", with no separator added here.
                Intent marketIntent = new Intent(n3.a.a(-5022936663785L), Uri.parse(n3.a.a(-5138900780777L) + pack));
                startActivity(marketIntent);
            }
        });

        result.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same chooser as the options menu's player item, built again here. A change to
                // one copy has to be mirrored in the other.
                View view = LayoutInflater.from(ActivityDetailCategory.this).inflate(R.layout.custom_dialog, null);
                playerDialog = new Dialog(ActivityDetailCategory.this, R.style.CustomAlertDialog);
                playerDialog.setContentView(view);


                // Copies the window's own attributes and sets them back, so the dialog window
                // keeps the attributes it was created with.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(playerDialog.getWindow().getAttributes());

                playerDialog.getWindow().setAttributes(layoutParams);

                internalRadio = (RadioButton) view.findViewById(R.id.checkBoxinternal);
                externalRadio = (RadioButton) view.findViewById(R.id.checkBoxexternal);
                wuffyRadio = (RadioButton) view.findViewById(R.id.checkBoxwuffy);

                // Preselection order: internal first, then wuffy, else external. A missing
                // internal key reads as true, so before any choice has been saved, internal is
                // preselected.
                if (readInternalPreference()) {

                    internalRadio.setChecked(true);

                } else if (readWuffyPreference()){
                    wuffyRadio.setChecked(true);
                } else {
                    externalRadio.setChecked(true);
                }
                // Whichever button the preselection checked, this leaves the other two unchecked.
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

                internalRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once. The next readInternalPreference or
                        // readWuffyPreference, for example in onItemClick, therefore sees this
                        // choice straight away.
                        SharedPreferences.Editor sharedPreferences = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE).edit();
                        sharedPreferences.putBoolean(n3.a.a(-9760285591273L), true);
                        sharedPreferences.putBoolean(n3.a.a(-4477475817193L), false);
                        sharedPreferences.putBoolean(n3.a.a(-9859069839081L), false);
                        sharedPreferences.apply();
                    }
                });

                externalRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor sharedPreferences = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE).edit();
                        sharedPreferences.putBoolean(n3.a.a(-9760285591273L), false);
                        sharedPreferences.putBoolean(n3.a.a(-4477475817193L), true);
                        sharedPreferences.putBoolean(n3.a.a(-9859069839081L), false);
                        sharedPreferences.apply();
                    }
                });
                wuffyRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor sharedPreferences = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE).edit();
                        sharedPreferences.putBoolean(n3.a.a(-9760285591273L), false);
                        sharedPreferences.putBoolean(n3.a.a(-4477475817193L), false);
                        sharedPreferences.putBoolean(n3.a.a(-9859069839081L), true);
                        sharedPreferences.apply();

                    }
                });

                // Only closes the chooser. The choice was already saved when a radio button was
                // clicked.
                registerButton = (Button) view.findViewById(R.id.regjistrro_btn);

                registerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playerDialog.dismiss();
                    }
                });
                playerDialog.show();
                // Dismisses the install dialog after the chooser is shown, so only the chooser
                // stays on screen.
                dialog.dismiss();
            }
        });
        result.show();
    }


    /**
     * Appends one page and stops the spinner. The empty check looks at this page's size only, not
     * the adapter total. A later page that returns no items therefore also switches to the empty
     * layout and hides the grid.
     */
    public final void insertChannels(List<Channel> channels) {
        adapter.insertData(channels);
        setRefreshing(false);
        if (channels.size() == 0) showEmptyState(true);
    }

    /**
     * Toggles between the grid and the empty layout. The message text is reset on every call,
     * including when hiding.
     */
    public final void showEmptyState(boolean empty) {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        TextView no_item_message = (TextView) findViewById(R.id.no_item_message);
        no_item_message.setText(R.string.no_post_found);
        if (empty) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles between the grid and the failure layout. The retry listener is reattached on every
     * call and reloads currentPage, which showLoadError sets before calling this with true.
     */
    public final void showErrorState(boolean error, String message) {
        View lyt_error = findViewById(R.id.lyt_failed);
        TextView failed_message = (TextView) findViewById(R.id.failed_message);
        failed_message.setText(message);

        if (error) {
            recyclerView.setVisibility(View.GONE);
            lyt_error.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_error.setVisibility(View.GONE);
        }

        Button failed_retry = (Button) findViewById(R.id.failed_retry);
        failed_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage(currentPage);
            }
        });

    }

    /**
     * Returns true when package info can be read. When the lookup throws, it returns false and
     * opens showInstallDialog with one of two fixed display names, picked by whether packageName
     * equals one specific name. The callers in onItemClick call it only from catch blocks and drop
     * the result, using it just for the dialog.
     */
    public final boolean isPackageInstalled(String packageName) {
        Log.i(n3.a.a(-9287839188713L), packageName);
        PackageManager pm = getPackageManager();
        boolean installed = true;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            String app_name = n3.a.a(packageName.equals(n3.a.a(-9330788861673L)) ? -9399508338409L : -9455342913257L);
            showInstallDialog(app_name, packageName);
        }
        return installed;
    }


    /**
     * Checks presence through getPackageGids, which throws NameNotFoundException for an unknown
     * package. Unlike isPackageInstalled, it shows no dialog and has no side effects.
     */
    public final boolean isPackageAvailable(String packageName, PackageManager pm) {

        try {
            pm.getPackageGids(packageName);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Turning the indicator off runs at once. Turning it on is posted to the layout's queue, so it
     * runs after the view's pending work, including when called from onCreate before the first
     * layout.
     */
    public final void setRefreshing(final boolean refreshing) {
        if (refreshing == false) {
            swipeRefresh.setRefreshing(refreshing);
        } else {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(refreshing);
                }
            });
        }
    }
    /**
     * Records the failed page for retry, clears the adapter's loading item and stops the spinner.
     * The message depends on connectivity: failed_text when connected, no_internet_text otherwise.
     */
    public final void showLoadError(int page) {
        currentPage = page;
        adapter.setLoaded();
        setRefreshing(false);
        String msg = getString(NetworkCheck.isConnect(getApplicationContext()) ? R.string.failed_text : R.string.no_internet_text);
        showErrorState(true, msg);
    }

    /**
     * Hides the error and empty layouts, then shows either the pull spinner (page 1) or the
     * adapter's loading item (later pages). The fetch itself is posted on handler after 250 ms, so
     * a refresh or onDestroy can remove it before it runs.
     */
    public final void loadPage(final int page) {
        showErrorState(false, n3.a.a(-11542697019113L));
        showEmptyState(false);
        if (page == 1) setRefreshing(true);
        else adapter.setLoading();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchChannels(page);
            }
        }, 250);
    }


    /**
     * Requests page number page with 15 items for category.cid and keeps the call in categoryCall
     * for cancellation. A body whose status matches the fixed value sets totalCount and appends
     * the posts. A null body or any other status goes to showLoadError. For example, if page 3
     * fails, currentPage becomes 3 and retry asks for page 3 again.
     */
    public final void fetchChannels(final int page) {
        categoryCall = ApiClient.createService().getCategoryPosts(category.cid, page, 15);
        categoryCall.enqueue(new Callback<CallbackDetailCategory>() {
            @Override
            public void onResponse(Call<CallbackDetailCategory> call, Response<CallbackDetailCategory> response) {
                CallbackDetailCategory resp = response.body();
                if (resp != null && resp.status.equals(n3.a.a(-8192622528233L))) {
                    totalCount = resp.count_total;
                    insertChannels(resp.posts);
                } else {
                    showLoadError(page);
                }
            }

            @Override
            public void onFailure(Call<CallbackDetailCategory> call, Throwable t) {
                // Cancelling the call from refresh or onDestroy also ends up here. Skipping
                // cancelled calls keeps an error layout from appearing for a request the activity
                // itself dropped.
                if (!call.isCanceled()) showLoadError(page);
            }
        });
    }


    /**
     * Non-cancelable, so it stays up until one of the fetchUserAgent callbacks dismisses it.
     */
    public final void createLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(n3.a.a(-10116767876841L));
        builder.setMessage(n3.a.a(-10164012517097L));
        builder.setCancelable(false);

        loadingDialog = builder.show();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);

        contentView = findViewById(android.R.id.content);
        createLoadingDialog();
        // The request is asynchronous. onCreate continues and the grid loads alongside, while the
        // user-agent response arrives later on the main thread.
        fetchUserAgent();
        setupAds();




        // Each of the nine names is looked up separately. Every one found gets its own dialog
        // below, so several can stack. builder.show does not block, so the rest of onCreate still
        // runs while they are shown.
        boolean bad_app1 = isPackageAvailable(n3.a.a(-8209802397417L), getPackageManager());
        boolean bad_app2 = isPackageAvailable(n3.a.a(-8321471547113L), getPackageManager());
        boolean bad_app3 = isPackageAvailable(n3.a.a(-8415960827625L), getPackageManager());
        boolean bad_app4 = isPackageAvailable(n3.a.a(-8527629977321L), getPackageManager());
        boolean bad_app5 = isPackageAvailable(n3.a.a(-8652184028905L), getPackageManager());
        boolean bad_app6 = isPackageAvailable(n3.a.a(-8781033047785L), getPackageManager());
        boolean bad_app7 = isPackageAvailable(n3.a.a(-8939946837737L), getPackageManager());
        boolean bad_app8 = isPackageAvailable(n3.a.a(-9034436118249L), getPackageManager());
        boolean bad_app9 = isPackageAvailable(n3.a.a(-9120335464169L), getPackageManager());

        // Dialogs are built from bad_app9 down to bad_app1, each with its own message string. All
        // are non-cancelable and have only one button.
        if (bad_app9) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh7));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish closes this activity, then System.exit(0) ends the whole process, so
                    // no other activity of the app stays open.
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }
        if (bad_app8) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh9));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }

        if (bad_app7) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh8));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }


        if (bad_app6) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh3));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }

        if (bad_app5) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh4));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }

        if (bad_app4) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh5));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }

        if (bad_app3) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh6));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }

        if (bad_app2) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidhH));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }

        if (bad_app1) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.notallowed);
            builder.setTitle(getResources().getString(R.string.msg_oops));
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.MosVidh));


            builder.setNegativeButton(getResources().getString(R.string.option_mbyll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityDetailCategory.this.finish();
                    System.exit(0);
                }
            });

            builder.show();

        }

        // The category must arrive as a Serializable extra under this key. fetchChannels reads
        // category.cid and setupToolbar reads category.category_name.
        category = (Category) getIntent().getSerializableExtra(n3.a.a(-9223414679273L));
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns. The adapter gets the RecyclerView too, which it uses for its load-more
        // callbacks.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(3, 4, true));
        recyclerView.setHasFixedSize(true);

        //set data and list adapter
        adapter = new AdapterChannel(this, recyclerView, new ArrayList<Channel>());
        recyclerView.setAdapter(adapter);

        // Each tap checks the channel URL for a marker. URLs that contain it use the userAgent
        // field. Others use the fixed value set in the else branch below. The player is then
        // chosen the same way in both branches: internal, then wuffy, then external.
        adapter.setOnItemClickListener(new AdapterChannel.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Channel obj, int position) {

                if (obj.channel_url.contains(n3.a.a(-2119894761L))) {
                    // The internal player is used only when a network is available. Both
                    // feature-check branches start ActivityTvScreen with the channel's name, image
                    // and URL, the user agent and a true flag; they differ only in the extra keys
                    // and the log line. Both return, so the confirm dialog is reached only without
                    // a network.
                    if (readInternalPreference()) {
                        if (NetworkCheck.isNetworkAvailable(ActivityDetailCategory.this)) {
                            if(getPackageManager().
                                    hasSystemFeature(n3.a.a(-45069567721L))){
                                Log.d(n3.a.a(-169623619305L), n3.a.a(-255522965225L));
                                Intent intent = new Intent(getApplicationContext(), ActivityTvScreen.class);

                                intent.putExtra(n3.a.a(-371487082217L), obj.channel_name);
                                intent.putExtra(n3.a.a(-392961918697L), obj.channel_image);
                                intent.putExtra(n3.a.a(-410141787881L), obj.channel_url);
                                intent.putExtra(n3.a.a(-427321657065L), userAgent);
                                intent.putExtra(n3.a.a(-474566297321L), true);
                                startActivity(intent);
                                return;
                            } else {

                                Intent intent = new Intent(getApplicationContext(), ActivityTvScreen.class);

                                intent.putExtra(n3.a.a(-491746166505L), obj.channel_name);
                                intent.putExtra(n3.a.a(-513221002985L), obj.channel_image);
                                intent.putExtra(n3.a.a(-530400872169L), obj.channel_url);
                                intent.putExtra(n3.a.a(-547580741353L), userAgent);
                                intent.putExtra(n3.a.a(-594825381609L), true);
                                startActivity(intent);
                                return;
                            }
                        }
                        // Reached only when the internal player is selected and NetworkCheck
                        // reports no network.
                        showConfirmDialog();
                    } else if (readWuffyPreference()) {
                        // getLaunchIntentForPackage returns null for a package without a launch
                        // intent, for example one that isn't installed. The following
                        // setDataAndType call then throws, and the catch opens the install dialog.
                        // setClassName also fixes the target component, so a missing activity
                        // fails in startActivity and ends in the same catch.
                        PackageManager manager = getPackageManager();
                        try {
                            Intent i = manager.getLaunchIntentForPackage(n3.a.a(-612005250793L));
                            i.setDataAndType(
                                    Uri.parse(obj.channel_url),
                                    n3.a.a(-680724727529L)
                            );
                            // Header name and value go in one array, passed as a single extra,
                            // with the value being the user agent.
                            String[] headers = {n3.a.a(-809573746409L), userAgent};
                            i.putExtra(n3.a.a(-856818386665L), true);
                            i.putExtra(n3.a.a(-904063026921L), obj.channel_name);
                            i.putExtra(n3.a.a(-929832830697L), headers);
                            i.setClassName(n3.a.a(-964192569065L), n3.a.a(-1032912045801L));
                            if (i != null) {
                                startActivity(i);
                            }

                        } catch (Exception e) {
                            // Called only for its dialog; the returned boolean is not used.
                            isPackageInstalled(n3.a.a(-1178940933865L));
                        }
                    } else {
                        // External player path: same shape as the wuffy branch, with a different
                        // package, type and component.
                        PackageManager manager = getPackageManager();
                        try {
                            Intent i = manager.getLaunchIntentForPackage(n3.a.a(-1247660410601L));
                            i.setDataAndType(
                                    Uri.parse(obj.channel_url),
                                    n3.a.a(-1359329560297L)
                            );
                            String[] headers = {n3.a.a(-1488178579177L), userAgent};
                            i.putExtra(n3.a.a(-1535423219433L), true);
                            i.putExtra(n3.a.a(-1582667859689L), obj.channel_name);
                            i.putExtra(n3.a.a(-1608437663465L), headers);
                            i.setClassName(n3.a.a(-1642797401833L), n3.a.a(-1754466551529L));
                            if (i != null) {
                                startActivity(i);
                            }

                        } catch (Exception e) {
                            isPackageInstalled(n3.a.a(-1930560210665L));
                        }
                    }
                } else {
                    // Channels whose URL lacks the marker checked above get this fixed value,
                    // in place of the field fetched by fetchUserAgent. The player choice that
                    // follows mirrors the branch above.
                    String userAgent = n3.a.a(-2042229360361L);
                    // Same player choice as the branch above, except every intent here carries the
                    // local fixed userAgent, which shadows the field.
                    if (readInternalPreference()) {
                        if (NetworkCheck.isNetworkAvailable(ActivityDetailCategory.this)) {
                            if(getPackageManager().
                                    hasSystemFeature(n3.a.a(-2106653869801L))){
                                Log.d(n3.a.a(-2231207921385L), n3.a.a(-2317107267305L));
                                Intent intent = new Intent(getApplicationContext(), ActivityTvScreen.class);

                                intent.putExtra(n3.a.a(-2433071384297L), obj.channel_name);
                                intent.putExtra(n3.a.a(-2454546220777L), obj.channel_image);
                                intent.putExtra(n3.a.a(-2471726089961L), obj.channel_url);
                                intent.putExtra(n3.a.a(-2488905959145L), userAgent);
                                intent.putExtra(n3.a.a(-2536150599401L), true);
                                startActivity(intent);
                                return;
                            }else {

                                Intent intent = new Intent(getApplicationContext(), ActivityTvScreen.class);

                                intent.putExtra(n3.a.a(-2553330468585L), obj.channel_name);
                                intent.putExtra(n3.a.a(-2574805305065L), obj.channel_image);
                                intent.putExtra(n3.a.a(-2591985174249L), obj.channel_url);
                                intent.putExtra(n3.a.a(-2609165043433L), userAgent);
                                intent.putExtra(n3.a.a(-2656409683689L), true);
                                startActivity(intent);
                                return;
                            }

                        }
                        // As above, reached only when the internal player is selected and there is
                        // no network.
                        showConfirmDialog();
                    } else if (readWuffyPreference()) {
                        PackageManager manager = getPackageManager();
                        try {
                            Intent i = manager.getLaunchIntentForPackage(n3.a.a(-2673589552873L));
                            i.setDataAndType(
                                    Uri.parse(obj.channel_url),
                                    n3.a.a(-2768078833385L)
                            );
                            String[] headers = {n3.a.a(-2896927852265L), userAgent};
                            i.putExtra(n3.a.a(-2944172492521L), true);
                            i.putExtra(n3.a.a(-2991417132777L), obj.channel_name);
                            i.putExtra(n3.a.a(-3017186936553L), headers);
                            i.setClassName(n3.a.a(-3051546674921L), n3.a.a(-3146035955433L));
                            if (i != null) {
                                startActivity(i);
                            }

                        } catch (Exception e) {
                            isPackageInstalled(n3.a.a(-3292064843497L));
                        }
                    } else {
                        // External player path for these channels; failures to build or start the
                        // intent fall to isPackageInstalled's dialog.
                        PackageManager manager = getPackageManager();
                        try {
                            Intent i = manager.getLaunchIntentForPackage(n3.a.a(-3386554124009L));
                            i.setDataAndType(
                                    Uri.parse(obj.channel_url),
                                    n3.a.a(-3498223273705L)
                            );
                            String[] headers = {n3.a.a(-3627072292585L), userAgent};
                            i.putExtra(n3.a.a(-3674316932841L), true);
                            i.putExtra(n3.a.a(-3721561573097L), obj.channel_name);
                            i.putExtra(n3.a.a(-3747331376873L), headers);
                            i.setClassName(n3.a.a(-3781691115241L), n3.a.a(-3893360264937L));
                            if (i != null) {
                                startActivity(i);
                            }

                        } catch (Exception e) {
                            isPackageInstalled(n3.a.a(-4069453924073L));
                        }
                    }
                }
            }

        });

        // The page number comes from the adapter and shadows the field of the same name. A next
        // page is requested only while the server total exceeds the items held and the page is
        // non-zero. Example: totalCount 40, 30 items, page 2 gives loadPage(3). With 45 items and
        // a total of 45, setLoaded clears the loading item instead.
        adapter.setOnLoadMoreListener(new AdapterChannel.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int currentPage) {
                if (totalCount > adapter.getItemCount() && currentPage != 0) {
                    int nextPage = currentPage + 1;
                    loadPage(nextPage);
                } else {
                    adapter.setLoaded();
                }
            }
        });

        // on swipe list
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The order keeps stale data out: cancel the running call (its callback is then
                // skipped), drop any fetch still posted, clear the list, then request page 1.
                // Without the first two steps, an old page could be appended after the reset.
                if (categoryCall != null && categoryCall.isExecuted()) categoryCall.cancel();
                handler.removeCallbacksAndMessages(null);
                adapter.resetListData();
                loadPage(1);
            }
        });

        // load first page
        loadPage(1);


        // Runs after category is read, since the title comes from it.
        setupToolbar();

        // Handles only the first registered action; intents with the second registered action
        // reach onReceive but show nothing. A dialog appears only when the fetch-type extra is
        // non-null. A type equal to the fixed value gets an OK button. Any other type gets a
        // read-more button with an empty handler and a dismiss button. In both cases the body is
        // rendered from HTML.
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(n3.a.a(-11546991986409L))) {
                    String fetchType = intent.getStringExtra(n3.a.a(-4254137517801L));
                    String title = intent.getStringExtra(n3.a.a(-4267022419689L));
                    String body = intent.getStringExtra(n3.a.a(-4292792223465L));
                    intent.getStringExtra(n3.a.a(-4327151961833L));

                    View view = LayoutInflater.from(ActivityDetailCategory.this).inflate(R.layout.custom_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDetailCategory.this);
                    builder.setView(view);
                    TextView titleTextView = (TextView) view.findViewById(R.id.title);

                    TextView bodyTextView = (TextView) view.findViewById(R.id.message);
                    if (fetchType != null) {

                        boolean isBig = fetchType.equals(n3.a.a(-4370101634793L));

                        titleTextView.setText(title);
                        if (isBig) {

                            bodyTextView.setText(Html.fromHtml(body));
                            builder.setPositiveButton(ActivityDetailCategory.this.getResources().getString(R.string.option_ok), null);
                        } else {

                            bodyTextView.setText(Html.fromHtml(body));
                            builder.setPositiveButton(ActivityDetailCategory.this.getResources().getString(R.string.option_read_more), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.setNegativeButton(ActivityDetailCategory.this.getResources().getString(R.string.option_dismis), null);
                        }
                        builder.setCancelable(false);
                        builder.show();
                    }

                }
            }
        };


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Stops the spinner, cancels an executed page request and removes posted fetches, so no
     * delayed fetch or page callback runs after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setRefreshing(false);
        if (categoryCall != null && categoryCall.isExecuted()) categoryCall.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // share action or action on the action bar
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.search:
                startActivity(new Intent(getApplicationContext(), ActivitySearch.class));
                return true;


            // Same chooser as in showInstallDialog's negative button, but no other dialog is
            // dismissed here.
            case R.id.player:
                View view = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
                playerDialog = new Dialog(this, R.style.CustomAlertDialog);
                playerDialog.setContentView(view);


                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(playerDialog.getWindow().getAttributes());

                playerDialog.getWindow().setAttributes(layoutParams);

                internalRadio = (RadioButton) view.findViewById(R.id.checkBoxinternal);
                externalRadio = (RadioButton) view.findViewById(R.id.checkBoxexternal);
                wuffyRadio = (RadioButton) view.findViewById(R.id.checkBoxwuffy);

                if (readInternalPreference()) {

                    internalRadio.setChecked(true);

                } else if (readWuffyPreference()){
                    wuffyRadio.setChecked(true);
                } else {
                    externalRadio.setChecked(true);
                }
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

                internalRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor sharedPreferences = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE).edit();
                        sharedPreferences.putBoolean(n3.a.a(-9760285591273L), true);
                        sharedPreferences.putBoolean(n3.a.a(-4477475817193L), false);
                        sharedPreferences.putBoolean(n3.a.a(-9859069839081L), false);
                        sharedPreferences.apply();
                    }
                });

                externalRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor sharedPreferences = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE).edit();
                        sharedPreferences.putBoolean(n3.a.a(-9760285591273L), false);
                        sharedPreferences.putBoolean(n3.a.a(-4477475817193L), true);
                        sharedPreferences.putBoolean(n3.a.a(-9859069839081L), false);
                        sharedPreferences.apply();
                    }
                });
                wuffyRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor sharedPreferences = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE).edit();
                        sharedPreferences.putBoolean(n3.a.a(-9760285591273L), false);
                        sharedPreferences.putBoolean(n3.a.a(-4477475817193L), false);
                        sharedPreferences.putBoolean(n3.a.a(-9859069839081L), true);
                        sharedPreferences.apply();

                    }
                });

                registerButton = (Button) view.findViewById(R.id.regjistrro_btn);

                registerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playerDialog.dismiss();
                    }
                });
                playerDialog.show();
                return true;

            // Non-cancelable, so the close button is the only way out. It cancels through
            // menuDialog, which is assigned the shown dialog below.
            case R.id.copyright:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.copyright_oni));
                builder.setCancelable(false);
                builder.setMessage(getResources().getString(R.string.copyright_msg));
                builder.setNegativeButton(getResources().getString(R.string.option_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        menuDialog.cancel();
                    }
                });
                menuDialog = builder.show();
                return true;


            // Both ids send the same intent: a fixed action, two fixed extras and a fixed type.
            // The Html.fromHtml results just above are computed and not used.
            case R.id.shperndaj:
            case R.id.drawer_share:
                Html.fromHtml(getResources().getString(R.string.app_name)).toString();
                Html.fromHtml(getResources().getString(R.string.share_content)).toString();
                Intent iw = new Intent();
                iw.setAction(n3.a.a(-10245616895721L));
                iw.putExtra(n3.a.a(-10361581012713L), n3.a.a(-10486135064297L));
                iw.putExtra(n3.a.a(-10550559573737L), n3.a.a(-10662228723433L));
                iw.setType(n3.a.a(-10975761336041L));
                startActivity(iw);
                return true;

            // On confirm, lists the activities that handle intent_desc's type and, for each whose
            // package name contains the fixed text, sets the component, action, recipient array,
            // type and two extras on intent. A later match overwrites an earlier one, so the last
            // match wins. With no match, intent keeps only the action given to its constructor.
            case R.id.feedback:
                final PackageManager packageManager = getPackageManager();
                final AlertDialog.Builder radCont = new AlertDialog.Builder(this);
                radCont.setTitle(getResources().getString(R.string.feedback));
                radCont.setCancelable(false);
                radCont.setMessage(getResources().getString(R.string.feedback_msg));
                radCont.setPositiveButton(getResources().getString(R.string.feedback_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(n3.a.a(-7174715279081L));
                        Intent intent_desc = new Intent(n3.a.a(-7290679396073L));
                        intent_desc.setType(n3.a.a(-7406643513065L));

                        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent_desc, 0);
                        for (int i = 0; i < resInfo.size(); i++) {
                            ResolveInfo ri = resInfo.get(i);
                            if (ri.activityInfo.packageName.contains(n3.a.a(-7423823382249L))) {
                                intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                                intent.setAction(n3.a.a(-7471068022505L));
                                intent.putExtra(n3.a.a(-7587032139497L), new String[]{n3.a.a(-7702996256489L)});
                                intent.setType(n3.a.a(-7784600635113L));
                                intent.putExtra(n3.a.a(-7849025144553L), n3.a.a(-7960694294249L));
                                intent.putExtra(n3.a.a(-7964989261545L), n3.a.a(-8089543313129L));
                            }
                        }


                        startActivity(intent);
                    }
                });
                radCont.setNegativeButton(getResources().getString(R.string.option_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        menuDialog.cancel();
                    }
                });
                menuDialog = radCont.show();
                return true;

            // Same pattern as feedback, with its own fixed action, match text, recipient and
            // extras.
            case R.id.drawer_more:
                final PackageManager pm = getPackageManager();
                final AlertDialog.Builder moreC = new AlertDialog.Builder(this);
                moreC.setTitle(getResources().getString(R.string.developedby));
                moreC.setCancelable(false);
                moreC.setMessage(getResources().getString(R.string.developer_msg));
                moreC.setPositiveButton(getResources().getString(R.string.contact), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(n3.a.a(-6075203651305L));
                        Intent intent_desc = new Intent(n3.a.a(-6191167768297L));
                        intent_desc.setType(n3.a.a(-6307131885289L));

                        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent_desc, 0);
                        for (int i = 0; i < resInfo.size(); i++) {
                            ResolveInfo ri = resInfo.get(i);
                            if (ri.activityInfo.packageName.contains(n3.a.a(-6324311754473L))) {
                                intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                                intent.setAction(n3.a.a(-6371556394729L));
                                intent.putExtra(n3.a.a(-6487520511721L), new String[]{n3.a.a(-6603484628713L)});
                                intent.setType(n3.a.a(-6689383974633L));
                                intent.putExtra(n3.a.a(-6753808484073L), n3.a.a(-6865477633769L));
                                intent.putExtra(n3.a.a(-6972851816169L), n3.a.a(-7097405867753L));
                            }
                        }


                        startActivity(intent);
                    }
                });
                moreC.setNegativeButton(getResources().getString(R.string.option_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        menuDialog.cancel();
                    }
                });
                menuDialog = moreC.show();
                return true;

            // Tries the first intent and, if no activity handles it, catches
            // ActivityNotFoundException and starts the second. Both URIs end with this app's
            // package name.
            case R.id.drawer_rate:
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(n3.a.a(-11023005976297L), Uri.parse(n3.a.a(-11138970093289L) + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(n3.a.a(-11229164406505L), Uri.parse(n3.a.a(-11345128523497L) + appPackageName)));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Matches the registration in onResume. Unregistering removes the receiver from both filters
     * it was registered with, so one call is enough.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The receiver is registered twice, once for each action, so it hears both while the
        // activity is resumed.
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(n3.a.a(-11546991986409L)));
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(n3.a.a(-11637186299625L)));
    }

    /**
     * Shown when the internal player is selected but there is no network. It is non-cancelable,
     * and its one button dismisses it through confirmDialog.
     */
    public final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(n3.a.a(-9983623890665L));
        builder.setMessage(n3.a.a(-10009393694441L));

        builder.setPositiveButton(n3.a.a(-10090998073065L), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });

        builder.setCancelable(false);

        confirmDialog = builder.show();
    }

    /**
     * A missing key reads as true, so internal is the default player until a radio click writes
     * all three keys.
     */
    public final Boolean readInternalPreference(){
        SharedPreferences userDetails = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE);
        internalPreference = userDetails.getBoolean(n3.a.a(-9760285591273L), true);
        return internalPreference;
    }
    /**
     * Reads the wuffy key with a default of true, but onItemClick and the chooser call it only
     * after readInternalPreference returned false. The result is also stored in
     * internalPreference, replacing the value read just before.
     */
    public final Boolean readWuffyPreference(){
        SharedPreferences userDetails = getSharedPreferences(n3.a.a(-9725925852905L), MODE_PRIVATE);
        internalPreference = userDetails.getBoolean(n3.a.a(-9859069839081L), true);
        return internalPreference;
    }
    /**
     * Hides the banner when loading fails and shows it when an ad arrives. The request comes from
     * Tools.getAdRequest.
     */
    public void setupAds() {
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(Tools.getAdRequest(this));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The title comes from category, so this must run after category has been read in onCreate.
     * The up arrow is handled as android.R.id.home in onOptionsItemSelected.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(category.category_name);
        }

    }

    /**
     * The activity stays open only when this request succeeds. On success it stores the server's
     * user agent and dismisses the loading dialog. An unsuccessful response or a failure shows a
     * toast, dismisses the dialog and finishes the activity, dropping any channels already loaded.
     */
    public void fetchUserAgent() {
        userAgentCall = ApiClient.createService().getUserAgent();
        userAgentCall.enqueue(new Callback<CallBackUserAgent>() {
            @Override
            public void onResponse(Call<CallBackUserAgent> call, Response<CallBackUserAgent> response) {
                if (response.isSuccessful()) {
                    // Replaces the starting value, so only taps after this point send the server's
                    // string for channels whose URL contains the marker.
                    userAgent = response.body().useragent;
                    Log.d(n3.a.a(-5340764243689L), response.body().useragent);
                    loadingDialog.dismiss();
                    userAgentLoaded = true;
                } else {
                    Toast.makeText(ActivityDetailCategory.this, n3.a.a(-5362239080169L), Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                    ActivityDetailCategory.this.finish();
                }
            }

            @Override
            public void onFailure(Call<CallBackUserAgent> call, Throwable t) {
                Toast.makeText(ActivityDetailCategory.this, n3.a.a(-5388008883945L), Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
                ActivityDetailCategory.this.finish();
            }
        });
    }

}
