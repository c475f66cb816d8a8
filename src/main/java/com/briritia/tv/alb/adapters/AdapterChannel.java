/*
 * Keeps one list of channels plus optional null footers and drives paging through a scroll
 * listener. setLoading appends a footer and raises the loading flag; insertData or setLoaded drops
 * every footer and lowers it, and the scroll listener asks for more only while the flag is down.
 * getItemViewType picks one of two layouts per item, and only channel rows bind data.
 */
package com.briritia.tv.alb.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.tv.alb.R;
import com.briritia.tv.alb.models.Channel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Channels with their names and logos. A null item stands for the loading footer. When the list
 * is scrolled to its end, OnLoadMoreListener gets the number of full pages loaded.
 */
public class AdapterChannel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_PROGRESS = 0;
    private static final int VIEW_ITEM = 1;

    private final Context context;
    private final List<Channel> items;
    /**
     * Set when a page is requested; it stops every later scroll event from asking for the same
     * page again until setLoaded runs.
     */
    private boolean loading;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Channel obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int currentPage);
    }

    public AdapterChannel(Context context, RecyclerView view, List<Channel> items) {
        this.context = context;
        this.items = items;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The RecyclerView must use a LinearLayoutManager or a subclass such as
                // GridLayoutManager, or this cast throws.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = layoutManager.findLastVisibleItemPosition();
                // Fires only on a non-empty list whose last item, footer included, is visible.
                if (!loading && onLoadMoreListener != null && getItemCount() > 0 && last == getItemCount() - 1) {
                    loading = true;
                    // Integer division counts whole pages: 30 channels at 15 a page gives 2, and
                    // 20 channels gives 1, since the partial page rounds down.
                    onLoadMoreListener.onLoadMore(channelCount() / pageSize());
                }
            }
        });
    }

    /** Channels asked for per page. */
    protected int pageSize() {
        return 15;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void insertData(List<Channel> channels) {
        // Footers are removed first, so start is the index just after the last real channel.
        setLoaded();
        int start = items.size();
        items.addAll(channels);
        notifyItemRangeInserted(start, channels.size());
    }

    public void setLoading() {
        // Adds a footer only to a non-empty list that doesn't already end in one, so repeated
        // calls keep a single footer; the flag is set either way.
        if (!items.isEmpty() && items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
        loading = true;
    }

    public void setLoaded() {
        loading = false;
        // Walking from the end keeps the indexes not yet visited valid as nulls are removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Leaves the loading flag as it was.
     */
    public void resetListData() {
        items.clear();
        notifyDataSetChanged();
    }

    private int channelCount() {
        int count = 0;
        for (Channel channel : items) {
            if (channel != null) count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_PROGRESS : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_PROGRESS) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return new ChannelHolder(inflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders show the loading layout and have nothing to bind.
        if (!(holder instanceof ChannelHolder)) return;
        final Channel channel = items.get(position);
        ChannelHolder channelHolder = (ChannelHolder) holder;
        channelHolder.name.setText(channel.channel_name);
        Picasso.with(context).load(channel.channel_image).placeholder(R.drawable.tvalbicon).into(channelHolder.image);
        channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, since inserts or removals after binding can
                // move the row; NO_POSITION means the row is being removed.
                int at = holder.getAdapterPosition();
                if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(view, channel, at);
                }
            }
        });
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ChannelHolder(View view) {
            super(view);
            image = view.findViewById(R.id.channel_image);
            name = view.findViewById(R.id.channel_name);
        }
    }
}
