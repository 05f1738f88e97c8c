package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.norsalix.art.model.NewsInfo;

/**
 * The news page posts: how two posts compare, and a tap on a post, which tells the listener
 * unless the post is the "invalid_id" placeholder.
 */
public final class NewsDiffCallbacks {
    public static final DiffUtil.ItemCallback<NewsInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<NewsInfo>() {
        @Override
        public boolean areItemsTheSame(NewsInfo oldItem, NewsInfo newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(NewsInfo oldItem, NewsInfo newItem) {
            return oldItem.getId().equals(newItem.getId());
        }
    };

    public final PostClickListener postClickListener;

    public NewsDiffCallbacks(PostClickListener postClickListener) {
        this.postClickListener = postClickListener;
    }

    public void bind(View postView, NewsInfo item) {
        postView.setOnClickListener(new ClickHandler(20, item, this));
    }

    public interface PostClickListener {
        void onPostClick();
    }
}
