/*
 * Runs a channel search from the text field and shows the hits in a three-column grid. The
 * keyboard's search action and the search button both call search, which cancels any running
 * request, clears the grid and sends the trimmed query capped at MAX_RESULTS. The answer either
 * fills the adapter or puts one message in messageView. Tapping a hit starts ActivityTvScreen with
 * the channel's stream, name and logo as extras. No load-more listener is set, so a search shows
 * one answer and never pages.
 */
package com.briritia.tv.alb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.tv.alb.R;
import com.briritia.tv.alb.adapters.AdapterChannel;
import com.briritia.tv.alb.callbacks.CallbackChannel;
import com.briritia.tv.alb.models.Channel;
import com.briritia.tv.alb.utils.NetworkCheck;

import java.util.ArrayList;

import app.api.ApiClient;
import app.text.StringTable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the channels by name and opens a result in ActivityTvScreen.
 */
public class ActivitySearch extends AppCompatActivity {
    /**
     * Upper limit sent with every query; whatever the server returns within it is shown, with no
     * further pages.
     */
    public static final int MAX_RESULTS = 100;

    public EditText searchField;
    public TextView messageView;
    public RecyclerView recyclerView;
    public AdapterChannel adapter;
    /**
     * The request in flight, kept so a new search can cancel it; null until the first search.
     */
    public Call<CallbackChannel> searchCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        searchField = findViewById(R.id.et_search);
        messageView = findViewById(R.id.search_message);
        recyclerView = findViewById(R.id.recyclerView);
        // GridLayoutManager extends LinearLayoutManager, which is the type the adapter's scroll
        // listener casts the layout manager to.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AdapterChannel(this, recyclerView, new ArrayList<Channel>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterChannel.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Channel channel, int position) {
                // The keys ActivityTvScreen reads the stream, name and logo under.
                Intent intent = new Intent(ActivitySearch.this, ActivityTvScreen.class);
                intent.putExtra(StringTable.decodeWithKey(-16894226269929L), channel.channel_url);
                intent.putExtra(StringTable.decodeWithKey(-16911406139113L), channel.channel_name);
                intent.putExtra(StringTable.decodeWithKey(-16980125615849L), channel.channel_image);
                startActivity(intent);
            }
        });
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    public void search() {
        String query = searchField.getText().toString().trim();
        // An empty or all-blank query shows the hint and leaves any earlier request and results
        // untouched.
        if (query.isEmpty()) {
            showMessage(getString(R.string.search_hint_empty));
            return;
        }
        // Cancelling makes Retrofit report the old call through onFailure, where the isCanceled
        // check keeps it from covering the new search with an error.
        if (searchCall != null) searchCall.cancel();
        adapter.resetListData();
        messageView.setVisibility(View.GONE);
        searchCall = ApiClient.createService().searchResults(query, MAX_RESULTS);
        searchCall.enqueue(new Callback<CallbackChannel>() {
            @Override
            public void onResponse(Call<CallbackChannel> call, Response<CallbackChannel> response) {
                CallbackChannel body = response.body();
                // A missing body or any status other than "ok" counts as a failure.
                if (body == null || !"ok".equals(body.status)) {
                    showMessage(getString(R.string.failed_text));
                } else if (body.posts.isEmpty()) {
                    showMessage(getString(R.string.no_search_result));
                } else {
                    adapter.insertData(body.posts);
                }
            }

            @Override
            public void onFailure(Call<CallbackChannel> call, Throwable t) {
                // Chooses the message by connectivity: connected means the request itself failed,
                // otherwise the no-internet text is shown.
                if (!call.isCanceled()) {
                    showMessage(getString(NetworkCheck.isConnect(ActivitySearch.this) ? R.string.failed_text : R.string.no_internet_text));
                }
            }
        });
    }

    private void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
