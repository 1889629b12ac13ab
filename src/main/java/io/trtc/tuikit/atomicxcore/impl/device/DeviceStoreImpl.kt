/*
 * Keeps device state for the microphone, camera, audio route, screen share and network in
 * read-only state flows, and sends device commands to an engine. Each command goes through
 * EngineBridge as a named call with a small parameter map. No command writes a flow itself, so
 * state changes only when the engine reports back through the events registered in init. Event
 * payloads arrive as JSON strings and are parsed into maps. Each handler updates one flow and
 * ignores payloads that lack the expected key or type.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.AudioRoute
import io.trtc.tuikit.atomicxcore.api.device.DeviceError
import io.trtc.tuikit.atomicxcore.api.device.DeviceState
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.MirrorType
import io.trtc.tuikit.atomicxcore.api.device.NetworkInfo
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.device.NetworkType
import io.trtc.tuikit.atomicxcore.api.device.VideoOrientation
import io.trtc.tuikit.atomicxcore.api.device.VideoQuality
import io.trtc.tuikit.atomicxcore.api.view.CameraView
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class DeviceStoreImpl private constructor() : DeviceStore() {

    /**
     * Read-only views of the private mutable flows below: consumers collect these, and only the
     * event handlers in this class write to them.
     */
    override val deviceState: DeviceState

    /**
     * These starting values hold until the engine sends an event; for example, captureVolume reads
     * 100 and currentMicVolume reads 0 before any report.
     */
    private val microphoneStatus = MutableStateFlow(DeviceStatus.OFF)
    private val microphoneLastError = MutableStateFlow(DeviceError.NO_ERROR)
    private val captureVolume = MutableStateFlow(100)
    private val currentMicVolume = MutableStateFlow(0)
    private val outputVolume = MutableStateFlow(100)

    private val cameraStatus = MutableStateFlow(DeviceStatus.OFF)
    private val cameraLastError = MutableStateFlow(DeviceError.NO_ERROR)
    private val isFrontCamera = MutableStateFlow(true)
    private val localMirrorType = MutableStateFlow(MirrorType.AUTO)
    private val localVideoQuality = MutableStateFlow(VideoQuality.QUALITY_720P)

    private val currentAudioRoute = MutableStateFlow(AudioRoute.SPEAKERPHONE)

    private val screenStatus = MutableStateFlow(DeviceStatus.OFF)

    private val networkInfo = MutableStateFlow(NetworkInfo())
    private val networkType = MutableStateFlow(NetworkType.UNKNOWN)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so every flow above
     * already exists when these handlers are registered, even though deviceState is assigned
     * afterwards.
     */
    init {
        registerEventHandlers()

        deviceState = DeviceState(
            microphoneStatus = microphoneStatus.asStateFlow(),
            microphoneLastError = microphoneLastError.asStateFlow(),
            captureVolume = captureVolume.asStateFlow(),
            currentMicVolume = currentMicVolume.asStateFlow(),
            outputVolume = outputVolume.asStateFlow(),
            cameraStatus = cameraStatus.asStateFlow(),
            cameraLastError = cameraLastError.asStateFlow(),
            isFrontCamera = isFrontCamera.asStateFlow(),
            localMirrorType = localMirrorType.asStateFlow(),
            localVideoQuality = localVideoQuality.asStateFlow(),
            currentAudioRoute = currentAudioRoute.asStateFlow(),
            screenStatus = screenStatus.asStateFlow(),
            networkInfo = networkInfo.asStateFlow(),
            networkType = networkType.asStateFlow()
        )
    }

    companion object {
        /**
         * The private constructor makes this the only instance, so the handlers registered in init
         * are registered once.
         */
        val shared: DeviceStoreImpl = DeviceStoreImpl()
    }

    /**
     * Success or failure reaches the caller only through the completion callback. cameraStatus
     * changes later, when onCameraStateChanged or a cameraStatus stateChanged event arrives.
     */
    override fun openLocalCamera(isFront: Boolean, completion: CompletionHandler?) {
        val params = mapOf("isFront" to isFront)
        EngineBridge.callEngineWithHandler("DeviceModule.openLocalCamera", params, completion, "")
    }

    override fun closeLocalCamera() {
        EngineBridge.callEngine("DeviceModule.closeLocalCamera", emptyMap(), "")
    }

    /**
     * isFrontCamera is not set here; it follows the engine's onIsFrontCameraChanged event.
     */
    override fun switchCamera(isFront: Boolean) {
        val params = mapOf("isFront" to isFront)
        EngineBridge.callEngine("DeviceModule.switchCamera", params, "")
    }

    override fun openLocalMicrophone(completion: CompletionHandler?) {
        // Unlike opening the camera, this goes through AiRequestHelper instead of calling
        // EngineBridge directly, and it sends no parameter map.
        AiRequestHelper.sendRequest(EngineBridge, "DeviceModule.openLocalMicrophone", completion, "")
    }

    override fun closeLocalMicrophone() {
        EngineBridge.callEngine("DeviceModule.closeLocalMicrophone", emptyMap(), "")
    }

    override fun setAudioRoute(audioRoute: AudioRoute) {
        // Enums are sent as their integer value. The reply event is mapped back to an enum by the
        // handlers below.
        val params = mapOf("route" to audioRoute.value)
        EngineBridge.callEngine("DeviceModule.setAudioRoute", params, "")
    }

    /**
     * The volume is passed on as given. captureVolume keeps its old value until the engine reports
     * a captureVolume property through stateChanged.
     */
    override fun setCaptureVolume(volume: Int) {
        val params = mapOf("volume" to volume)
        EngineBridge.callEngine("DeviceModule.setCaptureVolume", params, "")
    }

    override fun setOutputVolume(volume: Int) {
        val params = mapOf("volume" to volume)
        EngineBridge.callEngine("DeviceModule.setOutputVolume", params, "")
    }

    override fun startCameraTest(cameraView: CameraView, completion: CompletionHandler?) {
        // The view is sent as the string form of the value returned by nativeViewToPointer,
        // because the parameter map carries plain values.
        val params = mapOf("view" to EngineBridge.nativeViewToPointer(cameraView).toString())
        EngineBridge.callEngineWithHandler("DeviceModule.startCameraTest", params, completion, "")
    }

    override fun stopCameraTest() {
        EngineBridge.callEngine("DeviceModule.stopCameraTest", emptyMap(), "")
    }

    override fun switchMirror(mirrorType: MirrorType) {
        val params = mapOf("mirrorType" to mirrorType.value)
        EngineBridge.callEngine("DeviceModule.switchMirror", params, "")
    }

    override fun updateVideoQuality(quality: VideoQuality, orientation: VideoOrientation) {
        // Both enums are sent in one call. The later stateChanged event for localVideoQuality
        // carries only the quality, so orientation is not kept in any flow.
        val params = mapOf("quality" to quality.value, "orientation" to orientation.value)
        EngineBridge.callEngine("DeviceModule.updateVideoQuality", params, "")
    }

    override fun startScreenShare() {
        EngineBridge.callEngine("DeviceModule.startScreenShare", emptyMap(), "")
    }

    override fun stopScreenShare() {
        EngineBridge.callEngine("DeviceModule.stopScreenShare", emptyMap(), "")
    }

    /**
     * No flow is cleared here; the flows keep their current values unless the engine sends events
     * afterwards.
     */
    override fun reset() {
        EngineBridge.callEngine("DeviceModule.reset", emptyMap(), "")
    }

    /**
     * Four dedicated events carry a single field (isOpen, isFront or route). The generic
     * stateChanged event carries a property name and its value and can update all fourteen flows.
     */
    private fun registerEventHandlers() {
        EngineBridge.registerEventHandler("DeviceModule.onCameraStateChanged") { _, jsonData ->
            updateCameraStatus(jsonData)
        }
        EngineBridge.registerEventHandler("DeviceModule.onMicrophoneStateChanged") { _, jsonData ->
            updateMicrophoneStatus(jsonData)
        }
        EngineBridge.registerEventHandler("DeviceModule.onIsFrontCameraChanged") { _, jsonData ->
            updateIsFrontCamera(jsonData)
        }
        EngineBridge.registerEventHandler("DeviceModule.onCurrentAudioRouteChanged") { _, jsonData ->
            updateCurrentAudioRoute(jsonData)
        }
        EngineBridge.registerEventHandler("DeviceModule.stateChanged") { _, jsonData ->
            applyStateProperty(jsonData)
        }
    }

    // The event names the changed property; its new value is stored under that same key.
    private fun applyStateProperty(jsonData: String) {
        // Unparseable JSON, or a property that is missing or not a string, drops the event
        // silently.
        val map = EngineBridge.parseJson(jsonData) ?: return
        val property = map["property"] as? String ?: return

        // Unknown property names match no branch and are ignored. A value of the wrong type makes
        // getIntValue return null, so the flow is left unchanged. Example:
        // {"property":"captureVolume","captureVolume":80} sets captureVolume to 80.
        when (property) {
            "microphoneStatus" -> getIntValue(map, property)?.let {
                microphoneStatus.value = DeviceStatus.parse(it)
            }

            "microphoneLastError" -> getIntValue(map, property)?.let {
                microphoneLastError.value = DeviceError.parse(it)
            }

            "captureVolume" -> getIntValue(map, property)?.let { captureVolume.value = it }

            "currentMicVolume" -> getIntValue(map, property)?.let { currentMicVolume.value = it }

            "outputVolume" -> getIntValue(map, property)?.let { outputVolume.value = it }

            "cameraStatus" -> getIntValue(map, property)?.let {
                cameraStatus.value = DeviceStatus.parse(it)
            }

            "cameraLastError" -> getIntValue(map, property)?.let {
                cameraLastError.value = DeviceError.parse(it)
            }

            "isFrontCamera" -> (map[property] as? Boolean)?.let { isFrontCamera.value = it }

            "localMirrorType" -> getIntValue(map, property)?.let {
                localMirrorType.value = MirrorType.parse(it)
            }

            "localVideoQuality" -> getIntValue(map, property)?.let {
                localVideoQuality.value = VideoQuality.parse(it)
            }

            "currentAudioRoute" -> getIntValue(map, property)?.let {
                currentAudioRoute.value = AudioRoute.parse(it)
            }

            "screenStatus" -> getIntValue(map, property)?.let {
                screenStatus.value = DeviceStatus.parse(it)
            }

            "networkInfo" -> {
                // Only the fact that the value is a Map is checked; its key and value types are
                // not. A value that is not a map returns early and leaves networkInfo untouched.
                @Suppress("UNCHECKED_CAST")
                val data = map[property] as? Map<String, Any?> ?: return
                networkInfo.value = parseNetworkInfo(data)
            }

            "networkType" -> getIntValue(map, property)?.let {
                networkType.value = NetworkType.parse(it)
            }
        }
    }

    /**
     * Missing or wrongly typed fields fall back to defaults instead of being rejected, so a
     * partial payload still gives a full NetworkInfo. For example, {"quality":2} gives the quality
     * parsed from 2, with upLoss, downLoss and delay all 0. Note that the user key is read as
     * "userID".
     */
    private fun parseNetworkInfo(map: Map<String, Any?>): NetworkInfo {
        return NetworkInfo(
            userId = map["userID"] as? String ?: "",
            quality = getIntValue(map, "quality")?.let {
                // A quality code that parse maps to null becomes UNKNOWN, the same as a missing
                // field.
                NetworkQuality.parse(it) ?: NetworkQuality.UNKNOWN
            } ?: NetworkQuality.UNKNOWN,
            upLoss = getIntValue(map, "upLoss") ?: 0,
            downLoss = getIntValue(map, "downLoss") ?: 0,
            delay = getIntValue(map, "delay") ?: 0
        )
    }

    private fun getIntValue(map: Map<String, Any?>, key: String): Int? {
        // Any Number is accepted, whatever numeric type the JSON parser produces, and toInt
        // truncates fractions: 3.9 becomes 3.
        return (map[key] as? Number)?.toInt()
    }

    /**
     * The boolean becomes ON or OFF. A missing or non-boolean isOpen leaves cameraStatus as it is.
     */
    private fun updateCameraStatus(jsonData: String) {
        val map = EngineBridge.parseJson(jsonData) ?: return
        (map["isOpen"] as? Boolean)?.let { isOpen ->
            cameraStatus.value = if (isOpen) DeviceStatus.ON else DeviceStatus.OFF
        }
    }

    /**
     * Same rule as for the camera: isOpen maps to ON or OFF, and a bad payload leaves
     * microphoneStatus unchanged.
     */
    private fun updateMicrophoneStatus(jsonData: String) {
        val map = EngineBridge.parseJson(jsonData) ?: return
        (map["isOpen"] as? Boolean)?.let { isOpen ->
            microphoneStatus.value = if (isOpen) DeviceStatus.ON else DeviceStatus.OFF
        }
    }

    /**
     * A missing or non-boolean isFront leaves isFrontCamera unchanged.
     */
    private fun updateIsFrontCamera(jsonData: String) {
        val map = EngineBridge.parseJson(jsonData) ?: return
        (map["isFront"] as? Boolean)?.let { isFront ->
            isFrontCamera.value = isFront
        }
    }

    private fun updateCurrentAudioRoute(jsonData: String) {
        val map = EngineBridge.parseJson(jsonData) ?: return
        val route = (map["route"] as? Number)?.toInt() ?: return
        // Unlike the stateChanged path, which uses AudioRoute.parse, this searches entries by
        // value and returns early on an unknown code, so currentAudioRoute stays as it was.
        val audioRoute = AudioRoute.entries.find { it.value == route } ?: return
        currentAudioRoute.value = audioRoute
    }
}
