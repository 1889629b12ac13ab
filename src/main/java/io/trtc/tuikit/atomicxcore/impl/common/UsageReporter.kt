package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.common.IMLog
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.trtc.TRTCCloud
import org.json.JSONObject

/**
 * Usage data reporter
 *
 * Reports AtomicX Core SDK usage
 */
object UsageReporter {
    /**
     * Read by reportComponent on each call; setFramework must run before reportComponent for the
     * new value to be sent.
     */
    private var framework = 1

    /**
     * Internal helper to report feature usage via V2TIMManager
     */
    private fun reportFeatureUsage(componentType: Int) {
        val json = JSONObject().apply {
            // The component type is sent as a Long, so an Int value of 3 goes out as 3L.
            put("UIComponentType", componentType.toLong())
        }
        // Failures arrive asynchronously through UsageCallback and are only logged, never thrown
        // to the caller.
        V2TIMManager.getInstance().callExperimentalAPI(
            "reportTUIFeatureUsage",
            json.toString(),
            UsageCallback()
        )
    }

    /**
     * Report AtomicX metrics
     */
    @JvmStatic
    fun reportAtomicMetrics(type: AtomicMetrics) {
        reportFeatureUsage(type.value)
    }

    /**
     * Report component usage
     *
     * @param component The component ID
     */
    @JvmStatic
    fun reportComponent(component: Int) {
        // Any exception from JSON building or TRTCCloud is swallowed, so reporting can never break
        // the calling feature.
        try {
            val params = JSONObject()
            params.put("framework", framework)
            params.put("component", component)
            // The language field is always 2 here; only framework and component vary.
            params.put("language", 2)

            val jsonRoot = JSONObject()
            jsonRoot.put("api", "setFramework")
            jsonRoot.put("params", params)
            // This needs ContextProvider.applicationContext to be available when reportComponent
            // is called.
            TRTCCloud.sharedInstance(ContextProvider.applicationContext).callExperimentalAPI(jsonRoot.toString())
        } catch (e: Exception) {
            // Ignore reporting failures
        }
    }

    /**
     * Report interaction metrics
     */
    @JvmStatic
    fun reportInteractionMetrics(type: InteractionMetrics) {
        reportFeatureUsage(type.value)
    }

    /**
     * Report UI platform type
     *
     * @param platform Platform ID
     */
    @JvmStatic
    fun reportUIPlatform(platform: Int) {
        // Unlike reportFeatureUsage, no callback is passed, so a failure here goes unobserved.
        V2TIMManager.getInstance().callExperimentalAPI(
            "setUIPlatform", platform, null,
        )
    }

    /**
     * Only later reportComponent calls see this value; earlier reports are not resent.
     */
    @JvmStatic
    fun setFramework(value: Int) {
        framework = value
    }

    /**
     * Callback for usage data reporting
     */
    private class UsageCallback : V2TIMValueCallback<Any> {
        override fun onSuccess(data: Any?) {
            // Report successful, no-op
        }

        /**
         * The log tag stays fixed for all feature-usage reports, whichever metric type failed.
         */
        override fun onError(code: Int, desc: String?) {
            IMLog.e("AtomicXCore-DataReporter", "reportFeatureUsage failed: $code $desc")
        }
    }
}
