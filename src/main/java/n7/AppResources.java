package n7;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class AppResources {
}
