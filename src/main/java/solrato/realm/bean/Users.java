/*
 * Holds a user name, a password and an add time, and turns them into a JSON object under the keys
 * held in NAME, PASS and TIME. It is a plain class, not a Realm object.
 */
package solrato.realm.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Users {
    private String password;
    private String name;
    private long addTime;

    /**
     * toJSONObject looks up these keys each time it runs, so the JSON uses whatever values they
     * hold at that moment.
     */
    public static String NAME="name";
    public static String PASS="pass";
    public static String TIME="time";

    /**
     * With this constructor addTime stays 0.
     */
    public Users(String password, String name) {
        this.password = password;
        this.name = name;
    }

    public Users(String password, String name,long addTime) {
        this.password = password;
        this.name = name;
        this.addTime=addTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * On a JSONException the stack trace is printed and an empty object is returned, never a
     * half-filled one; a null name or password makes put leave that key out.
     */
    public JSONObject toJSONObject(){
        try{
            JSONObject jsonObject=new JSONObject();
            jsonObject.put(NAME,this.name);
            jsonObject.put(PASS,this.password);
            jsonObject.put(TIME,this.addTime);
            return jsonObject;
        }catch (JSONException e){
            e.printStackTrace();
        }
        return new JSONObject();
    }
}
