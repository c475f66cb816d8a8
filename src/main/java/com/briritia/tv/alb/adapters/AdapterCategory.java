/*
 * Binds each category's name into a row and reports taps with the tapped Category. The adapter
 * keeps the caller's list itself, so the caller changes that list and then notifies the adapter.
 */
package com.briritia.tv.alb.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.tv.alb.R;
import com.briritia.tv.alb.models.Category;

import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.CategoryHolder> {
    private final List<Category> items;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Category category);
    }

    /**
     * The listener must not be null, because every tap calls it without a check.
     */
    public AdapterCategory(List<Category> items, OnItemClickListener listener) {
        this.items = items;
        this.onItemClickListener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        final Category category = items.get(position);
        holder.name.setText(category.category_name);
        // Each bind replaces the row's click listener, so a recycled row reports the category it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so changes made by its owner show up at the next
        // notify.
        return items.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CategoryHolder(View view) {
            super(view);
            name = view.findViewById(R.id.category_name);
        }
    }
}
