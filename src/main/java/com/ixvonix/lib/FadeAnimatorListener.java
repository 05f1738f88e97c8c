/*
 * Forwards each animated Float from a ValueAnimator to a FadeController, either as a progress
 * fraction or as the alpha of its header, footer and content views. The mode fixed at construction
 * chooses which of the two.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * FadeController的动画更新监听器
 * 
 * 根据动画的Float值, 更新FadeController的进度或界面中View的透明度{@code Alpha}
 */
public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	// 状态属性
	/**
	 * 模式
	 *
	 * 0-将动画值作为进度传给FadeController
	 *
	 * 其它-将动画值设为各View的透明度{@code Alpha}
	 */
	public final int mode;
	/**
	 * FadeController拥有者
	 */
	public final FadeController owner;
	
	// 构造函数
	
	/**
	 * 构造函数
	 *
	 * @param parent  挂载的FadeController实例
	 * @param param   模式
	 *
	 */
	public FadeAnimatorListener(FadeController parent, int param) {
		this.mode = param;
		this.owner = parent;
	}
	
	/**
	 * 根据动画值, 更新进度或界面中View的透明度{@code Alpha}值
	 *
	 * @param animator {@inheritDoc}
	 */
	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		switch (mode) {
			case 0:
				FadeController owner = this.owner;
				owner.getClass();
				// The animated value is cast to Float, so the animator must produce floats; any
				// other value type throws ClassCastException.
				owner.setFraction((Float) animator.getAnimatedValue());
				break;
			default:
				owner = this.owner;
				owner.getClass();
				float toAlpha = (Float) animator.getAnimatedValue();
				View view = owner.headerView;
				// Each of the three views is optional, and a null one is skipped.
				if (view != null) {
					view.setAlpha(toAlpha);
				}
				view = owner.footerView;
				if (view != null) {
					view.setAlpha(toAlpha);
				}
				view = owner.contentView;
				if (view != null) {
					view.setAlpha(toAlpha);
				}
		}
	}
}
