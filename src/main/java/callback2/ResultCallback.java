package callback2;

/**
 * Callback reporting success or failure, each with an id and content string.
 */
public interface ResultCallback {

    void onSuccess(int res_id, String content);

    void onFailure(int res_id, String content);

}
