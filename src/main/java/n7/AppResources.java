/*
 * Re-exports selected resource ids from R as constants, grouped by kind: colors, a drawable, view
 * ids, a layout and the PercentPieView styleable. Each constant equals the R field it copies, so
 * code can refer to these names instead of R.
 */
package n7;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class AppResources {

    /**
     * These are color resource ids, not color values. They must be resolved through a Context or
     * Resources before drawing.
     */
    public static final class ColorIds {
        public static final int dayColor = R.color.dayColor;
        public static final int tagTextColor = R.color.tagTextColor;
        public static final int type1Color = R.color.type1Color;
        public static final int type2Color = R.color.type2Color;
        public static final int type3Color = R.color.type3Color;
    }

    public static final class DrawableIds {
        public static final int calendarCornerIcon = R.drawable.calendar_corner_icon;
    }

    public static final class IdRes {
        public static final int iv_left_select = R.id.iv_left_select;
        public static final int iv_right_select = R.id.iv_right_select;
        public static final int rl_department_item = R.id.rl_department_item;
        public static final int tag_list_type = R.id.tag_list_type;
        public static final int tag_position = R.id.tag_position;
        public static final int tv_department_name = R.id.tv_department_name;
    }

    public static final class LayoutRes {
        public static final int item_department = R.layout.item_department;
    }

    public static final class Styleables {
        /**
         * The array holds the attribute ids in styleable order. The int fields below are indexes
         * into the TypedArray obtained with this array, not attribute ids.
         */
        public static final int[] PercentPieView = R.styleable.PercentPieView;
        public static final int centerTextColor = R.styleable.PercentPieView_centerTextColor;
        public static final int centerTextSize = R.styleable.PercentPieView_centerTextSize;
        public static final int firstSliceColor = R.styleable.PercentPieView_firstSliceColor;
        public static final int labelTextSize = R.styleable.PercentPieView_labelTextSize;
        public static final int strokeWidth = R.styleable.PercentPieView_strokeWidth;
    }
}
