/*
 * Full-screen landscape player for one live channel, with a pageable side list of other channels.
 * onCreate reads the stream URL, name and logo from the launching intent, wires the list panel and
 * its two toggle buttons, queues the first channel page fetch, and finally calls startPlayback.
 * startPlayback builds a new ExoPlayer for the URL, and buildMediaSource picks the media source
 * type. The HTTP data source factories share one static bandwidth meter. Picking a channel
 * releases the current player and calls startPlayback again. The list grows through
 * scheduleChannelFetch and fetchChannels, with the server's total count kept in page to decide
 * when paging stops.
 */
package com.briritia.tv.alb.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.briritia.tv.alb.R;
import com.briritia.tv.alb.adapters.AdapterChannel_exo;
import com.briritia.tv.alb.callbacks.CallbackChannel;
import com.briritia.tv.alb.models.Channel;
import com.briritia.tv.alb.utils.NetworkCheck;

import app.api.ApiClient;
import androidx.appcompat.app.AlertDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.text.StringTable;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTvScreen extends AppCompatActivity {
    /**
     * One meter shared by every metered data source factory across all instances; it is created
     * once in the static block.
     */
    public static final DefaultBandwidthMeter bandwidthMeter;
    public AdapterChannel_exo channelAdapter;
    public LinearLayout channelListPanel;
    public TextView channelNameView;
    public RecyclerView channelList;
    public String channelLogoUrl;
    public Intent intent;
    public ImageView channelImageView;
    public Button hideListButton;
    public Button listButton;
    public TextClock clock;
    public LinearLayout controlsLayout;
    public DataSource.Factory dataSourceFactory;
    public TextView titleView;
    public Parcelable listState;
    public ExoPlayer player;
    public TextView dateView;
    public String streamUrl;
    public PlayerView playerView;
    /**
     * Holds the most recent page request so onDestroy can cancel it; the failure callback then
     * sees isCanceled and does nothing.
     */
    public Call<CallbackChannel> pendingCall = null;
    /**
     * Holds the server's count_total rather than a page index; the load-more listener compares it
     * with the adapter's item count to decide whether more pages exist.
     */
    public int page = 0;
    public LinearLayout progressLayout;
    public ProgressBar loadingBar;
    public String channelName;
    public boolean hideChannelList;
    /**
     * Created with the activity on the main thread, so delayed fetches run on the main thread;
     * onDestroy clears its queue.
     */
    public final Handler handler = new Handler();

    static {
        StringTable.decodeWithKey(-17688795219689L);
        bandwidthMeter = new DefaultBandwidthMeter();
    }

    /**
     * Returns an HTTP source factory with an 8000 ms connect timeout and an 8000 ms read timeout,
     * and cross-protocol redirects allowed. The given meter, when non-null, receives transfer
     * events.
     */
    public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter defaultBandwidthMeter) {
        return new DefaultHttpDataSourceFactory(StringTable.decodeWithKey(-17654435481321L), defaultBandwidthMeter, 8000, 8000, true);
    }

    public final MediaSource buildMediaSource(Uri uri, String extension) {
        // With no extension given, the type is inferred from the URI. Otherwise it is taken from a
        // name built from the extension. startPlayback always passes null, so inference from the
        // URI is used. Types 0 to 2 are DASH, SmoothStreaming and HLS, and C.TYPE_OTHER is
        // progressive; any other value throws.
        int type = TextUtils.isEmpty(extension) ? Util.inferContentType(uri) : Util.inferContentType(StringTable.decodeWithKey(-17564241168105L) + extension);
        if (type == 0) {
            // DASH and SmoothStreaming manifests load through an unmetered factory
            // (createMeteredDataSourceFactory(false)), while their chunks use the metered
            // dataSourceFactory that startPlayback assigns just before calling here.
            return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(this.dataSourceFactory), createMeteredDataSourceFactory(false)).createMediaSource(uri);
        }
        if (type == 1) {
            return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(this.dataSourceFactory), createMeteredDataSourceFactory(false)).createMediaSource(uri);
        }
        if (type == 2) {
            // HLS uses the one metered factory for both playlists and segments.
            return new HlsMediaSource.Factory(this.dataSourceFactory).createMediaSource(uri);
        }
        if (type == C.TYPE_OTHER) {
            return new ProgressiveMediaSource.Factory(this.dataSourceFactory).createMediaSource(uri);
        }
        throw new IllegalStateException(StringTable.decodeWithKey(-17572831102697L) + type);
    }

    /**
     * true attaches the shared bandwidthMeter; false passes null, so transfers through that
     * factory are not measured.
     */
    public final DataSource.Factory createMeteredDataSourceFactory(boolean z) {
        return createDataSourceFactory(z ? bandwidthMeter : null);
    }

    /**
     * Needs channelImageView, channelNameView, titleView and loadingBar to be bound already, which
     * is why onCreate calls it last. logoUrl must be non-null because replace is called on it.
     */
    public final void startPlayback(String url, String logoUrl, String name) {
        Picasso imageLoader = Picasso.with(this);
        // The logo URL gets a prefix and has a substring replaced before Picasso loads it; the app
        // icon placeholder shows while it loads.
        RequestCreator request = imageLoader.load(StringTable.decodeWithKey(-17134744438505L) + logoUrl.replace(StringTable.decodeWithKey(-17362377705193L), StringTable.decodeWithKey(-17370967639785L)));
        request.placeholder(R.drawable.tvalbicon);
        request.into(this.channelImageView);
        this.channelNameView.setText(name);
        // The title wraps the channel name in a prefix and suffix and stays visible with the
        // loading bar until the player reports the ready state.
        this.titleView.setText(StringTable.decodeWithKey(-17388147508969L) + name + StringTable.decodeWithKey(-17439687116521L));
        this.loadingBar.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        // Reassigned on every call because buildMediaSource reads this field, so each new stream
        // gets a factory with the shared meter.
        this.dataSourceFactory = createMeteredDataSourceFactory(true);
        new Handler();
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this);
        // Each call builds a fresh player and binds it to the view. The channel click handler
        // releases the previous one first.
        this.player = new SimpleExoPlayer.Builder(this, defaultRenderersFactory).setTrackSelector(new DefaultTrackSelector(factory)).setLoadControl(new DefaultLoadControl()).build();
        // The view is looked up again on each call and rebound to the new player, which replaces
        // the previous one on screen.
        this.playerView = (PlayerView) findViewById(R.id.exoPlayerView);
        this.playerView.setPlayer(this.player);
        this.playerView.setUseController(true);
        // With these settings the controller appears on its own, hides after 3000 ms of no input,
        // and also hides on touch.
        this.playerView.setControllerShowTimeoutMs(3000);
        this.playerView.setControllerAutoShow(true);
        this.playerView.setControllerHideOnTouch(true);
        this.playerView.requestFocus();
        this.player.prepare(buildMediaSource(Uri.parse(url), null));
        this.player.setPlayWhenReady(true);
        this.player.addListener(new Player.EventListener() {
            @Override
            public void onRepeatModeChanged(int i) {
            }

            @Override
            public void onPlayerStateChanged(boolean z, int i) {
                // Logs the playWhenReady flag on each state change; only the ready state changes
                // the UI.
                Log.d(StringTable.decodeWithKey(-16314405684969L), StringTable.decodeWithKey(-16404599998185L) + z);
                // 3 = ready: the stream is playing, hide the loading indicators
                if (i == 3) {
                    getLoadingBar(ActivityTvScreen.this).setVisibility(View.GONE);
                    ActivityTvScreen.this.titleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                Log.d(StringTable.decodeWithKey(-16662298035945L), StringTable.decodeWithKey(-16752492349161L));
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(StringTable.decodeWithKey(-16503384245993L), StringTable.decodeWithKey(-16593578559209L), error);
                // On any playback error the player is stopped and the retry dialog is shown.
                // The stream is not retried automatically.
                getPlayer(ActivityTvScreen.this).stop();
                ActivityTvScreen.this.showRetryDialog();
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
                // Logs how many track groups the new tracks hold.
                Log.d(StringTable.decodeWithKey(-15975103268585L), StringTable.decodeWithKey(-16065297581801L) + trackGroupArray.length);
            }

            @Override
            public void onLoadingChanged(boolean z) {
                Log.d(StringTable.decodeWithKey(-16142606993129L), StringTable.decodeWithKey(-16232801306345L) + z);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object obj, int i) {
                Log.d(StringTable.decodeWithKey(-15799009609449L), StringTable.decodeWithKey(-15889203922665L));
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean z) {

            }

        });
        Log.d(StringTable.decodeWithKey(-17456866985705L), StringTable.decodeWithKey(-17478341822185L));
    }

    /**
     * Appends a fetched page to the adapter; list must be non-null.
     */
    public final void insertChannels(List<Channel> list) {
        this.channelAdapter.insertData(list);
        list.size();
    }

    /**
     * Clears the adapter's loading state so load-more can fire again, then calls
     * NetworkCheck.isConnect; it does the same as handleLoadFailed.
     */
    public final void onLoadFailed(final int i) {
        this.channelAdapter.setLoaded();
        NetworkCheck.isConnect(this);
    }

    /**
     * Page 1, the first load from onCreate, skips setLoading; later pages put the adapter into its
     * loading state first. The fetch runs 250 ms later on the main thread, and it is dropped if
     * onDestroy clears the handler before then.
     */
    public final void scheduleChannelFetch(final int i) {
        if (i != 1) {
            this.channelAdapter.setLoading();
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityTvScreen.this.fetchChannels(i);
            }
        }, 250);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key events go to the player view first so remote keys drive its controller; only keys it
        // does not consume reach the activity, for example back through super.
        return this.playerView.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    public final void fetchChannels(final int i) {
        // Passes page i and 500 to getPosts, and keeps the call in pendingCall so onDestroy can
        // cancel it.
        this.pendingCall = ApiClient.createService().getPosts(i, 500);
        this.pendingCall.enqueue(new Callback<CallbackChannel>() {
            @Override
            public void onFailure(Call<CallbackChannel> call, Throwable th) {
                // A call that onDestroy cancelled also ends here. It is skipped so a destroyed
                // screen's adapter is not touched.
                if (!call.isCanceled()) {
                    ActivityTvScreen.handleLoadFailed(ActivityTvScreen.this, i);
                }
            }

            @Override
            public void onResponse(Call<CallbackChannel> call, Response<CallbackChannel> response) {
                CallbackChannel body = response.body();
                // A missing body or a status other than the expected value counts as a failed load
                // and leaves the list as it was.
                if (body == null || !body.status.equals(StringTable.decodeWithKey(-16881341368041L))) {
                    ActivityTvScreen.handleLoadFailed(ActivityTvScreen.this, i);
                    return;
                }
                // count_total becomes the paging limit. For example, with count_total 120 and 120
                // items already in the adapter, the next load-more only calls setLoaded.
                ActivityTvScreen.setPage(ActivityTvScreen.this, body.count_total);
                ActivityTvScreen.this.insertChannels(body.posts);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its only button finishes the
     * activity rather than restarting the stream.
     */
    public void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.stat_sys_upload_done);
        builder.setTitle(getResources().getString(R.string.mx_title));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.mx_msg));
        builder.setPositiveButton(getResources().getString(R.string.option_retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                 ActivityTvScreen.this.finish();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // The player is stopped here so sound ends at once; it is released later in onDestroy.
        super.onBackPressed();
        this.player.stop();
        finish();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and 1024 is
        // WindowManager.LayoutParams.FLAG_FULLSCREEN, so the screen is fixed to landscape with no
        // status bar.
        setRequestedOrientation(0);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_streaming);
        this.intent = getIntent();
        this.playerView = findViewById(R.id.exoPlayerView);
        this.controlsLayout = findViewById(R.id.kontroll_exo);
        this.listButton = findViewById(R.id.list_exo);
        this.streamUrl = getIntent().getStringExtra(StringTable.decodeWithKey(-16894226269929L));
        this.channelName = getIntent().getStringExtra(StringTable.decodeWithKey(-16911406139113L));
        getIntent().getStringExtra(StringTable.decodeWithKey(-16932880975593L));
        this.channelLogoUrl = getIntent().getStringExtra(StringTable.decodeWithKey(-16980125615849L));
        // Defaults to true, so the channel list starts hidden unless the caller passes false. When
        // it is shown, controlsLayout is hidden instead; the two buttons below also swap these two
        // as alternatives.
        this.hideChannelList = getIntent().getBooleanExtra(StringTable.decodeWithKey(-16997305485033L), true);
        getIntent().getStringExtra(StringTable.decodeWithKey(-17014485354217L));
        this.channelListPanel = findViewById(R.id.kanalet_n);
        if (this.hideChannelList) {
            this.channelListPanel.setVisibility(View.GONE);
        } else {
            this.controlsLayout.setVisibility(View.GONE);
            this.channelListPanel.setVisibility(View.VISIBLE);
        }
        this.hideListButton = findViewById(R.id.mbyll_listen_exo);
        this.hideListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityTvScreen.this.channelListPanel.setVisibility(View.GONE);
                ActivityTvScreen.this.controlsLayout.setVisibility(View.VISIBLE);
            }
        });
        this.channelList = findViewById(R.id.kanalet_exo);
        this.listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityTvScreen.this.controlsLayout.setVisibility(View.GONE);
                ActivityTvScreen.this.channelListPanel.setVisibility(View.VISIBLE);
            }
        });
        this.channelList.setHasFixedSize(true);
        this.channelList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list and is filled by the channel page fetches.
        this.channelAdapter = new AdapterChannel_exo(this, this.channelList, new ArrayList<>());
        this.channelList.setAdapter(this.channelAdapter);
        this.channelAdapter.setOnItemClickListener(new AdapterChannel_exo.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Channel channel, int i) {
                // The old player is released before startPlayback overwrites the field; otherwise
                // the previous player would keep running with nothing left to release it.
                if (ActivityTvScreen.getPlayer(ActivityTvScreen.this) != null) {
                    ActivityTvScreen.getPlayer(ActivityTvScreen.this).release();
                }
                ActivityTvScreen.playChannel(ActivityTvScreen.this, channel.channel_url, channel.channel_image, channel.channel_name);
            }
        });
        this.channelAdapter.setOnLoadMoreListener(new AdapterChannel_exo.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int i) {
                // Paging stops when the adapter already holds as many items as the server's total,
                // or when i is 0; otherwise page i + 1 is queued. page is 0 until the first
                // response, so any earlier load-more only clears the loading state. Example: with
                // a total of 1200, 500 items loaded and i of 1, page 2 is requested after 250 ms.
                if (ActivityTvScreen.getPage(ActivityTvScreen.this) <= ActivityTvScreen.getChannelAdapter(ActivityTvScreen.this).getItemCount() || i == 0) {
                    ActivityTvScreen.getChannelAdapter(ActivityTvScreen.this).setLoaded();
                } else {
                    ActivityTvScreen.requestPage(ActivityTvScreen.this, i + 1);
                }
            }
        });
        // The first page is queued before the remaining views are bound. It runs on the main
        // thread after a delay, so it cannot arrive before onCreate returns.
        scheduleChannelFetch(1);
        this.progressLayout = findViewById(R.id.progresi);
        this.clock = findViewById(R.id.ora);
        // titleView is assigned twice. This text goes to the first view, and the later assignment
        // below gives the view that startPlayback and the player listener use.
        this.titleView = findViewById(R.id.textView14);
        this.titleView.setText(StringTable.decodeWithKey(-17035960190697L));
        this.clock.setFormat12Hour(StringTable.decodeWithKey(-17057435027177L));
        // When the stream URL contains a particular marker, the progress layout is shown and the
        // list button removed, so the channel list cannot be opened. streamUrl must be non-null
        // here.
        if (this.streamUrl.contains(StringTable.decodeWithKey(-17083204830953L))) {
            this.progressLayout.setVisibility(View.VISIBLE);
            this.listButton.setVisibility(View.GONE);
        }
        this.titleView = (TextView) findViewById(R.id.emrik);
        this.channelNameView = (TextView) findViewById(R.id.emri_kanalit);
        this.channelImageView = (ImageView) findViewById(R.id.foto_kanalit);
        Calendar instance = Calendar.getInstance();
        // 2 is DateFormat.MEDIUM, formatted in the device's default locale.
        String format = DateFormat.getDateInstance(2).format(instance.getTime());
        this.dateView = (TextView) findViewById(R.id.calendar_data);
        this.dateView.setText(StringTable.decodeWithKey(-17104679667433L) + format);
        this.loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        // Playback starts last because startPlayback needs the name, image, title and loading
        // views bound above.
        startPlayback(this.streamUrl, this.channelLogoUrl, this.channelName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listState = this.channelList.getLayoutManager().onSaveInstanceState();
        // The player, the pending page call and a fetch still waiting in handler end with the screen.
        this.player.release();
        if (this.pendingCall != null) this.pendingCall.cancel();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // 5895 combines View.SYSTEM_UI_FLAG bits for sticky immersive mode with hidden status and
        // navigation bars. It is set again on each focus gain because revealing the bars clears
        // them; the SDK 19 check matches when the sticky immersive flag exists.
        if (z && Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5895);
        }
    }

    /**
     * These static helpers let the anonymous listeners reach instance members; each only forwards
     * to the matching field or method.
     */
    public static void playChannel(ActivityTvScreen activityTvScreen, String str, String str2, String str3) {
        activityTvScreen.startPlayback(str, str2, str3);

    }

    /**
     * Stores the server total and returns it unchanged.
     */
    public static int setPage(ActivityTvScreen activityTvScreen, int i) {
        activityTvScreen.page = i;
        return i;
    }

    public static void addChannels(ActivityTvScreen activityTvScreen, List list) {

        activityTvScreen.channelAdapter.insertData(list);
        list.size();
    }

    public static ExoPlayer getPlayer(ActivityTvScreen activityTvScreen) {
        return activityTvScreen.player;
    }

    public static void requestPage(ActivityTvScreen activityTvScreen, int i) {
        activityTvScreen.scheduleChannelFetch(i);
    }

    public static int getPage(ActivityTvScreen activityTvScreen) {
        return activityTvScreen.page;
    }

    /**
     * Same as onLoadFailed: clears the adapter's loading state and runs the network check.
     */
    public static void handleLoadFailed(ActivityTvScreen activityTvScreen, int i) {
        activityTvScreen.channelAdapter.setLoaded();
        NetworkCheck.isConnect(activityTvScreen);
    }

    public static AdapterChannel_exo getChannelAdapter(ActivityTvScreen activityTvScreen) {
        return activityTvScreen.channelAdapter;
    }

    /**
     * Calls fetchChannels at once, without the 250 ms delay or the adapter's loading state that
     * scheduleChannelFetch adds.
     */
    public static void runChannelFetch(ActivityTvScreen activityTvScreen, int i) {
        activityTvScreen.fetchChannels(i);
    }

    public static ProgressBar getLoadingBar(ActivityTvScreen activityTvScreen) {
        return activityTvScreen.loadingBar;
    }

}
