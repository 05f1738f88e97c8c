/*
 * Inflates one chip per keyword from item_clicks_keyword. The adapter hands its single listener to
 * every holder, and each bind sets the chip's text and a new click listener built with that
 * keyword. A recycled chip therefore reports the keyword it now shows, not its old one.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.color.fun.R;

import java.util.List;

/**
 * Search keyword chips (the hot words); a tap on one hands its keyword to the listener.
 */
public final class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder> {
    /**
     * The list is kept as passed, not copied, so later edits by the caller show up only after the
     * adapter is notified.
     */
    public final List<String> keywords;
    public final KeywordViewHolder.OnKeywordClickListener listener;

    public KeywordAdapter(List<String> keywords, KeywordViewHolder.OnKeywordClickListener listener) {
        this.keywords = keywords;
        this.listener = listener;
    }

    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout's params apply, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new KeywordViewHolder(LayoutInflater.from(parent.getContext()).inflate(KeywordViewHolder.LAYOUT_ID, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder holder, int position) {
        holder.bind(keywords.get(position));
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    /** One keyword chip; a tap hands its keyword to the listener. */
    public static final class KeywordViewHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = R.layout.item_clicks_keyword;

        public OnKeywordClickListener listener;

        public KeywordViewHolder(View itemView, OnKeywordClickListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public void bind(String keyword) {
            ((TextView) itemView).setText(keyword);
            // The listener is replaced on every bind, so a recycled chip never keeps an earlier
            // keyword.
            itemView.setOnClickListener(new ClickHandler(18, this, keyword));
        }

        public interface OnKeywordClickListener {
            void onKeywordClick(String keyword);
        }
    }
}
