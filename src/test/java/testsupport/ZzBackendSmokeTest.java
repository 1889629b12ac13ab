package testsupport;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ZzBackendSmokeTest {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void answers() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("andun.backend") + "/service-doctor/api/hospital/getTagList?token=tk-13800000001").build())
                .execute().body().string();
        System.out.println("BODY " + body);
        assertTrue(body, body.contains("\"code\":200"));
        Backend.table("groups").clear();
        Backend.reset();
        assertTrue(Backend.table("groups").size() == 2);
    }
}
