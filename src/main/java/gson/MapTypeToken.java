package gson;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson 的 Map 泛型类型
 */
public final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {
}
