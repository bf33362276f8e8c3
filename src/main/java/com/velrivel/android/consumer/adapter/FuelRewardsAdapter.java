/*
 * Shows a RewardsHistory as RecyclerView rows, using its item list for both the row count and the
 * data of each row. A null item list gives zero rows, so onBindViewHolder is never reached with
 * one. Each bind fills the name, the formatted points and the entry's day through a view-binding
 * holder.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;

import java.text.ParseException;

/**
 * One reward_redeemed_item row per reward-history entry: the description, the points earned
 * (+) or redeemed (-), and the day of the entry.
 */
public class FuelRewardsAdapter extends RecyclerView.Adapter<FuelRewardsAdapter.ViewHolder> {

    /**
     * The history is kept by reference; changes to it appear only after the adapter is told to
     * redraw.
     */
    private final RewardsHistory rewardsHistory;

    public FuelRewardsAdapter(RewardsHistory rewardsHistory) {
        this.rewardsHistory = rewardsHistory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RewardRedeemedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardsHistory.Item item = rewardsHistory.getItems().get(position);
        holder.binding.name.setText(item.getDescription());
        // A null points value leaves the field blank, which also clears text left on a recycled
        // row.
        holder.binding.quantity.setText(item.getPoints() == null ? ""
                : holder.binding.quantity.getResources().getString(R.string.fmt_reward_points, item.getPoints()));
        holder.binding.value.setText(day(item.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        // Null items count as zero rows, which keeps onBindViewHolder from reading a null list.
        return rewardsHistory.getItems() == null ? 0 : rewardsHistory.getItems().size();
    }

    /** A server time such as "2024-06-01T14:30:00Z" as "Jun 1, 2024"; other text is shown as it is. */
    private static String day(String createdAt) {
        // Null or empty times show blank instead of being passed to the date formatter.
        if (DataHelper.isNullOrEmpty(createdAt)) {
            return "";
        }
        try {
            return DataHelper.formatDate(createdAt);
        } catch (ParseException e) {
            return createdAt;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RewardRedeemedItemBinding binding;

        ViewHolder(RewardRedeemedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
