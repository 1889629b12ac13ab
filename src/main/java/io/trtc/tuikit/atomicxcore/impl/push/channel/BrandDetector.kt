package io.trtc.tuikit.atomicxcore.impl.push.channel

import android.os.Build

/**
 * 设备品牌识别器
 *
 * 通过 [Build.MANUFACTURER] 识别手机厂商。
 */
internal object BrandDetector {

    /**
     * 检测当前设备的品牌 ID
     *
     * @return 品牌 ID：1 华为、2 小米、3 OPPO、4 VIVO、5 魅族、6 荣耀、7 FCM（其他品牌）
     */
    fun detectBrandId(): Int {
        // Lowercased once so the substring checks below match whatever casing the platform
        // reports.
        val manufacturer = Build.MANUFACTURER.lowercase()
        return when {
            manufacturer.contains("huawei") -> 1
            // Tested after "huawei", so a string that contains both names resolves to HUAWEI (1).
            manufacturer.contains("honor") -> 6
            manufacturer.contains("xiaomi") || manufacturer.contains("redmi") -> 2
            // OnePlus and realme devices share the OPPO channel, and iQOO shares VIVO below; any
            // unmatched maker gets 7 (FCM).
            manufacturer.contains("oppo") || manufacturer.contains("oneplus") || manufacturer.contains("realme") -> 3
            manufacturer.contains("vivo") || manufacturer.contains("iqoo") -> 4
            manufacturer.contains("meizu") -> 5
            else -> 7
        }
    }
}
