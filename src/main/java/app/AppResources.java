package app;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class AppResources {

    public static final class IdRes {
        public static final int firstOption = R.id.firstOption;
        public static final int secondOption = R.id.secondOption;
    }
}
