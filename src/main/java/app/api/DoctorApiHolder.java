/*
 * Lazily builds one shared ApiService from DoctorUrls on the first getInstance call, with
 * double-checked locking so that concurrent first callers build it only once.
 */
package app.api;

public class DoctorApiHolder {

    private static ApiService service;

    public static ApiService getInstance() {
        if (service == null) {
            synchronized (DoctorApiHolder.class) {
                if (service == null) {
                    service = DoctorUrls.createDoctorService(ApiService.class);
                }
            }
        }
        return service;
    }

}
