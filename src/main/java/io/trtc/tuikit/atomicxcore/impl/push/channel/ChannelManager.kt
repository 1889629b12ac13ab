/*
 * Gets an offline-push token for the current device. It picks a vendor channel from the detected
 * brand, calls that vendor's plugin through TUICore, and falls back to FCM when the vendor channel
 * is unconfigured or fails. Control runs from requestToken to dispatchToVendor to
 * TUICore.callService, and the answer arrives later in VendorServiceCallback, which either reports
 * the token with a vendor name or re-enters attemptFcm. Brand IDs 1 to 7 index parallel lookup
 * tables for names, certificate IDs, plugin services and register methods, with 7 meaning FCM. A
 * failure on brand 7 always ends in onError, so the fallback chain stops there instead of looping.
 */
package io.trtc.tuikit.atomicxcore.impl.push.channel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback
import io.trtc.tuikit.atomicxcore.impl.push.PushConfig

/**
 * 推送通道管理器
 *
 * 职责：
 * 1. 检测设备品牌
 * 2. 根据 [PushConfig] 判断对应证书 ID 是否已配置
 * 3. 通过 TUICore 调用厂商推送插件获取 Token
 * 4. 若辅推通道失败，自动降级到 FCM
 * 5. 所有失败路径最终都走到 [PushChannelCallback.onError]，不会让调用方永久阻塞
 *
 * 品牌 ID：1 华为、2 小米、3 OPPO、4 VIVO、5 魅族、6 荣耀、7 FCM
 */
class ChannelManager(private val context: Context) {

    /**
     * 尝试获取离线推送 Token（内部自动路由）
     *
     * 根据当前设备品牌和 [PushConfig] 中的配置，自动选择并调用对应推送通道。
     *
     * @param config   离线推送配置（包含各厂商证书 ID）
     * @param callback 结果回调
     */
    fun requestToken(config: PushConfig, callback: PushChannelCallback) {
        // The request can end right away in onError or later in the plugin callback, so callers
        // must not assume the callback has run when this method returns.
        val brandId = BrandDetector.detectBrandId()
        val brandName = brandName(brandId)
        Log.i("[ChannelManager]", "requestToken.enter manufacturer=${Build.MANUFACTURER} model=${Build.MODEL} detected_brand=$brandName")

        // 检查对应证书 ID 是否已配置
        val certId = getCertificateId(config, brandId)
        Log.i("[ChannelManager]", "requestToken.cert_id_for_${brandName}=${certId}")

        // This also covers FCM-only devices: brand 7 with no positive FCM ID goes to attemptFcm,
        // which reports the final error.
        if (certId <= 0) {
            // 辅推证书未配置，当前设备品牌不可用，降级到 FCM
            Log.w("[ChannelManager]", "requestToken.no_cert_for_$brandName fallback_fcm")
            attemptFcm(config, callback)
            return
        }

        // 证书已配置，走品牌通道拿 Token（失败自动降级 FCM）
        dispatchToVendor(brandId, config, callback)
    }

    /**
     * Used only for log text and for the brand label given to VendorServiceCallback; an ID outside
     * 1 to 7 shows as UNKNOWN(n).
     */
    private fun brandName(brandId: Int): String = when (brandId) {
        1    -> "HUAWEI"
        2    -> "XIAOMI"
        3    -> "OPPO"
        4    -> "VIVO"
        5    -> "MEIZU"
        6    -> "HONOR"
        7    -> "FCM"
        else -> "UNKNOWN($brandId)"
    }

    /**
     * 根据品牌 ID 从 [PushConfig] 获取对应的证书 ID
     *
     * @return 证书 ID；若该品牌未配置则返回 0L
     */
    private fun getCertificateId(config: PushConfig, brandId: Int): Long = when (brandId) {
        // Example: a Redmi device gets brand 2 from BrandDetector, so the Xiaomi ID is read. Any
        // unlisted ID returns 0 and is treated as unconfigured.
        1    -> config.getHuaweiCertificateId()
        2    -> config.getXiaomiCertificateId()
        3    -> config.getOppoCertificateId()
        4    -> config.getVivoCertificateId()
        5    -> config.getMeizuCertificateId()
        6    -> config.getHonorCertificateId()
        7    -> config.getFcmCertificateId()
        else -> 0L
    }

    /**
     * Pairs with getPluginService by brand, and both return null for the same IDs, which
     * dispatchToVendor checks before calling.
     */
    private fun getRegisterMethod(brandId: Int): String? = when (brandId) {
        1    -> "registerTIMHuaWeiPush"
        2    -> "registerTIMXiaoMiPush"
        3    -> "registerTIMOPPOPush"
        4    -> "registerTIMVIVOPush"
        5    -> "registerTIMMeiZuPush"
        6    -> "registerTIMHonorPush"
        7    -> "registerTIMFCMPush"
        else -> null
    }

    /**
     * 尝试 FCM 降级
     */
    private fun attemptFcm(config: PushConfig, callback: PushChannelCallback) {
        Log.i("[ChannelManager]", "tryFcm.enter fcmCertificateId=${config.getFcmCertificateId()}")
        // Only brand 7 is dispatched from here, and brand 7 never falls back again, so each
        // request makes at most one FCM attempt.
        if (config.getFcmCertificateId() > 0) {
            dispatchToVendor(7, config, callback)
        } else {
            Log.e("[ChannelManager]", "tryFcm.no_fcm_cert all_channels_exhausted")
            callback.onError(-1, "No valid certificateId for any channel (including FCM)")
        }
    }

    /**
     * Gives the channel name reported on success; any ID other than 1 to 6 maps to fcm.
     */
    private fun toVendorName(brandId: Int): String = when (brandId) {
        1    -> "huawei"
        2    -> "xiaomi"
        3    -> "oppo"
        4    -> "vivo"
        5    -> "meizu"
        6    -> "honor"
        else -> "fcm"  // FCM 及其他
    }

    private fun getPluginService(brandId: Int): String? = when (brandId) {
        1    -> "TIMHuaWeiPushPlugin"
        2    -> "TIMXiaoMiPushPlugin"
        3    -> "TIMOPPOPushPlugin"
        4    -> "TIMVIVOPushPlugin"
        5    -> "TIMMeiZuPushPlugin"
        6    -> "TIMHonorPushPlugin"
        7    -> "TIMFCMPushPlugin"
        else -> null
    }

    /**
     * 通过 TUICore.callService() 调用厂商推送插件，
     * 在异步回调中获取 Token。
     */
    private fun dispatchToVendor(brandId: Int, config: PushConfig, callback: PushChannelCallback) {
        val brand = brandName(brandId)
        val serviceName = getPluginService(brandId)
        val methodName = getRegisterMethod(brandId)

        // BrandDetector yields only 1 to 7, so this branch needs an ID outside the tables.
        // attemptFcm then dispatches 7, which is in them, so this cannot recurse.
        if (serviceName == null || methodName == null) {
            Log.w("[ChannelManager]", "callVendorPlugin.unknown_brand=$brandId fallback_fcm")
            attemptFcm(config, callback)
            return
        }

        Log.i("[ChannelManager]", "callVendorPlugin.dispatch brand=$brand service=$serviceName method=$methodName")

        // 构建通用参数
        val param = HashMap<String, Any>()
        // Every plugin receives the context. The vendor keys below are passed exactly as spelled,
        // so renaming one changes what the plugin receives.
        param["context"] = context

        // 追加 TUIKit 厂商特有参数
        when (brandId) {
            2 -> {
                param["xiaoMiAppId"] = config.getXiaomiAppId()
                param["xiaomiAppKey"] = config.getXiaomiAppKey()
                Log.i("[ChannelManager]", "callVendorPlugin.xiaomi_params appId=${config.getXiaomiAppId()} appKey_len=${config.getXiaomiAppKey().length}")
            }
            3 -> {
                param["OPPOAppKey"] = config.getOppoAppKey()
                param["OPPOAppSecret"] = config.getOppoAppSecret()
                Log.i("[ChannelManager]", "callVendorPlugin.oppo_params appKey_len=${config.getOppoAppKey().length} appSecret_len=${config.getOppoAppSecret().length}")
            }
            5 -> {
                param["meiZuAppId"] = config.getMeizuAppId()
                param["meiZuAppKey"] = config.getMeizuAppKey()
                Log.i("[ChannelManager]", "callVendorPlugin.meizu_params appId=${config.getMeizuAppId()} appKey_len=${config.getMeizuAppKey().length}")
            }
            7 -> {
                // FCM is always called with private ring off and an empty channel ID and sound
                // name; no PushConfig value feeds these keys.
                param["enableFCMPrivateRing"] = false
                param["fcmChannelId"] = ""
                param["fcmChannelSoundName"] = ""
                Log.i("[ChannelManager]", "callVendorPlugin.fcm_params enableRing=false channelId='' soundName=''")
            }
            else -> Log.i("[ChannelManager]", "callVendorPlugin.no_extra_params brand=$brand")
        }

        // The callback carries brandId and config, so a failed asynchronous reply can still decide
        // whether to fall back to FCM.
        val internalCallback = VendorServiceCallback(brand, callback, this, brandId, config)

        try {
            Log.i("[ChannelManager]", "callVendorPlugin.invoke_TUICore service=$serviceName method=$methodName paramKeys=${param.keys}")
            // callService does not return the token; success or failure arrives later through
            // internalCallback.
            TUICore.callService(serviceName, methodName, param, internalCallback)
            Log.i("[ChannelManager]", "callVendorPlugin.TUICore_invoked waiting_async_callback")
        } catch (e: NoClassDefFoundError) {
            Log.e("[ChannelManager]", "callVendorPlugin.tuicore_unavailable err=${e.message}")
            callback.onError(-1, "TUICore not available: ${e.message}")
        } catch (e: Throwable) {
            Log.e("[ChannelManager]", "callVendorPlugin.exception brand=$brand err=${e.javaClass.simpleName}:${e.message}")
            // Any other exception falls back to FCM, unless this was already the FCM attempt; in
            // that case the error is reported and the chain stops.
            if (brandId != 7) {
                attemptFcm(config, callback)
            } else {
                callback.onError(-1, "callService failed: ${e.message}")
            }
        }
    }

    /**
     * TUIServiceCallback 的实现类
     *
     * 持有降级到 FCM 所需的品牌 ID 与配置。
     */
    class VendorServiceCallback(
        private val brand: String,
        private val callback: PushChannelCallback,
        private val channelManager: ChannelManager,
        private val vendor: Int,
        private val config: PushConfig,
    ) : TUIServiceCallback() {

        override fun onServiceCallback(code: Int, msg: String?, bundle: Bundle?) {
            // A null message counts as an empty token. Success needs code 0 and a non-empty token,
            // so code 0 with a null message counts as a failure.
            val token = msg ?: ""
            Log.i("[ChannelManager]", "onServiceCallback.fired brand=$brand code=$code msg_len=${token.length}")
            if (code == 0 && token.isNotEmpty()) {
                // 成功
                Log.i("[ChannelManager]", "onServiceCallback.success brand=$brand token_len=${token.length}")
                callback.onPushResult(token, channelManager.toVendorName(vendor))
            } else {
                Log.w("[ChannelManager]", "onServiceCallback.failed brand=$brand code=$code msg=$token")
                // A failed vendor channel retries through FCM, which still needs a positive FCM
                // ID; a failed FCM call passes the plugin's own code and message to onError.
                if (vendor != 7) {
                    Log.i("[ChannelManager]", "onServiceCallback.fallback_fcm")
                    channelManager.attemptFcm(config, callback)
                } else {
                    Log.e("[ChannelManager]", "onServiceCallback.fcm_also_failed final_error")
                    callback.onError(code, token)
                }
            }
        }
    }
}
