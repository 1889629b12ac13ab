/*
 * Keeps, in one lazily created shared instance, the ids of posted notifications and lists of a_2
 * listeners grouped by string key. cancelAllNotifications cancels every recorded id through the
 * system NotificationManager and then empties all listener lists, while removeListeners drops the
 * list for one key.
 */
package push.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.aliyun.ams.emas.push.notification.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 阿里通知注册管理类
 */

public class EmasNotificationRegistry {

    // 这个map 存储所有监听
    private final static ConcurrentHashMap<String, List<a_2>> listenersByKey = new ConcurrentHashMap<String, List<a_2>>();

    private static EmasNotificationRegistry instance = null;

    private static List<Integer> notificationIds;

    private EmasNotificationRegistry() {
        // The id list is static but is set here, so it exists only once an instance has been
        // created through getInstance.
        notificationIds = new ArrayList<>();
    }

    public static EmasNotificationRegistry getInstance() {
        if (instance == null) {
            instance = new EmasNotificationRegistry();
        }
        return instance;
    }


    private void clearListeners() {
        if (listenersByKey.isEmpty()) {
            return;
        }
        try {
            // 挨个清理集合
            for (Map.Entry<String, List<a_2>> entry : listenersByKey.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().clear();
                }
            }
            // Each list is emptied before the map is cleared, so any code still holding a list
            // sees it empty.
            listenersByKey.clear();

        } catch (Exception e) {
        }
    }

    public void addNotificationId(int id) {
        notificationIds.add(id);
    }

    /**
     * 取消所有的消息
     *
     * @param context
     */
    public void cancelAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        while (!notificationIds.isEmpty()) {
            // Cancels the last id and removes that entry, looping until none remain, so an id
            // added twice is cancelled twice.
            nm.cancel(notificationIds.get(notificationIds.size() - 1));
            notificationIds.remove(notificationIds.size() - 1);
        }
        clearListeners();
    }

    /**
     * 通过 key 移除所有监听
     *
     * @param key
     */
    public void removeListeners(String key) {
        List<a_2> listeners = listenersByKey.get(key);
        if (listeners != null) {
            listeners.clear();
            listenersByKey.remove(key);
        }
    }


    /**
     * 仅仅存储 key 和 对应的listener的关系到map中
     *
     * @param key
     * @param listener
     */
    public void addListener(String key, a_2 listener) {
        List<a_2> listeners = listenersByKey.get(key);
        if (listeners != null) {
            // An existing list is reused only when it is non-empty, so a key mapped to an empty
            // list gets a fresh list that replaces it.
            if (!listeners.isEmpty()) {
                listeners.add(listener);
                return;
            }
        }
        List<a_2> elisteners = new ArrayList<>();
        elisteners.add(listener);
        listenersByKey.put(key, elisteners);
    }

}
