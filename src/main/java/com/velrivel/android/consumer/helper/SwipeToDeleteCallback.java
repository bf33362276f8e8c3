package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.ListsAdapter;

/**
 * Swipe a list row to the left to delete it: the row slides over a red band with a bin, and a
 * completed swipe asks the adapter to delete the row (ListsAdapter.deleteItem, which only reports
 * it; the listener changes the data or brings the row back). Rows cannot be dragged.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ListsAdapter adapter;
    private final Drawable icon;
    private final ColorDrawable background;

    public SwipeToDeleteCallback(Context context, ListsAdapter adapter) {
        super(0, ItemTouchHelper.LEFT);
        this.adapter = adapter;
        icon = ContextCompat.getDrawable(context, R.drawable.ic_delete);
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.swipe_delete));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION)
            adapter.deleteItem(position);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View row = viewHolder.itemView;
        if (dX < 0) {
            background.setBounds(row.getRight() + (int) dX, row.getTop(), row.getRight(), row.getBottom());
            background.draw(c);
            if (icon != null) {
                int margin = (row.getHeight() - icon.getIntrinsicHeight()) / 2;
                int right = row.getRight() - margin;
                icon.setBounds(right - icon.getIntrinsicWidth(), row.getTop() + margin, right, row.getTop() + margin + icon.getIntrinsicHeight());
                icon.draw(c);
            }
        }
    }
}
