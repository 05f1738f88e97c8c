/*
 * Shows a list of modules as one-line text rows: setModules installs a fresh adapter around the
 * given list, each row is bound to its module, and a tap goes through a ClickHandler built with
 * the holder and the listener. The adapter reads the given list by reference and has no notify
 * call of its own, so a changed list should be passed again through setModules.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickHandler;
import com.norsalix.art.model.Module;
import com.paint.by.numbers.color.fun.R;

import java.util.List;

/**
 * A list of modules (the themes the search page offers as hints); a tap on a module's row hands
 * the module to the hint listener.
 */
public class ModuleListView extends RecyclerView {

    public ModuleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the modules; a tap on one hands it to the listener. */
    public void setModules(List<Module> modules, HintViewListener hintViewListener) {
        // Each call replaces the adapter, so rows are rebuilt from scratch; the module list and
        // the listener are captured by the anonymous adapter.
        setAdapter(new Adapter<ModuleViewHolder>() {
            @Override
            public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false so the RecyclerView adds the row itself; the
                // row's root must be a TextView, since bind casts itemView to one.
                return new ModuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(ModuleViewHolder.LAYOUT_ID, parent, false));
            }

            @Override
            public void onBindViewHolder(ModuleViewHolder holder, int position) {
                // Runs on every reuse, so a recycled holder gets its new module and a fresh click
                // listener.
                holder.bind(modules.get(position), hintViewListener);
            }

            @Override
            public int getItemCount() {
                return modules.size();
            }
        });
    }

    public interface HintViewListener {
        void onModuleClick(Module module);
    }

    public static final class ModuleViewHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = R.layout.item_clicks_keyword;

        /**
         * Public on the holder, so code holding the holder can read the module bound last.
         */
        public Module module;

        public ModuleViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Module module, HintViewListener hintViewListener) {
            this.module = module;
            ((TextView) itemView).setText(module.getTitle());
            // Set after the module is stored and replaced on every bind, so a recycled row never
            // keeps the previous row's listener.
            itemView.setOnClickListener(new ClickHandler(19, this, hintViewListener));
        }
    }
}
