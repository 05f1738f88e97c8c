/*
 * Turns a task-list load result into banner content. It takes the PagedList out of the LoadResult
 * and keeps the tasks whose task type is 0 and that have a finished preview. It passes them to the
 * StoreBannerView only when at least three qualify; otherwise the banner keeps whatever it already
 * shows.
 */
package com.norsalix.art.activity;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.LoadResult;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.StoreBannerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BannerTaskFilter extends Lambda implements Function1 {

  public final StoreBannerView bannerView;

  public BannerTaskFilter(StoreBannerView bannerView) {
    // Arity 1 for Kotlin's Lambda, matching the single LoadResult argument that invoke receives.
    super(1);
    this.bannerView = bannerView;
  }

  @Override
  public final Object invoke(Object p1) {
    ArrayList filteredList;
    // When data is null both lists stay null and setTasks is never called.
    PagedList list = (PagedList) ((LoadResult) p1).data;
    filteredList = null;
    if (list != null) {
      ArrayList taskList = CollectionUtils.toMutableList(list);
      filteredList = new ArrayList();
      for (Object element : taskList) {
        PaintingTaskBrief task = (PaintingTaskBrief) element;
        if (task.getTaskType() == 0 && task.getPreviewFinish() != null) {
          filteredList.add(element);
        }
      }
    }
    ArrayList bannerList = null;
    if (filteredList != null) {
      bannerList = new ArrayList();
      for (Object element : filteredList) {
        PaintingTaskBrief task = (PaintingTaskBrief) element;
        if (task.getTaskType() == 0 && task.getPreviewFinish() != null) {
          bannerList.add(element);
        }
      }
    }
    // For example, five loaded tasks with two matching make no call, while three matching replace
    // the banner's tasks.
    if (bannerList != null && bannerList.size() >= 3) {
      bannerView.setTasks(bannerList);
    }
    return Unit.INSTANCE;
  }
}
