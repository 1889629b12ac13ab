/*
 * Lazily builds one shared ApiService from SystemUrls on the first getInstance call, with
 * double-checked locking against concurrent first callers.
 */
package app.api;

public class SystemApiHolder {

    private static ApiService service;

    public static ApiService getInstance() {
        if (service == null) {
            synchronized (SystemApiHolder.class) {
                if (service == null) {
                    service = SystemUrls.createSystemService(ApiService.class);
                }
            }
        }
        return service;
    }
}
