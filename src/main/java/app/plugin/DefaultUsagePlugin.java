/*
 * Keeps per-key float usage totals for the current day and stores them in WebLauncher.storage
 * under an eight-digit yyyyMMdd key. The constructor loads today's map on a background thread, and
 * putValue drops values until that thread has set dailyUsage. When putValue sees a new date, it
 * saves the old day's map on its own thread and starts an empty one. loadByDate serves the live
 * map for today and a stored map for other days.
 */
package app.plugin;

import com.obmebex.gdx.tween.target.FloatObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DefaultUsagePlugin implements FloatStore {
    private String todayKey;
    /**
     * Null until the load thread assigns it. loadByDate returns this same object for today, so
     * callers see its later updates.
     */
    private Map<String, FloatObject> dailyUsage;

    final public static String TAG = "DefaultUsagePlugin";

    public DefaultUsagePlugin() {
        this.todayKey = getTodayKey();
        loadUsage();
    }

    private static String getTodayKey() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String today = sdf.format(System.currentTimeMillis());
        return today;
    }

    private void loadUsage() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WebLauncher.storage.contains(getTodayKey())) {
                    // The cast does not check element types, so entries read back may be Float
                    // rather than FloatObject; putValue converts them on the next update of each
                    // key.
                    dailyUsage = (Map<String, FloatObject>) WebLauncher.storage.get(getTodayKey(), HashMap.class);
                }
                if (dailyUsage == null) {
                    dailyUsage = new HashMap<>();
                }
            }
        }).start();

    }

    private static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String dateKey = sdf.format(date);
        return dateKey;
    }

    @Override
    public Map<String, FloatObject> loadByDate(Date date) {
        String dateKey = formatDate(date);
        if (dateKey.equals(getTodayKey())) {
            return dailyUsage;
        } else {
            Map<String, FloatObject> value = new HashMap<>();
            if (WebLauncher.storage.contains(dateKey)) {
                value = (Map<String, FloatObject>) WebLauncher.storage.get(dateKey, HashMap.class);
            }
            // Other dates never give null: an absent entry or a null read becomes an empty map,
            // which is not stored.
            return value == null ? new HashMap<>() : value;
        }
    }

    @Override
    public void putValue(String key, float usage) {
        if (dailyUsage == null) return;

        // 日期已变更：保存之前的记录，重新准备记录
        String oldTodayKey = todayKey;
        if (oldTodayKey != null && !oldTodayKey.equals(getTodayKey())) {
            // Kryo's copy is deep, so the save thread writes a snapshot that later updates cannot
            // change.
            saveUsageAsync(oldTodayKey, new com.esotericsoftware.kryo.Kryo().copy(dailyUsage));
            todayKey = getTodayKey();
            dailyUsage = new HashMap<>();
        }

        // A missing key starts from a new FloatObject's default value, and usage is then added to
        // it in place.
        if (!dailyUsage.containsKey(key)) {
            dailyUsage.put(key, new FloatObject());
        } else if ((Object) dailyUsage.get(key) instanceof Float) {
            // 读取的记录中可能存有Float值，需转换为FloatObject
            FloatObject obj = new FloatObject(((Float) (Object) dailyUsage.get(key)).floatValue());
            dailyUsage.put(key, obj);
        }
        dailyUsage.get(key).value = dailyUsage.get(key).value + usage;
        dailyUsage.put(key, dailyUsage.get(key));
    }

    @Override
    public void reset() {
        // Nothing is cleared: a copy of today's totals is written under the current date key, and
        // the in-memory map keeps accumulating.
        saveUsageAsync(getTodayKey(), new com.esotericsoftware.kryo.Kryo().copy(dailyUsage));
    }

    private void saveUsageAsync(final String key, final Map<String, FloatObject> usage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (usage != null) {
                    WebLauncher.storage.put(key, usage);
                }
            }
        }).start();
    }
}
