/*
 * Keeps its own list of achievements, which setItems replaces whole, and binds each entry to an
 * inflated badge row whose one text view shows name and progress. Taps reach the optional
 * ItemClickListener.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.Achievement;
import com.paint.by.numbers.color.fun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal row of achievement badges, each with its name and progress; a tap goes to
 * itemClickListener.
 */
public final class AchievementBadgeAdapter extends RecyclerView.Adapter<AchievementBadgeAdapter.BadgeHolder> {

    public final FragmentActivity activity;
    public ItemClickListener itemClickListener;
    /**
     * Owned by the adapter: setItems copies elements into it, so later changes to the caller's
     * list do not show until setItems runs again.
     */
    private final List<Achievement> items = new ArrayList<>();

    public AchievementBadgeAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<Achievement> achievements) {
        items.clear();
        items.addAll(achievements);
        // Any entry may have changed, so every row is rebound rather than only changed positions.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BadgeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BadgeHolder(LayoutInflater.from(activity).inflate(R.layout.item_achievement_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeHolder holder, int position) {
        Achievement achievement = items.get(position);
        // For example, an entry named Painter with progress 3 and goal 10 reads "Painter 3/10".
        holder.tvName.setText(achievement.name + " " + achievement.progress + "/" + achievement.goal);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still gets taps; with
            // none set, a tap does nothing.
            if (itemClickListener != null) itemClickListener.onAchievementClick(achievement);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Told which badge was tapped. */
    public interface ItemClickListener {
        void onAchievementClick(Achievement achievement);
    }

    static final class BadgeHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        BadgeHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_achievement_name);
        }
    }
}
