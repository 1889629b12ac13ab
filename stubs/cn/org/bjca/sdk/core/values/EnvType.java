// Stand-in for the BJCA signing SDK's EnvType: the signing server environment.
package cn.org.bjca.sdk.core.values;

public enum EnvType {
    PUBLIC, INTEGRATE, DEV, TEST
}
