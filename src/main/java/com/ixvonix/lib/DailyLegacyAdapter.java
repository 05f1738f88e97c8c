/*
 * RecyclerView adapter for a flat list of PaintingTaskBrief items, each shown as one of three row
 * types: a today card, a month header or a detail row. updateList replaces items3 and redraws
 * everything, and getItemViewType picks each row's type from the task at that position.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Month headers
 * read expandedMonths and dayCounts, keyed by year and month, to show the arrow state and the done
 * count.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DailyLegacy列表的RecyclerView.Adapter
 */
public final class DailyLegacyAdapter extends PaintingTaskListAdapter {
	// 状态属性
	
	/**
	 * 上下文环境
	 */
	@NotNull
	public final Context context3;
	
	/**
	 * 列表中的任务
	 */
	@NotNull
	public final ArrayList items3;
	
	/**
	 * 展开月份的集合
	 */
	@NotNull
	public LinkedHashSet expandedMonths;
	
	/**
	 * 年月 -> 已完成数量
	 */
	@NotNull
	public LinkedHashMap dayCounts;
	
	/**
	 * 月份展开状态改变事件监听器, 传给{@link DailyLegacyAdapter.MonthHeaderViewHolder}
	 */
	@Nullable
	public DailyLegacyAdapter.MonthToggleListener toggleListener;
	
	/**
	 * 任务项事件监听器
	 */
	@Nullable
	public TaskActionListener itemEventListener;
	
	// 构造函数
	
	/**
	 * 一个实例构造函数
	 * 
	 * @param fragmentActivity 依附于Activity实例
	 *
	 */
	public DailyLegacyAdapter(@NotNull FragmentActivity fragmentActivity) {
		super(fragmentActivity, false, true, false, false, true, 0,
				false, 0, null, false, false, false, null, !NetworkUtils.isLiteFlavor());
		this.context3 = fragmentActivity;
		// All three collections start empty, so nothing shows until updateList is called.
		this.items3 = new ArrayList();
		this.expandedMonths = new LinkedHashSet();
		this.dayCounts = new LinkedHashMap();
	}
	
	// 状态方法
	/**
	 * 获取PaintingTaskBrief item的数量
	 */
	@Override
	public final int getItemCount() {
		// Month headers are entries in items3 just like tasks, so this counts every row.
		return this.items3.size();
	}
	
	/**
	 * 根据position获取该项的视图类型: 1-今天, 2-月份标题, 3-详细项
	 */
	@Override
	public final int getItemViewType(int itemViewType) {
		// The parameter is the adapter position. Only position 0 can become a today row. Its
		// task's year, month and day strings are parsed and compared with the current date, and
		// any null part leaves the flag false. Text that is not numeric throws
		// NumberFormatException.
		boolean bool = false;
        if(itemViewType == 0) {
            PaintingTaskBrief task = this.getTaskAt(0);
            if(task != null) {
               String year = task.getDateYear();
               if(year != null) {
                   int y = Integer.parseInt(year);
                   String month = task.getDateMonth();
                   if(month != null) {
                       int m = Integer.parseInt(month);
                       String day = task.getDateDay();
                       if(day != null) {
                           int d = Integer.parseInt(day);
                           Calendar cal = Calendar.getInstance();
                           // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is
                           // zero-based, so a task month of 3 matches when Calendar returns 2.
                           bool = y == cal.get(1) && m == cal.get(2) + 1 && d == cal.get(5);
                       }
                    }
                }
            }
            if(bool) {
               return 1;
            }
        }
        // Every other position, and position 0 when it is not today, becomes a month header when
        // its task type is 1000. Otherwise it becomes a detail row, including when there is no
        // task at that position.
        PaintingTaskBrief task = this.getTaskAt(itemViewType);
        if(task == null) {
            bool = false;
        } else {
            bool = task.getTaskType() == 1000;
        }
        if(bool) {
            return 2;
        }
        return 3;
    }
	
	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@Override
	public final TaskActionListener getListener() {
		return this.itemEventListener;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@Override
	public final PaintingTaskBrief getTaskAt(int position) {
		PaintingTaskBrief r1;
		try {
			// Positions out of range, negative ones included, yield null instead of throwing, so
			// getItemViewType and the bind branches handle them like a missing task.
			r1 = (PaintingTaskBrief) items3.get(position);
		} catch (IndexOutOfBoundsException e) {
			r1 = null;
		}
		return r1;
	}
	
	/**
	 * 根据position参数更新每个ViewHolder的视图
	 */
	@Override
	public final void onBindViewHolder(
			@NotNull RecyclerView.ViewHolder viewHolder, int position) {
		Intrinsics.f(viewHolder, "viewHolder");
		super.onBindViewHolder(viewHolder, position);
		if (viewHolder instanceof TodayViewHolder) {
			PaintingTaskBrief task = this.getTaskAt(position);
			if (task != null) {
				TodayViewHolder vh = (TodayViewHolder) viewHolder;
				// The date is split on "-", and parts 1 and 2 are used as the month and day. The
				// month picks from the month string array at month − 1; for example, month 3 uses
				// entry 2.
				List parts = StringTrim.split(task.getDate(), 
						new String[] {"-"}
				);
				String month = (String)parts.get(1);
                String day = (String)parts.get(2);
                String[] months = vh.itemView.getContext().getResources().getStringArray(R.array.month);
                String monthText = months[Integer.parseInt(month) - 1];
                vh.monthText.setText(monthText);
                vh.dayText.setText(day);
                // The preview size is the image view's width capped at 512, or 512 when the view
                // has no width yet. For example, a 300 px view requests 300×300 and a 900 px view
                // requests 512×512.
                int width = vh.previewImage.getWidth();
                int size = 512;
                if (width > 0) {
                    size = Math.min(vh.previewImage.getWidth(), 512);
                }
                // The image load is skipped when ViewUtils.isContextValid rejects the view's
                // context. The click listener and progress below are still set.
                if(ViewUtils.isContextValid(vh.previewImage.getContext())) {
                    ((RequestBuilder)Glide.with(vh.previewImage.getContext()).load(task.getPreview(false, false)).addListener(new PreviewLoadListener(vh)).override(size, size)).into(vh.previewImage);
                }
                vh.itemView.setOnClickListener(new ClickListener(18, vh, task));
                // Done maps to 100, Processing to the task's own percentage, and any other status
                // to 0. updateProgress uses this value to choose labels and the mask.
                if(task.getExecuteStatus() == ExecuteStatus.Done) {
                    vh.updateProgress(100, task.getJigsawPiecesResId(), task.getJigsawIsRotate());
                    return;
                }
                if(task.getExecuteStatus() == ExecuteStatus.Processing) {
                    vh.updateProgress(task.getPercentage(), task.getJigsawPiecesResId(), task.getJigsawIsRotate());
                    return;
                }
                vh.updateProgress(0, task.getJigsawPiecesResId(), task.getJigsawIsRotate());
            }
			return;
		}
        if(viewHolder instanceof DailyLegacyAdapter.MonthHeaderViewHolder) {
            PaintingTaskBrief task = this.getTaskAt(position);
            // A header position without a task or date returns without touching the holder, so it
            // keeps whatever a previous bind set.
            if(task != null) {
                String date = task.getDate();
                if(date != null) {
                    List parts = StringTrim.split(date, new String[]{"-"});
                    // 8 is View.GONE and 0 is View.VISIBLE, so the year text starts hidden.
                    int exit = 8;
                    String year = (String)parts.get(0);
                    String month = (String)parts.get(1);
                    DailyLegacyAdapter.MonthHeaderViewHolder vh = (DailyLegacyAdapter.MonthHeaderViewHolder)viewHolder;
                    Intrinsics.f(year, "year");
                    Intrinsics.f(month, "month");
                    String[] months = vh.itemView.getContext().getResources().getStringArray(R.array.month);
                    String monthText = months[Integer.parseInt(month) - 1];
                    vh.monthText.setText(monthText);
                    vh.yearText.setText(year);
                    AppCompatTextView yearText = vh.yearText;
                    // 只有十二月显示年份
                    if(Intrinsics.a(month, "12")) {
                        exit = 0;
                    }
                    yearText.setVisibility(exit);
                    Calendar cal = Calendar.getInstance();
                    // The calendar is set to day 1 of the header's month, so getActualMaximum(5),
                    // the day-of-month field, gives that month's length; for example, a 30-day
                    // month shows "/30".
                    cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
                    AppCompatTextView dayCountText = vh.dayCountText;
                    StringBuilder c = CharBuilders.withChar('/');
                    c.append(cal.getActualMaximum(5));
                    dayCountText.setText(c.toString());
                    vh.itemView.setOnClickListener(new MonthClickListener(vh, year, month));
                    // Lookups build a fresh MonthKey from the same year and month strings, so they
                    // only find entries stored under an equal key.
                    vh.expanded = this.expandedMonths.contains(new MonthKey<>(year, month));
                    vh.arrowIcon.setImageResource(vh.expanded ? R.drawable.ic_daily_legacy_up : R.drawable.ic_daily_legacy_down);
                    Integer count = (Integer) this.dayCounts.get(new MonthKey<>(year, month));
                    vh.doneCountText.setVisibility(0);
                    AppCompatTextView doneCountText = vh.doneCountText;
                    // A month with no entry in dayCounts shows "0".
                    String defaultText = "0";
                    String str = "0";
                    if(count != null) {
                        str = count.toString();
                        if(str != null) {
                            defaultText = str;
                        }
                    }
                    doneCountText.setText(defaultText);
                    return;
                }
            }
            return;
        }
        if(viewHolder instanceof DailyLegacyAdapter.DetailViewHolder) {
            DetailViewHolder vh = (DailyLegacyAdapter.DetailViewHolder)viewHolder;
            PaintingTaskBrief task = this.getTaskAt(position);
            // Detail rows show the day label only when the task has a non-blank day. A missing
            // task, a null day or a blank day hides it.
            String dayAt = task == null ? null : task.getDateDay();
            if(dayAt == null) {
                vh.dateLabel.setVisibility(8);
                return;
            }
            if(!StringTextUtils.isBlank(((CharSequence)dayAt))) {
                vh.dateLabel.setText(dayAt);
                vh.dateLabel.setVisibility(0);
                return;
            }
            vh.dateLabel.setVisibility(8);
        }
    }
	
	/**
	 * 创建ViewHolder
	 */
	@NotNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(
			@NotNull ViewGroup parent, int type) {
		Intrinsics.f(parent, "parent");
		// These type values match getItemViewType: 1 inflates the today layout, 2 the month header
		// layout, and anything else the detail layout.
		if (type == 1) {
			View view = LayoutInflater.from(this.context3).inflate(
					R.layout.layout_daily_legacy_detail_today, parent, false);
			Intrinsics.e(view, "itemView");
            // The listener is read now and kept by the holder, so a listener set later does not
            // reach holders that already exist.
            TaskActionListener listener = this.itemEventListener;
			return new TodayViewHolder(view, listener);
		}
		if (type == 2) {
			View inflatedView = LayoutInflater.from(this.context3).inflate(
					R.layout.layout_daily_legacy_detail_month, parent, false);
            Intrinsics.e(inflatedView, "itemView");
            // The toggle listener is captured the same way, and it may be null if it was never
            // set.
            MonthToggleListener toggle = this.toggleListener;
			return new MonthHeaderViewHolder(inflatedView, toggle);
		}
		View inflatedView = LayoutInflater.from(this.context3).inflate(
				R.layout.layout_daily_legacy_detail_item, parent, false);
		Intrinsics.e(inflatedView, "itemView");
        TaskActionListener listener = this.itemEventListener;
		return new DetailViewHolder(inflatedView, listener);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void updateList(@NotNull List<PaintingTaskBrief> list) {
		Intrinsics.f(list, "originList");
		// The caller's elements are copied into items3, so later changes to the caller's list are
		// not seen until updateList runs again. notifyDataSetChanged then redraws every row.
		this.items3.clear();
		this.items3.addAll(list);
		notifyDataSetChanged();
	}
	
	// 覆写方法
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isStaggered() {
        return false;
    }
	
	// 内部类
	
	/**
	 * 今天的项对应的ViewHolder
	 */
	public static final class TodayViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemLoadingView loadingView;
        @NotNull
        public final ImageView previewImage;
        @NotNull
        public final TextView monthText;
        @NotNull
        public final TextView dayText;
        @NotNull
        public final AppCompatImageView doneLabel;
        @NotNull
        public final AppCompatImageView progressLabel;
        @NotNull
        public final AppCompatImageView maskView;
        @Nullable
        public final TaskActionListener listener;
        /**
         * Holds the running wave animation so the next updateProgress call can cancel it before
         * starting another.
         */
        @Nullable
        private ObjectAnimator waveAnimator;
        public static final int DEFAULT = 0;

        public TodayViewHolder(@NotNull View view, @Nullable TaskActionListener taskActionListener) {
            super(view);
            this.listener = taskActionListener;
            View animationView = view.findViewById(R.id.animation_view);
            Intrinsics.e(animationView, "itemView.findViewById(R.id.animation_view)");
            this.loadingView = (ItemLoadingView)animationView;
            View previewView = view.findViewById(R.id.iv_preview);
            Intrinsics.e(previewView, "itemView.findViewById(R.id.iv_preview)");
            this.previewImage = (ImageView)previewView;
            View monthView = view.findViewById(R.id.tv_month);
            Intrinsics.e(monthView, "itemView.findViewById(R.id.tv_month)");
            this.monthText = (TextView)monthView;
            View dayView = view.findViewById(R.id.tv_day);
            Intrinsics.e(dayView, "itemView.findViewById(R.id.tv_day)");
            this.dayText = (TextView)dayView;
            View doneLabelView = view.findViewById(R.id.iv_done_label);
            Intrinsics.e(doneLabelView, "itemView.findViewById(R.id.iv_done_label)");
            this.doneLabel = (AppCompatImageView)doneLabelView;
            View progressLabelView = view.findViewById(R.id.iv_progress_label);
            Intrinsics.e(progressLabelView, "itemView.findViewById(R.id.iv_progress_label)");
            this.progressLabel = (AppCompatImageView)progressLabelView;
            View maskView = view.findViewById(R.id.iv_mask);
            Intrinsics.e(maskView, "itemView.findViewById(R.id.iv_mask)");
            this.maskView = (AppCompatImageView)maskView;
        }

        /**
         * 根据完成进度更新完成标签, 进度标签与拼图遮罩
         *
         * @param progress    完成百分比
         * @param piecesResId 拼图块图片资源
         * @param rotate      拼图是否旋转
         */
        @SuppressLint(value = {"ObjectAnimatorBinding"})
        public final void updateProgress(int progress, int piecesResId, boolean rotate) {
            JigsawProgressView progressImageView = null;
            // Below 100, the done label is hidden in the jigsaw flavor, and in other flavors it is
            // hidden unless it is a JigsawProgressView, which can show partial progress. At 100 or
            // above it is always shown.
            boolean hideDone = progress < 100 && NetworkUtils.isJigsawFlavor();
            if (hideDone) {
                this.doneLabel.setVisibility(8);
            } else if (progress < 100 && !(this.doneLabel instanceof JigsawProgressView)) {
                this.doneLabel.setVisibility(8);
            } else {
                this.doneLabel.setVisibility(0);
                // Once shown, the jigsaw flavor without the progress variant draws the pieces
                // image. Otherwise a JigsawProgressView label is given the percentage.
                if (NetworkUtils.isJigsawFlavor() && !NetworkUtils.isJigsawProgressFlavor()) {
                    this.doneLabel.setImageResource(piecesResId);
                } else if (this.doneLabel instanceof JigsawProgressView) {
                    JigsawProgressView progressImageView2 = this.doneLabel instanceof JigsawProgressView ? (JigsawProgressView)this.doneLabel : null;
                    if (progressImageView2 != null) {
                        progressImageView2.setProgress(progress);
                    }
                }
            }
            // Holders are reused for other rows, so the wave from an earlier bind is stopped
            // first.
            if (this.waveAnimator != null) {
                this.waveAnimator.cancel();
                this.waveAnimator = null;
            }
            if (this.progressLabel instanceof JigsawProgressView) {
                progressImageView = (JigsawProgressView)this.progressLabel;
            }
            if (progressImageView != null) {
                // The progress label shows only for values strictly between 0 and 100; for
                // example, 45 shows it, while 0 or 100 hide it. In the jigsaw flavor it also gets
                // the pieces image and an endless, one-second linear animation of its
                // waveShiftRatio property from 0 to 1.
                if (progress < 100 && progress > 0) {
                    progressImageView.setProgress(progress);
                    progressImageView.setVisibility(0);
                    if (NetworkUtils.isJigsawFlavor()) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.progressLabel, "waveShiftRatio", new float[]{0.0f, 1.0f});
                        objectAnimator.setRepeatCount(-1);
                        objectAnimator.setDuration(1000L);
                        objectAnimator.setInterpolator(new LinearInterpolator());
                        objectAnimator.start();
                        this.waveAnimator = objectAnimator;
                        this.progressLabel.setImageResource(piecesResId);
                    }
                } else {
                    progressImageView.setVisibility(8);
                }
            }
            // The mask is only changed in the jigsaw flavor without the progress variant. Rotated
            // puzzles show the done or in-progress rotate overlay, with 100 as the dividing point,
            // and other puzzles hide the mask. In all other flavors the mask keeps its current
            // visibility.
            if (NetworkUtils.isJigsawFlavor() && !NetworkUtils.isJigsawProgressFlavor()) {
                if (rotate) {
                    this.maskView.setVisibility(0);
                    if (progress >= 100) {
                        this.maskView.setImageResource(R.drawable.img_jigsaw_done_rotate);
                    } else {
                        this.maskView.setImageResource(R.drawable.img_jigsaw_progress_rotate);
                    }
                } else {
                    this.maskView.setVisibility(8);
                }
            }
        }
    }

	/**
	 * 月份标题项对应的ViewHolder
	 */
	public static final class MonthHeaderViewHolder
        extends RecyclerView.ViewHolder {
        /**
         * 月切换监听器
         */
        @Nullable
        public final MonthToggleListener listener;
        /**
         * 月份标题
         */
        @NotNull
        public final AppCompatTextView monthText;
        @NotNull
        public final AppCompatTextView yearText;
        /**
         * 已完成项目的数量
         */
        @NotNull
        public final AppCompatTextView doneCountText;
        /**
         * 表示一个月包含的总天数
         */
        @NotNull
        public final AppCompatTextView dayCountText;
        /**
         * 展开状态的箭头图标
         */
        @NotNull
        public final AppCompatImageView arrowIcon;
        /**
         * 月份展开状态
         */
        public boolean expanded;
        public static final int DEFAULT = 0;
        
        public MonthHeaderViewHolder(
				@NotNull View view, @Nullable MonthToggleListener monthToggleListener) {
            super(view);
            // This is the adapter's toggleListener as it was when the holder was created, so it
            // may be null.
            this.listener = monthToggleListener;
            View monthTextView = view.findViewById(R.id.tv_month);
            Intrinsics.e(monthTextView, "itemView.findViewById(R.id.tv_month)");
            this.monthText = (AppCompatTextView)monthTextView;
            View yearTextView = view.findViewById(R.id.tv_year);
            Intrinsics.e(yearTextView, "itemView.findViewById(R.id.tv_year)");
            this.yearText = (AppCompatTextView)yearTextView;
            View doneCountView = view.findViewById(R.id.tv_progress_done);
            Intrinsics.e(doneCountView, "itemView.findViewById(R.id.tv_progress_done)");
            this.doneCountText = (AppCompatTextView)doneCountView;
            View dayCountView = view.findViewById(R.id.tv_day_count);
            Intrinsics.e(dayCountView, "itemView.findViewById(R.id.tv_day_count)");
            this.dayCountText = (AppCompatTextView)dayCountView;
            View arrowView = view.findViewById(R.id.iv_arrow);
            Intrinsics.e(arrowView, "itemView.findViewById(R.id.iv_arrow)");
            this.arrowIcon = (AppCompatImageView)arrowView;
        }
    }

	/**
	 * 详细项对应的ViewHolder, 带有日期标签
	 */
	public static final class DetailViewHolder extends PaintingTaskViewHolder {
        @NotNull
        public final AppCompatTextView dateLabel;
        
        public DetailViewHolder(@NotNull View view, @Nullable TaskActionListener taskActionListener) {
            // The 0 is passed straight to PaintingTaskViewHolder, and the date label is the only
            // view this holder adds.
            super(view, taskActionListener, 0);
            View dateLabelView = view.findViewById(R.id.tv_date_label);
            Intrinsics.e(dateLabelView, "itemView.findViewById(R.id.tv_date_label)");
            this.dateLabel = (AppCompatTextView)dateLabelView;
        }
    }
	
	// 接口
	
	/**
	 * 月份展开状态切换的回调接口
	 */
	public interface MonthToggleListener {
        /**
         * 切换特定月份的展开状态的回调
         */
        public void onMonthToggled(@NotNull String month, @NotNull String year, boolean expanded);
    }
}
