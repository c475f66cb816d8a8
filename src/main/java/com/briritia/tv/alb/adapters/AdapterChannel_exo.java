package com.briritia.tv.alb.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.tv.alb.models.Channel;

import java.util.List;

/**
 * The player's channel panel: the same list, at 500 channels a page, as ActivityTvScreen asks.
 */
public class AdapterChannel_exo extends AdapterChannel {

    public AdapterChannel_exo(Context context, RecyclerView view, List<Channel> items) {
        super(context, view, items);
    }

    @Override
    protected int pageSize() {
        return 500;
    }
}
