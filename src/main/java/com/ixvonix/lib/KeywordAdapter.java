package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.color.fun.R;

/**
 * Search keyword chips.
 */
public final class KeywordAdapter {
    private KeywordAdapter() {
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
            itemView.setOnClickListener(new ClickHandler(18, this, keyword));
        }

        public interface OnKeywordClickListener {
            void onKeywordClick(String keyword);
        }
    }
}
