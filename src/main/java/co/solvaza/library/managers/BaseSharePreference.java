package co.solvaza.library.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The library's preference store: one preferences file named after the package (the same file
 * as Context.getAppPreferences()).
 */
public class BaseSharePreference {
    public static final String KEY_ACTIVE_SKU = "ACTIVE_SKU";
    private static final String KEY_APP_INITIALIZED = "APP_INITIALIZED";
    private static final String LAUNCH_COUNT_PREFIX = "LAUNCH_COUNT_";

    private final Context context;

    public BaseSharePreference(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean, Integer, Long, Float, String or Set of Strings; null removes the key;
     * anything else is stored as its string form.
     */
    @SuppressWarnings("unchecked")
    public <T> void storeData(String key, T data) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (data == null) editor.remove(key);
        else if (data instanceof Boolean) editor.putBoolean(key, (Boolean) data);
        else if (data instanceof Integer) editor.putInt(key, (Integer) data);
        else if (data instanceof Long) editor.putLong(key, (Long) data);
        else if (data instanceof Float) editor.putFloat(key, (Float) data);
        else if (data instanceof Set) editor.putStringSet(key, (Set<String>) data);
        else editor.putString(key, data.toString());
        editor.apply();
    }

    public void save(String key, String value) {
        storeData(key, value);
    }

    public void setAppInitialized(boolean initialized) {
        storeData(KEY_APP_INITIALIZED, initialized);
    }

    /**
     * True while an active subscription SKU is stored under KEY_ACTIVE_SKU.
     */
    public boolean isSubscribed() {
        String sku = getPreferences().getString(KEY_ACTIVE_SKU, null);
        return sku != null && !sku.isEmpty();
    }

    /**
     * The launch counters of the activities (key: activity class name, value: launches).
     */
    public Map<String, String> getLaunchData() {
        Map<String, String> data = new HashMap<>();
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            if (entry.getKey().startsWith(LAUNCH_COUNT_PREFIX)) {
                data.put(entry.getKey().substring(LAUNCH_COUNT_PREFIX.length()), String.valueOf(entry.getValue()));
            }
        }
        return data;
    }
}
