package app.plugin;

import com.obmebex.gdx.tween.target.FloatObject;

import java.util.Date;
import java.util.Map;

/**
 * 浮点属性存储
 */
public interface FloatStore {
	
	/**
	 * 存入浮点属性值
	 * @param key 值名
	 * @param n 值
	 */
	public void putValue(String key, float n);
	
	/**
	 * 重置
	 */
	public void reset();
	
	/**
	 * 按日期获取数据
	 * @param date 日期
	 */
	public Map<String, FloatObject> loadByDate(Date date);
	
}
