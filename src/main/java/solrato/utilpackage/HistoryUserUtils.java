/*
 * Keeps the remembered login accounts as one JSON array string in preference storage. Each change
 * reads the whole list, edits it in memory and writes all of it back.
 */
package solrato.utilpackage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import solrato.realm.bean.Users;

/**
 * 记住的登录账号：以 JSON 数组存在“记住密码”存储的 history_user 下，先存的在前
 */
public class HistoryUserUtils {

    public static List<Users> getHistoryUsers() {
        List<Users> users = new ArrayList<>();
        String json = PreferenceUtil.getRememberString(PreferenceUtil.historyUserKey);
        try {
            // An empty stored string reads as an empty list; a malformed array or item stops
            // parsing at that point, keeping the users read so far.
            JSONArray array = new JSONArray(json.isEmpty() ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing key falls back to optString's empty string or optLong's 0.
                users.add(new Users(item.optString(Users.PASS), item.optString(Users.NAME), item.optLong(Users.TIME)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 同一账号只记一次：再次登录时替换旧记录并移到最后
     */
    public static void addHistoryUser(Users user) {
        List<Users> users = getHistoryUsers();
        remove(users, user.getName());
        users.add(user);
        save(users);
    }

    public static void removeHistoryUser(Users user) {
        List<Users> users = getHistoryUsers();
        remove(users, user.getName());
        save(users);
    }

    private static void remove(List<Users> users, String name) {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked, and every entry with a matching name is removed.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (String.valueOf(users.get(i).getName()).equals(name)) {
                users.remove(i);
            }
        }
    }

    private static void save(List<Users> users) {
        JSONArray array = new JSONArray();
        for (Users u : users) {
            array.put(u.toJSONObject());
        }
        PreferenceUtil.putRememberString(PreferenceUtil.historyUserKey, array.toString());
    }
}
