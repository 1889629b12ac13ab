/*
 * Mirrors a room-scoped AI transcription and interpretation module that runs in the engine into
 * observable state flows. Commands go out as named API calls through EngineBridge.callApi, each
 * aimed at the room id. Results come back later through two engine subscriptions: state-change
 * messages overwrite or merge the private MutableStateFlows that transcriberState exposes
 * read-only, and event messages are passed to the listeners. The ResultCallback methods run the
 * lifecycle: onResult asks the engine to create the module, onMessage subscribes once, and onError
 * destroys the module, drops both subscriptions and restores every flow to its starting value.
 */
package io.trtc.tuikit.atomicxcore.impl.ai

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ai.AITranscriberStore
import io.trtc.tuikit.atomicxcore.api.ai.AITranscriberStoreListener
import io.trtc.tuikit.atomicxcore.api.ai.InterpretationConfig
import io.trtc.tuikit.atomicxcore.api.ai.InterpretationVoice
import io.trtc.tuikit.atomicxcore.api.ai.SourceLanguage
import io.trtc.tuikit.atomicxcore.api.ai.TranscriberConfig
import io.trtc.tuikit.atomicxcore.api.ai.TranscriberMessage
import io.trtc.tuikit.atomicxcore.api.ai.TranscriberState
import io.trtc.tuikit.atomicxcore.api.ai.TranscriptionConfig
import io.trtc.tuikit.atomicxcore.api.ai.TranslationLanguage
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One instance serves one room: roomId is the target of every API call and the filter for every
 * incoming message.
 */
class AITranscriberStoreImpl(private val roomId: String) : AITranscriberStore(), ResultCallback {

    /**
     * Assigned once in init from read-only views of the private flows, so callers can observe but
     * not write.
     */
    override val transcriberState: TranscriberState

    /**
     * A non-null handle means the subscription is active; onMessage tests both handles before
     * subscribing.
     */
    private var eventHandle: EngineHandle? = null
    private var stateChangedHandle: EngineHandle? = null

    /**
     * Starts as ENGLISH and onError resets it to ENGLISH, but a state change with a missing or
     * unknown language sets CHINESE_ENGLISH instead.
     */
    private val selfLanguageState = MutableStateFlow(SourceLanguage.ENGLISH)
    /**
     * Kept in step with the engine through mergeList, keyed by segmentId.
     */
    private val realtimeMessages = MutableStateFlow<List<TranscriberMessage>>(emptyList())
    private val isTranscriptionRunning = MutableStateFlow(false)
    private val transcriptionConfig = MutableStateFlow(TranscriptionConfig())
    private val isInterpretationRunning = MutableStateFlow(false)
    private val interpretationConfig = MutableStateFlow(InterpretationConfig())
    /**
     * Starts at 80 and onError restores 80; only an "interpretationVolume" state change from the
     * engine alters it.
     */
    private val interpretationVolume = MutableStateFlow(80)

    /**
     * Only module events reach these listeners; state changes update the flows alone.
     */
    private val listeners = ListenerDispatcher<AITranscriberStoreListener>()

    init {
        transcriberState = TranscriberState(
            selfLanguage = selfLanguageState.asStateFlow(),
            realtimeMessages = realtimeMessages.asStateFlow(),
            isTranscriptionRunning = isTranscriptionRunning.asStateFlow(),
            transcriptionConfig = transcriptionConfig.asStateFlow(),
            isInterpretationRunning = isInterpretationRunning.asStateFlow(),
            interpretationConfig = interpretationConfig.asStateFlow(),
            interpretationVolume = interpretationVolume.asStateFlow()
        )
    }

    override fun onMessage(roomID: String) {
        // Makes repeated calls no-ops, so each event is delivered once and not once per call.
        if (eventHandle == null && stateChangedHandle == null) {
            // The bridge hands each callback the event's room id and raw JSON text, which the
            // handlers filter and parse.
            eventHandle = EngineBridge.subscribe("AITranscriberModule.event") { eventRoomId, paramsJson ->
                onModuleEvent(eventRoomId, paramsJson)
            }
            stateChangedHandle = EngineBridge.subscribe("AITranscriberModule.stateChanged") { eventRoomId, paramsJson ->
                onModuleStateChanged(eventRoomId, paramsJson)
            }
        }
    }

    override fun onError(roomID: String) {
        // Sent with null params and a null completion, so no result is reported back for the
        // destroy.
        EngineBridge.callApi(
            "AITranscriberModule.destroyModule",
            null,
            null,
            roomId
        )

        // Clearing the handles after unsubscribing lets a later onMessage subscribe again.
        eventHandle?.let { EngineBridge.unsubscribe(it) }
        eventHandle = null
        stateChangedHandle?.let { EngineBridge.unsubscribe(it) }
        stateChangedHandle = null

        // These values match the field initialisers, so the next session starts from the same
        // state as a new instance.
        selfLanguageState.value = SourceLanguage.ENGLISH
        realtimeMessages.value = emptyList()
        isTranscriptionRunning.value = false
        transcriptionConfig.value = TranscriptionConfig()
        isInterpretationRunning.value = false
        interpretationConfig.value = InterpretationConfig()
        interpretationVolume.value = 80
    }

    override fun onResult(info: Any) {
        // Only creates the module; no events arrive until onMessage has subscribed.
        val params = emptyMap<String, Any>()
        EngineBridge.callApi(
            "AITranscriberModule.createModule",
            params,
            null,
            roomId
        )
    }

    @Deprecated("Use transcriberState to observe state changes instead")
    override fun addAITranscriberListener(listener: AITranscriberStoreListener?) {
        listeners.addListener(listener)
    }

    @Deprecated("Use transcriberState to observe state changes instead")
    override fun removeAITranscriberListener(listener: AITranscriberStoreListener?) {
        listeners.removeListener(listener)
    }

    @Deprecated("Use startTranscription instead")
    override fun startRealtimeTranscriber(
        config: TranscriberConfig,
        completion: CompletionHandler?
    ) {
        // Enums are sent by their value strings and translationLanguages becomes a list of those
        // strings; an empty list is sent as an empty list.
        val params = mapOf(
            "sourceLanguage" to config.sourceLanguage.value,
            "translationLanguages" to config.translationLanguages.map { it.value }
        )
        EngineBridge.callApi(
            "AITranscriberModule.startRealtimeTranscriber",
            params,
            completion,
            roomId
        )
    }

    @Deprecated("Use stopTranscription instead")
    override fun stopRealtimeTranscriber(completion: CompletionHandler?) {
        // The room is named only as the call target; no params are needed.
        val params = emptyMap<String, Any>()
        EngineBridge.callApi(
            "AITranscriberModule.stopRealtimeTranscriber",
            params,
            completion,
            roomId
        )
    }

    @Deprecated("Use updateTranscription instead")
    override fun updateRealtimeTranscriber(
        config: TranscriberConfig,
        completion: CompletionHandler?
    ) {
        // Same parameter shape as startRealtimeTranscriber.
        val params = mapOf(
            "sourceLanguage" to config.sourceLanguage.value,
            "translationLanguages" to config.translationLanguages.map { it.value }
        )
        EngineBridge.callApi(
            "AITranscriberModule.updateRealtimeTranscriber",
            params,
            completion,
            roomId
        )
    }

    override fun startTranscription(
        myLanguage: SourceLanguage,
        config: TranscriptionConfig,
        completion: CompletionHandler?
    ) {
        // Unlike the deprecated calls, the newer ones put roomID inside the params as well; only
        // enableTranslation is sent from the config.
        val params = mapOf(
            "roomID" to roomId,
            "myLanguage" to myLanguage.value,
            "config" to mapOf(
                "enableTranslation" to config.enableTranslation
            )
        )
        // The flows are not updated here; isTranscriptionRunning changes only when the engine
        // reports it.
        EngineBridge.callApi(
            "AITranscriberModule.startTranscription",
            params,
            completion,
            roomId
        )
    }

    override fun updateTranscription(
        myLanguage: SourceLanguage,
        config: TranscriptionConfig,
        completion: CompletionHandler?
    ) {
        // Same parameter shape as startTranscription, sent under the update API name.
        val params = mapOf(
            "roomID" to roomId,
            "myLanguage" to myLanguage.value,
            "config" to mapOf(
                "enableTranslation" to config.enableTranslation
            )
        )
        EngineBridge.callApi(
            "AITranscriberModule.updateTranscription",
            params,
            completion,
            roomId
        )
    }

    override fun stopTranscription(completion: CompletionHandler?) {
        val params = mapOf(
            "roomID" to roomId
        )
        EngineBridge.callApi(
            "AITranscriberModule.stopTranscription",
            params,
            completion,
            roomId
        )
    }

    override fun startInterpretation(
        myLanguage: SourceLanguage,
        config: InterpretationConfig,
        completion: CompletionHandler?
    ) {
        // Only the voice's value string is sent from the config.
        val params = mapOf(
            "roomID" to roomId,
            "myLanguage" to myLanguage.value,
            "config" to mapOf(
                "voice" to config.voice.value
            )
        )
        EngineBridge.callApi(
            "AITranscriberModule.startInterpretation",
            params,
            completion,
            roomId
        )
    }

    override fun updateInterpretation(
        myLanguage: SourceLanguage,
        config: InterpretationConfig,
        completion: CompletionHandler?
    ) {
        val params = mapOf(
            "roomID" to roomId,
            "myLanguage" to myLanguage.value,
            "config" to mapOf(
                "voice" to config.voice.value
            )
        )
        EngineBridge.callApi(
            "AITranscriberModule.updateInterpretation",
            params,
            completion,
            roomId
        )
    }

    override fun stopInterpretation(completion: CompletionHandler?) {
        val params = mapOf(
            "roomID" to roomId
        )
        EngineBridge.callApi(
            "AITranscriberModule.stopInterpretation",
            params,
            completion,
            roomId
        )
    }

    override fun setInterpretationVolume(volume: Int, completion: CompletionHandler?) {
        // The volume is passed through as given, with no range check here.
        val params = mapOf(
            "roomID" to roomId,
            "volume" to volume
        )
        EngineBridge.callApi(
            "AITranscriberModule.setInterpretationVolume",
            params,
            completion,
            roomId
        )
    }

    private fun onModuleEvent(eventRoomId: String, paramsJson: String) {
        // Messages for other rooms reach this callback too, and are dropped here.
        if (eventRoomId != roomId) return
        // JSON that does not parse is dropped without notice.
        val params = EngineBridge.parseJson(paramsJson) ?: return
        // Messages with no string type are ignored, as are any types not listed below.
        val type = params["type"] as? String ?: return
        // Falls back to an empty string so listeners always receive a non-null id.
        val robotId = params["transcriberRobotId"] as? String ?: ""

        when (type) {
            "onReceiveTranscriberMessage" -> {
                @Suppress("UNCHECKED_CAST")
                val messageMap = params["message"] as? Map<String, Any>
                // A message map that is missing, or lacks a segmentId, produces no notification.
                val msg = parseTranscriberMessage(messageMap) ?: return
                listeners.notify { onReceiveTranscriberMessage(roomId, msg) }
            }
            "onRealtimeTranscriberStarted" -> {
                listeners.notify { onRealtimeTranscriberStarted(roomId, robotId) }
            }
            "onRealtimeTranscriberStopped" -> {
                // Any Number is accepted and truncated by toInt, so 2.0 becomes 2; a missing
                // reason becomes 0.
                val reason = (params["reason"] as? Number)?.toInt() ?: 0
                listeners.notify { onRealtimeTranscriberStopped(roomId, robotId, reason) }
            }
            "onRealtimeTranscriberError" -> {
                val code = (params["code"] as? Number)?.toInt() ?: 0
                // In this event "message" is a plain string, not the map read by the message
                // branch.
                val message = params["message"] as? String ?: ""
                listeners.notify { onRealtimeTranscriberError(roomId, robotId, code, message) }
            }
        }
    }

    private fun onModuleStateChanged(eventRoomId: String, paramsJson: String) {
        if (eventRoomId != roomId) return
        val params = EngineBridge.parseJson(paramsJson) ?: return
        val property = params["property"] as? String ?: return
        // Falls back to 1 when absent or not numeric; the value is interpreted by mergeList.
        val listModifyType = (params["listModifyType"] as? Number)?.toInt() ?: 1

        when (property) {
            "selfLanguage" -> {
                val value = params["selfLanguage"] as? String ?: SourceLanguage.CHINESE_ENGLISH.value
                selfLanguageState.value =
                    SourceLanguage.entries.firstOrNull { it.value == value } ?: SourceLanguage.CHINESE_ENGLISH
            }
            "realtimeMessageList" -> {
                // Entries that fail to parse are dropped before merging, so they never reach the
                // flow.
                val messages = parseMessageList(params["realtimeMessageList"])
                realtimeMessages.value = mergeList(realtimeMessages.value, listModifyType, messages) { it.segmentId }
            }
            "isTranscriptionRunning" -> {
                // A missing or non-Boolean value sets the flag to false and does not keep the old
                // value.
                isTranscriptionRunning.value = (params["isTranscriptionRunning"] as? Boolean) ?: false
            }
            "transcriptionConfig" -> {
                @Suppress("UNCHECKED_CAST")
                val configMap = params["transcriptionConfig"] as? Map<String, Any>
                // Unlike the Boolean properties, a missing config leaves the previous value in
                // place.
                if (configMap != null) {
                    transcriptionConfig.value = parseTranscriptionConfig(configMap)
                }
            }
            "isInterpretationRunning" -> {
                isInterpretationRunning.value = (params["isInterpretationRunning"] as? Boolean) ?: false
            }
            "interpretationConfig" -> {
                @Suppress("UNCHECKED_CAST")
                val configMap = params["interpretationConfig"] as? Map<String, Any>
                if (configMap != null) {
                    interpretationConfig.value = parseInterpretationConfig(configMap)
                }
            }
            "interpretationVolume" -> {
                // A missing value sets 100, not the starting value of 80.
                interpretationVolume.value = (params["interpretationVolume"] as? Number)?.toInt() ?: 100
            }
        }
    }

    private fun parseMessageList(value: Any?): List<TranscriberMessage> {
        if (value == null) return emptyList()
        // Any value that is not a List yields an empty list, which a FULL update turns into an
        // empty message list.
        return when (value) {
            is List<*> -> {
                // Non-map entries and maps without a segmentId become null and are skipped by
                // mapNotNull.
                value.mapNotNull {
                    @Suppress("UNCHECKED_CAST")
                    parseTranscriberMessage(it as? Map<String, Any>)
                }
            }
            else -> emptyList()
        }
    }

    private fun parseTranscriberMessage(data: Map<String, Any?>?): TranscriberMessage? {
        if (data == null) return null
        // segmentId is the only required field, because mergeList matches messages by it.
        val segmentId = data["segmentId"] as? String ?: return null

        val translationTexts = mutableMapOf<TranslationLanguage, String>()
        @Suppress("UNCHECKED_CAST")
        val rawTranslations = data["translationTexts"] as? Map<String, Any?>
        if (rawTranslations != null) {
            for ((langKey, textVal) in rawTranslations) {
                // Keys that match no TranslationLanguage value, and texts that are not strings,
                // are skipped one by one, so the rest of the map is still kept.
                val lang = TranslationLanguage.entries.firstOrNull { it.value == langKey } ?: continue
                val text = textVal as? String ?: continue
                translationTexts[lang] = text
            }
        }

        // Every other field falls back to an empty string, 0L or false.
        return TranscriberMessage(
            segmentId = segmentId,
            speakerUserId = data["speakerUserId"] as? String ?: "",
            speakerUserName = data["speakerUserName"] as? String ?: "",
            sourceText = data["sourceText"] as? String ?: "",
            translationTexts = translationTexts,
            timestamp = (data["timestamp"] as? Number)?.toLong() ?: 0L,
            isCompleted = data["isCompleted"] as? Boolean ?: false
        )
    }

    private fun parseTranscriptionConfig(data: Map<String, Any?>): TranscriptionConfig {
        return TranscriptionConfig(
            enableTranslation = (data["enableTranslation"] as? Boolean) ?: false
        )
    }

    private fun parseInterpretationConfig(data: Map<String, Any?>): InterpretationConfig {
        val voiceValue = data["voice"] as? String ?: InterpretationVoice.FEMALE.value
        // A missing or unknown voice string falls back to FEMALE.
        val voice = InterpretationVoice.entries.firstOrNull { it.value == voiceValue } ?: InterpretationVoice.FEMALE
        return InterpretationConfig(voice = voice)
    }

    // Applies an incremental list update, matching items by the key from keyExtractor.
    private fun <T> mergeList(existing: List<T>, modifyType: Int, incoming: List<T>, keyExtractor: (T) -> String): List<T> {
        val type = ListModifyType.fromValue(modifyType)
        return when (type) {
            // FULL replaces the whole list with the incoming one.
            ListModifyType.FULL -> incoming
            ListModifyType.ADD -> {
                // mutableMapOf keeps insertion order, so existing items keep their positions,
                // incoming items with a known key overwrite in place, and new keys go at the end.
                // Keyed by letter, existing [a1, b1] plus incoming [b2, c1] gives [a1, b2, c1].
                val map = mutableMapOf<String, T>()
                existing.forEach { map[keyExtractor(it)] = it }
                incoming.forEach { map[keyExtractor(it)] = it }
                map.values.toList()
            }
            ListModifyType.REPLACE -> {
                // Only items already present are updated; incoming items with new keys are
                // dropped. Existing [a1, b1] with incoming [b2, c1] gives [a1, b2].
                val incomingMap = incoming.associateBy { keyExtractor(it) }
                existing.map { incomingMap[keyExtractor(it)] ?: it }
            }
            ListModifyType.REMOVE -> {
                // Only the keys of the incoming items matter; their other fields are ignored.
                val removeKeys = incoming.map { keyExtractor(it) }.toSet()
                existing.filter { keyExtractor(it) !in removeKeys }
            }
            // NONE leaves the list as it is.
            ListModifyType.NONE -> existing
        }
    }
}
