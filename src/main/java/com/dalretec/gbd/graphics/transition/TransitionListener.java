package com.dalretec.gbd.graphics.transition;

/**
 * TransitionListener
 * 
 * 切换监听
 */
public interface TransitionListener {
	
	/**
	 * onStart
	 * 开始事件
	 */
	void onStart();

	/**
	 * onFinish
	 * 结束事件
	 */
	void onFinish();
}
