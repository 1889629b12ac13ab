/*
 * Converts JSON event payloads from the view layer into seat layouts and audio or video state
 * changes. The string entry points return null for empty input or when any exception is thrown
 * while parsing. The JSON methods check the event's shape and return null when a required key is
 * missing. The element parsers build canvas, region, seat and seat-user values and fill in
 * defaults for absent fields.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.RegionInfo
import io.trtc.tuikit.atomicxcore.api.live.Role
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import io.trtc.tuikit.atomicxcore.impl.common.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * Decoder for view-layer event payloads. Parsers use {@code opt*} so a
 * missing field yields a default value.
 */
internal object CoreViewModuleDecoder {

    private val LOG: Log = Log.getLiveLog("CoreViewModuleDecoder")

    // -------------------- Seat events --------------------

    fun parseSeatLayoutOrNull(jsonStr: String): SeatLayout? = try {
        // Any exception becomes null, so a malformed string and a non-seat property look the same
        // to the caller.
        parseSeatLayoutJson(JSONObject(jsonStr))
    } catch (_: Exception) { null }

    /**
     * Payload: { "property": "seatList", "seatList": { "canvas": {...},
     * "seatList": [ ... ] } }. Returns null if the property is not
     * "seatList" or the payload object is missing.
     */
    fun parseSeatLayoutJson(dict: JSONObject): SeatLayout? {
        // Events for any other property return null, so a caller can try this on every property
        // event.
        if (dict.optString("property", "") != "seatList") return null
        LOG.info("parseSeatLayout dict=$dict")

        val payload = dict.optJSONObject("seatList") ?: return null
        // A missing inner array gives a layout with an empty seat list rather than null.
        val rawSeats = payload.optJSONArray("seatList") ?: JSONArray()
        val seats = ArrayList<SeatInfo>(rawSeats.length())
        for (i in 0 until rawSeats.length()) {
            // Non-object entries are skipped, so list positions may not match array positions;
            // each seat's own index comes from its "index" field.
            val seatObj = rawSeats.optJSONObject(i) ?: continue
            seats.add(parseSeat(seatObj))
        }
        // A missing canvas is parsed from an empty object, giving w=0, h=0 and templateID 600.
        val canvas = parseCanvas(payload.optJSONObject("canvas") ?: JSONObject())
        return SeatLayout(layoutCanvas = canvas, layoutSeatList = seats)
    }

    // -------------------- Remote view events --------------------

    fun parseAudioStateOrNull(s: String?): AudioStateChange? =
        if (s.isNullOrEmpty()) null else try {
            parseAudioStateJson(JSONObject(s))
        } catch (_: Exception) { null }

    fun parseAudioStateJson(dict: JSONObject): AudioStateChange? {
        // Returns null both when the key is absent and, below, when its value is empty, e.g.
        // {"userId":""}.
        if (!dict.has("userId")) return null
        // The key here is "userId", unlike "userID" in seat user info.
        val userId = dict.optString("userId", "")
        if (userId.isEmpty()) return null
        return AudioStateChange(
            userId = userId,
            hasAudio = dict.optBoolean("hasAudio", false),
            reason = dict.optInt("reason", 0)
        )
    }

    /**
     * Alias with the same null-on-empty and null-on-failure behaviour as parseVideoStateOrNull.
     */
    fun parseRemoteVideoState(s: String?): VideoStateChange? = parseVideoStateOrNull(s)

    fun parseVideoStateOrNull(s: String?): VideoStateChange? =
        if (s.isNullOrEmpty()) null else try {
            parseVideoStateJson(JSONObject(s))
        } catch (_: Exception) { null }

    /**
     * Same userId rules as the audio parser; hasVideo defaults to false, and streamType and reason
     * default to 0.
     */
    fun parseVideoStateJson(dict: JSONObject): VideoStateChange? {
        if (!dict.has("userId")) return null
        val userId = dict.optString("userId", "")
        if (userId.isEmpty()) return null
        return VideoStateChange(
            userId = userId,
            hasVideo = dict.optBoolean("hasVideo", false),
            streamType = dict.optInt("streamType", 0),
            reason = dict.optInt("reason", 0)
        )
    }

    // -------------------- Element parsers --------------------

    fun parseCanvas(dict: JSONObject) = LiveCanvas(
        w = dict.optDouble("w", 0.0).toInt(),
        h = dict.optDouble("h", 0.0).toInt(),
        templateID = dict.optInt("templateID", 600)
    )

    /**
     * Coordinates are read as doubles and truncated toward zero, so 12.9 becomes 12 and -0.5
     * becomes 0.
     */
    fun parseRegion(dict: JSONObject) = RegionInfo(
        x = dict.optDouble("x", 0.0).toInt(),
        y = dict.optDouble("y", 0.0).toInt(),
        w = dict.optDouble("w", 0.0).toInt(),
        h = dict.optDouble("h", 0.0).toInt(),
        zorder = dict.optInt("zorder", 0)
    )

    /**
     * A missing region gives a default RegionInfo, and a missing userInfo gives a user built from
     * an empty object, so all of its fields take their defaults.
     */
    fun parseSeat(dict: JSONObject): SeatInfo {
        val regionObj = dict.optJSONObject("region")
        val region = regionObj?.let { parseRegion(it) } ?: RegionInfo()
        val userObj = dict.optJSONObject("userInfo")
        val user = parseSeatUser(userObj ?: JSONObject())

        // isLocked may arrive as a boolean or as a number; only true or 1 count as locked.
        val isLockedValue = if (dict.has("isLocked")) {
            // For example, true, 1 and 1.0 mean locked, while 2, false, the string "1" or JSON
            // null mean unlocked.
            when (val raw = dict.opt("isLocked")) {
                is Boolean -> raw
                is Number -> raw.toInt() == 1
                else -> false
            }
        } else false

        // Index defaults to 0, so several seats without an index field all report index 0.
        return SeatInfo(
            index = dict.optInt("index", 0),
            isLocked = isLockedValue,
            userInfo = user,
            region = region,
            isFeaturedHost = dict.optBoolean("isFeaturedHost", false)
        )
    }

    /**
     * The enum fields are parsed only when their key exists; absent keys give GENERAL_USER, OFF
     * and NONE directly. The allowOpen flags default to true.
     */
    fun parseSeatUser(dict: JSONObject) = SeatUserInfo(
        userID = dict.optString("userID", ""),
        userName = dict.optString("userName", ""),
        avatarURL = dict.optString("avatarURL", ""),
        role = if (dict.has("role")) Role.parse(dict.optInt("role", Role.GENERAL_USER.value)) else Role.GENERAL_USER,
        liveID = dict.optString("liveID", ""),
        microphoneStatus = if (dict.has("microphoneStatus")) DeviceStatus.parse(
            dict.optInt(
                "microphoneStatus",
                DeviceStatus.OFF.value
            )
        ) else DeviceStatus.OFF,
        allowOpenMicrophone = dict.optBoolean("allowOpenMicrophone", true),
        cameraStatus = if (dict.has("cameraStatus")) DeviceStatus.parse(dict.optInt("cameraStatus", DeviceStatus.OFF.value)) else DeviceStatus.OFF,
        allowOpenCamera = dict.optBoolean("allowOpenCamera", true),
        userSuspendStatus = if (dict.has("userSuspendStatus")) SuspendStatus.parse(
            dict.optInt(
                "userSuspendStatus",
                SuspendStatus.NONE.value
            )
        ) else SuspendStatus.NONE
    )
}
