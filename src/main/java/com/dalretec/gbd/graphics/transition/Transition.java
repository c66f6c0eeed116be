package com.dalretec.gbd.graphics.transition;

/**
 * Transition
 * 
 * 转换基类
 */
public abstract class Transition {
	
	/**
	 * listener
	 * 切换监听
	 */
	private TransitionListener listener = null;

	/**
	 * fireStart
	 * 
	 * 激活开始事件
	 */
	public final void fireStart() {
		// With no listener set, both fire methods do nothing.
		if (listener != null) {
			listener.onStart();
		}
	}

	/**
	 * setListener
	 * 
	 * 设置监听
	 * 
	 * @param l
	 */
	public final void setListener(final TransitionListener l) {
		// Passing null turns callbacks off.
		this.listener = l;
	}

	/**
	 * fireFinish
	 * 
	 * 激活完成事件
	 */
	public final void fireFinish() {
		if (listener != null) {
			listener.onFinish();
		}
	}
}
