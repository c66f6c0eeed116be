package com.dalretec.gbd.graphics.transition;

/**
 * FadeType
 * 
 * 切换类型
 */
public enum FadeType {

	/**
	 * FadeInFromBlack
	 * 从黑色淡入
	 */
	FadeInFromBlack,

	/**
	 * FadeOutToBlack
	 * 淡出到黑色
	 */
	FadeOutToBlack,

	/**
	 * FadeInFromWhite
	 * 从白色淡入
	 */
	FadeInFromWhite,

	/**
	 * FadeOutToWhite
	 * 淡出到白色
	 */
	FadeOutToWhite
}
