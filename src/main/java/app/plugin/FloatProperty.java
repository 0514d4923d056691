package app.plugin;

/**
 * A float value that can be read and written, e.g. as a tween target.
 */
public interface FloatProperty {

	/**
	 * 设置属性值
	 * @param value 新值
	 */
	public void setValue(float value);
	
	/**
	 * 获取当前值
	 * @return 当前值
	 */
	public float getValue();
	
}
