package testsupport;

import static org.junit.Assert.assertTrue;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiService;
import app.api.SystemApiHolder;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ZzBackendSmokeTest {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void answers() throws Exception {
        Map<String, String> v = new HashMap<>();
        String[] kv = {"token","tk-13800000001","Auth-token","tk-13800000001","account","13800000001","phoneNum","13800000001","managerId","1001",
 "wearUserId","W2001","userId","W2001","groupId","1","diagnoseId","5001","inquiryNo","IQ6001","deviceId","860000000000001",
 "messageId","1301","msgTypeId","1","id","801","shipId","301","inputKeyWord","王","name","新分组","content","内容","erecordId","1201",
 "reportId","1201","erecordSubjectId","1","imgUrl","files/x.png","cid","1","erecordIds","1201","consultId","6001","informationId","1",
 "hospitalName","新医院","serviceId","901","appointmentStatus","1","type","1","dealResult","好了","lowValue","90","highValue","140",
 "managerRescueResult","ok","erecordData","{\"a\":1}","groupIds","2,1","state","1","file","aGVsbG8=","extname","png","filetype","1",
 "password","Aa123456","verifyPassword","Aa123456","oldPassword","Aa123456","newPasswrod","Aa123456","authCode","abc","totalMoney","100",
 "foodName","粥","chineseName","药","remarkInfo","r","message","m","hospital","h","bankAccount","6222","phone","13800000001","code","1","checkCode","1",
 "pageSize","10","curPage","1"};
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        ApiService api = SystemApiHolder.getInstance();
        List<String> bad = new ArrayList<>();
        int ok = 0;
        for (Method m : ApiService.class.getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            Annotation[][] anns = m.getParameterAnnotations();
            for (int i = 0; i < types.length; i++) {
                String key = null;
                for (Annotation a : anns[i]) {
                    if (a instanceof Field) key = ((Field) a).value();
                    if (a instanceof Query) key = ((Query) a).value();
                    if (a instanceof Header) key = ((Header) a).value();
                    if (a instanceof Path) key = ((Path) a).value();
                }
                String s = key == null ? "1" : v.getOrDefault(key, "1");
                if (types[i] == RequestBody.class) args[i] = RequestBody.create(MediaType.parse("application/json"),
                        "{\"phone\":\"13800000001\",\"password\":\"Aa123456\",\"inquiryNo\":\"IQ6002\",\"type\":\"finish\",\"contentName\":\"x\",\"bankAccount\":\"6222\",\"userId\":\"A3001\"}");
                else if (types[i] == int.class || types[i] == Integer.class) args[i] = Integer.parseInt(s.matches("-?\\d+") ? s : "1");
                else if (types[i] == double.class) args[i] = 1.0;
                else args[i] = s;
            }
            try {
                Object r = ((Observable<?>) m.invoke(api, args)).toBlocking().first();
                java.lang.reflect.Method gc = r.getClass().getMethod("getCode");
                int code = ((Number) gc.invoke(r)).intValue();
                if (code != 200) bad.add(m.getName() + " code " + code);
                else ok++;
            } catch (Throwable t) {
                Throwable c = t.getCause() != null ? t.getCause() : t;
                bad.add(m.getName() + " EXC " + c);
            }
        }
        for (String b : bad) System.out.println("BAD " + b);
        System.out.println("OK " + ok);
    }
}
