package com.obmebex.lib.gdx.core.ui.dialog.confirm.data;

import com.obmebex.gdx.proguard.Duplicable;

/**
 *
 * 打开对话框的配置
 *
 */
public class ConfirmMessageInfo implements Duplicable {
	
	/**
	 * 确定
	 */
	public final static int CONFIRM = 0;
	
	/**
	 * 取消
	 */
	public final static int CANCEL = 1;
	
	/**
	 * 显示的图片路径
	 */
	public String image;
	
	/**
	 * 显示文字描述
	 */
	public String text;
	
	/**
	 * 主按钮
	 * 
	 * @see {@link #CONFIRM}
	 * @see {@link #CANCEL}
	 */
	public int primary = CONFIRM;

	/**
	 * 设置图盘路径
	 */
	public ConfirmMessageInfo setImage(String image) {
		// Builder-style setters return this so calls can be chained.
		this.image = image;
		return this;
	}

	/**
	 * 设置文字描述
	 */
	public ConfirmMessageInfo setText(String text) {
		this.text = text;
		return this;
	}

	/**
	 * 设置主按钮
	 *
	 * @see {@link #CONFIRM}
	 * @see {@link #CANCEL}
	 */
	public ConfirmMessageInfo setPrimary(int primary) {
		// No range check, so values other than CONFIRM or CANCEL are stored unchanged.
		this.primary = primary;
		return this;
	}

}
