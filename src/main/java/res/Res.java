/*
 * Tag and selection-state drawables split into BackgroundIds and DrawableIds. Both groups come
 * from R.drawable; the split exists by naming only, and both hold plain int ids.
 */
package res;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class Res {

    public static final class BackgroundIds {
        public static final int tag_checked = R.drawable.tag_checked;
        public static final int tag_normal = R.drawable.tag_normal;
        public static final int tag_plain = R.drawable.tag_plain;
        public static final int tag_selected = R.drawable.tag_selected;
        public static final int tag_unchecked = R.drawable.tag_unchecked;
    }

    public static final class DrawableIds {
        public static final int ic_selected = R.drawable.ic_selected;
        public static final int ic_unselected = R.drawable.ic_unselected;
    }
}
