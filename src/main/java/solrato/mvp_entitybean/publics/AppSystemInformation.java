/*
 * Holds a device's system description as Serializable beans. The outer object wraps one
 * SystemInfo, which carries system, model and version strings plus a SafeArea of four int insets.
 * Values go in through setters and come out through getters; nothing is computed. The outer
 * toString walks systemInfo and then its SafeArea, so both must be set before it is called.
 */
package solrato.mvp_entitybean.publics;

import java.io.Serializable;

/**
 * app系统信息
 */
public class AppSystemInformation implements Serializable {

    public AppSystemInformation.SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(AppSystemInformation.SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    /**
     * Stays null until setSystemInfo is called, and toString reads through it without a check.
     */
    private SystemInfo systemInfo;

    /**
     * Produces text such as {system:X, model:Y, version:Z, SafeArea:{right:1, top:2, left:3,
     * bottom:4}}, where the right key takes its value from getRigth. A null systemInfo or a null
     * safe area throws NullPointerException at the first getter chain that reaches it.
     */
    @Override
    public String toString() {
        return "{" +
                "system:" + systemInfo.getSystem() +
                ", model:" + systemInfo.getModel() +
                ", version:" + systemInfo.getVersion() +
                ", SafeArea:{" +
                "right:" + systemInfo.getSafeArea().getRigth() +
                ", top:" + systemInfo.getSafeArea().getTop() +
                ", left:" + systemInfo.getSafeArea().getLeft() +
                ", bottom:" + systemInfo.getSafeArea().getBottom() +
                '}' +
                '}';
    }


    /**
     * Being a static nested class, it can be created without an outer instance. safeArea stays
     * null unless setSafeArea is called.
     */
    public static class SystemInfo implements Serializable{
        private String system;
        private String model;
        private String version;
        private SafeArea safeArea;

        public String getModel()
        {
            return this.model;
        }
        public SafeArea getSafeArea()
        {
            return this.safeArea;
        }
        public String getSystem()
        {
            return this.system;
        }
        public String getVersion()
        {
            return this.version;
        }
        public void setModel(String model) {
            this.model = model;
        }
        public void setSafeArea(SafeArea safeArea) {
            this.safeArea = safeArea;
        }
        public void setSystem(String system) { this.system = system; }
        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * The insets are plain ints that default to 0 until set. No range is checked, so negative
         * values are stored as given.
         */
        public static class SafeArea implements Serializable{
            private int bottom;
            private int left;
            private int rigth;
            private int top;

            public int getBottom()
            {
                return this.bottom;
            }

            public int getLeft()
            {
                return this.left;
            }

            public int getRigth()
            {
                return this.rigth;
            }

            public int getTop()
            {
                return this.top;
            }

            public void setBottom(int bottom)
            {
                this.bottom = bottom;
            }
            public void setLeft(int left)
            {
                this.left = left;
            }
            public void setRigth(int rigth)
            {
                this.rigth = rigth;
            }
            public void setTop(int top)
            {
                this.top = top;
            }
            /**
             * Lists the fields in bottom, top, left, rigth order with = separators, which differs
             * in order and format from the outer toString.
             */
            @Override
            public String toString()
            {
                return "SafeArea{" +
                        "bottom=" + this.bottom +
                        ", top=" + this.top +
                        ", left=" + this.left +
                        ", rigth=" + this.rigth +
                        '}';
            }
        }
    }
}
