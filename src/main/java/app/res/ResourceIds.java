/*
 * Fixed int constants grouped in static nested holder classes, each with a private constructor so
 * none can be instantiated. Styleable.attrs holds one value equal to Layout.layoutId, and
 * Styleable.index is position 0 in that array.
 */
package app.res;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Layout {

        public static final int layoutId = 2130969814;

        private Layout() {
        }

    }

    public static final class Id {

        public static final int cancelId = 2131298153;
        public static final int titleId = 2131298108;

        private Id() {
        }

    }

    public static final class Styleable {

        public static final int attrs[] = {
                2130969814
        };

        public static final int index = 0;

        private Styleable() {
        }

    }

}
