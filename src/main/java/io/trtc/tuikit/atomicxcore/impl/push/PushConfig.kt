/*
 * Holds push credentials for each vendor: a numeric certificate ID for each of seven channels,
 * plus the app ID, key and secret strings that the Xiaomi, OPPO and Meizu channels need. Values
 * come in through the Java-style setters or through fromMap, which parses a string map and turns
 * any missing or unparsable ID into 0. A certificate ID of 0 or less marks its channel as not
 * configured, because toString and ChannelManager both test for a positive value. The object is
 * mutable and checks nothing, so a later setter call simply overwrites an earlier value.
 */
package io.trtc.tuikit.atomicxcore.impl.push

/**
 * 辅推通道配置对象
 *
 * ## 使用示例
 *
 * ```
 * val config = PushConfig().apply {
 *     setOppoCertificateId(yourOppoCertId)
 *     setOppoAppKey(yourOppoAppKey)
 *     setOppoAppSecret(yourOppoSecret)
 *     setXiaomiCertificateId(yourXiaomiCertId)
 *     setXiaomiAppId(yourXiaomiAppId)
 *     setXiaomiAppKey(yourXiaomiKey)
 *     setMeizuCertificateId(yourMeizuCertId)
 *     setMeizuAppId(yourMeizuAppId)
 *     setMeizuAppKey(yourMeizuKey)
 *     setHuaweiCertificateId(yourHwCertId)
 *     setHonorCertificateId(yourHonorCertId)
 *     setVivoCertificateId(yourVivoCertId)
 *     setFcmCertificateId(yourFcmCertId)
 * }
 * ```
 */
class PushConfig {

    /**
     * Every ID defaults to 0, which reads as "channel not configured" until a setter or fromMap
     * stores a positive value.
     */
    private var huaweiCertificateId: Long = 0
    private var xiaomiCertificateId: Long = 0
    private var oppoCertificateId: Long = 0
    private var vivoCertificateId: Long = 0
    private var honorCertificateId: Long = 0
    private var meizuCertificateId: Long = 0
    private var fcmCertificateId: Long = 0

    /**
     * Credential strings default to empty and exist only for Xiaomi, OPPO and Meizu;
     * ChannelManager passes them to the vendor plugin as stored, even when empty.
     */
    private var xiaomiAppId: String = ""
    private var xiaomiAppKey: String = ""
    private var oppoAppKey: String = ""
    private var oppoAppSecret: String = ""
    private var meizuAppId: String = ""
    private var meizuAppKey: String = ""

    /**
     * Getters return the stored value unchanged, and callers decide that a value of 0 or below
     * means the channel is off.
     */
    fun getFcmCertificateId(): Long = fcmCertificateId

    fun getHonorCertificateId(): Long = honorCertificateId

    /** 获取华为推送证书 ID */
    fun getHuaweiCertificateId(): Long = huaweiCertificateId

    fun getMeizuAppId(): String = meizuAppId

    fun getMeizuAppKey(): String = meizuAppKey

    fun getMeizuCertificateId(): Long = meizuCertificateId

    fun getOppoAppKey(): String = oppoAppKey

    fun getOppoAppSecret(): String = oppoAppSecret

    fun getOppoCertificateId(): Long = oppoCertificateId

    fun getVivoCertificateId(): Long = vivoCertificateId

    fun getXiaomiAppId(): String = xiaomiAppId

    fun getXiaomiAppKey(): String = xiaomiAppKey

    fun getXiaomiCertificateId(): Long = xiaomiCertificateId

    // ── Setter（Java 风格） ──

    fun setFcmCertificateId(value: Long) {
        // Setters store any value without a range check, so a negative ID is kept and behaves like
        // 0 wherever a positive ID is required.
        fcmCertificateId = value
    }

    fun setHonorCertificateId(value: Long) {
        honorCertificateId = value
    }

    fun setHuaweiCertificateId(value: Long) {
        huaweiCertificateId = value
    }

    fun setMeizuAppId(value: String) {
        meizuAppId = value
    }

    fun setMeizuAppKey(value: String) {
        meizuAppKey = value
    }

    fun setMeizuCertificateId(value: Long) {
        meizuCertificateId = value
    }

    fun setOppoAppKey(value: String) {
        oppoAppKey = value
    }

    fun setOppoAppSecret(value: String) {
        oppoAppSecret = value
    }

    fun setOppoCertificateId(value: Long) {
        oppoCertificateId = value
    }

    fun setVivoCertificateId(value: Long) {
        vivoCertificateId = value
    }

    fun setXiaomiAppId(value: String) {
        xiaomiAppId = value
    }

    fun setXiaomiAppKey(value: String) {
        xiaomiAppKey = value
    }

    fun setXiaomiCertificateId(value: Long) {
        xiaomiCertificateId = value
    }

    // ── 调试 ──

    override fun toString(): String {
        // Only channels with a positive ID are printed, each followed by ", ". App keys and the
        // OPPO secret appear only as their lengths, while certificate IDs and app IDs appear in
        // full.
        val sb = StringBuilder()
        sb.append("PushConfig(")
        if (huaweiCertificateId > 0) sb.append("huawei=$huaweiCertificateId, ")
        if (xiaomiCertificateId > 0) sb.append("xiaomi=$xiaomiCertificateId/appId=$xiaomiAppId/appKeyLen=${xiaomiAppKey.length}, ")
        if (oppoCertificateId > 0) sb.append("oppo=$oppoCertificateId/appKeyLen=${oppoAppKey.length}/secretLen=${oppoAppSecret.length}, ")
        if (vivoCertificateId > 0) sb.append("vivo=$vivoCertificateId, ")
        if (honorCertificateId > 0) sb.append("honor=$honorCertificateId, ")
        if (meizuCertificateId > 0) sb.append("meizu=$meizuCertificateId/appId=$meizuAppId/appKeyLen=${meizuAppKey.length}, ")
        if (fcmCertificateId > 0) sb.append("fcm=$fcmCertificateId, ")
        // 移除末尾多余的 ", "
        if (sb.endsWith(", ")) sb.setLength(sb.length - 2)
        // Example: with huaweiCertificateId=100 and fcmCertificateId=200 the result is
        // PushConfig(huawei=100, fcm=200); with nothing set, no separator is written and the
        // result is PushConfig().
        sb.append(")")
        return sb.toString()
    }

    companion object {

        /**
         * 从 Map 构建 PushConfig
         *
         * @param config 键值对 Map，支持的 key：
         *   - huaweiCertificateId: 华为证书 ID
         *   - xiaomiCertificateId, xiaomiAppId, xiaomiAppKey
         *   - oppoCertificateId, oppoAppKey, oppoAppSecret
         *   - vivoCertificateId
         *   - honorCertificateId
         *   - meizuCertificateId, meizuAppId, meizuAppKey
         *   - fcmCertificateId (FCM 兜底)
         */
        fun fromMap(config: Map<String, String>): PushConfig {
            // Each key is looked up by its exact name and unknown keys are ignored. A missing
            // string key yields an empty string, so the returned object always has all thirteen
            // fields set.
            val pushConfig = PushConfig()
            // IDs go through toLongOrZero, so " 42 " becomes 42, while "abc" or an absent key
            // becomes 0 and leaves that channel unconfigured.
            pushConfig.setHuaweiCertificateId(toLongOrZero(config["huaweiCertificateId"]))
            pushConfig.setXiaomiCertificateId(toLongOrZero(config["xiaomiCertificateId"]))
            pushConfig.setXiaomiAppId(config["xiaomiAppId"] ?: "")
            pushConfig.setXiaomiAppKey(config["xiaomiAppKey"] ?: "")
            pushConfig.setOppoCertificateId(toLongOrZero(config["oppoCertificateId"]))
            pushConfig.setOppoAppKey(config["oppoAppKey"] ?: "")
            pushConfig.setOppoAppSecret(config["oppoAppSecret"] ?: "")
            pushConfig.setVivoCertificateId(toLongOrZero(config["vivoCertificateId"]))
            pushConfig.setHonorCertificateId(toLongOrZero(config["honorCertificateId"]))
            pushConfig.setMeizuCertificateId(toLongOrZero(config["meizuCertificateId"]))
            pushConfig.setMeizuAppId(config["meizuAppId"] ?: "")
            pushConfig.setMeizuAppKey(config["meizuAppKey"] ?: "")
            pushConfig.setFcmCertificateId(toLongOrZero(config["fcmCertificateId"]))
            return pushConfig
        }

        // ── private ──

        /**
         * 将字符串安全转换为 Long，null 或非法值返回 0（禁用该通道）
         */
        private fun toLongOrZero(s: String?): Long {
            // Whitespace is trimmed before parsing. A signed value such as "-3" parses to -3
            // rather than 0, and callers that test for a positive ID still treat it as
            // unconfigured.
            return s?.trim()?.toLongOrNull() ?: 0L
        }
    }
}
