/*
 * Turns a hybrid-bridge "sendMessage" request into a typed message payload and passes it to a
 * MessageInputStore, reporting every failure through the string callback as an error response. The
 * raw payload, either a map or a JSON string, is parsed on the calling thread into one of seven
 * payload kinds chosen by its "type" field. A main-thread coroutine then prepares and sends it.
 * Image, audio, video and file payloads are first copied on the IO dispatcher into a
 * "hybrid_media" cache folder, named by the content's SHA-256 hash so identical content lands in
 * one file, and the payload is rewritten to point at that copy. Concurrent preparations of the
 * same source share one in-flight copy through pendingDownloads.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.SendMessageOption
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.ChatRequestUtils
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.json.gson
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageInputAPI(
    private val context: Context
) {
    /**
     * Launched work resumes on the main thread, so store.sendMessage and the callback are called
     * there. SupervisorJob keeps one failed send from cancelling other sends in flight.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Keyed by the trimmed source string. Entries live only while a copy runs, so later requests
     * for the same source rely on the hash-named file already on disk rather than on this map.
     */
    private val pendingDownloads = ConcurrentHashMap<String, Deferred<String>>()

    private enum class SendMessagePayloadType(
        val type: String
    ) {
        TEXT("text"),
        IMAGE("image"),
        VIDEO("video"),
        AUDIO("audio"),
        FILE("file"),
        FACE("face"),
        CUSTOM("custom");

        companion object {
            fun parse(value: Any?): SendMessagePayloadType? {
                // Only strings match, after trimming and lowercasing, so " Image " gives IMAGE. A
                // number, a map or an unknown word gives null, which the caller reports as an
                // invalid payload.
                val normalized = (value as? String)?.trim()?.lowercase() ?: return null
                return values().firstOrNull { it.type == normalized }
            }
        }
    }

    fun handleRequest(
        store: MessageInputStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        // Only "sendMessage" is routed. Any other api value is answered at once with an error, and
        // nothing is launched.
        when (request.apiValue) {
            "sendMessage" -> handleSendMessage(store, request, callback)
            else -> callback.invoke(
                ChatRequestUtils.createErrorResponse(
                    request = request,
                    errorCode = 6017,
                    errorMessage = "Unknown api: ${request.apiValue} in MessageInput"
                )
            )
        }
    }

    private fun handleSendMessage(
        store: MessageInputStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        // A missing "payload" key and an explicit null value are treated alike.
        val payload = request.paramsValue?.get("payload") ?: run {
            callback.invoke(
                ChatRequestUtils.createErrorResponse(
                    request = request,
                    errorCode = 6017,
                    errorMessage = "payload is empty"
                )
            )
            return
        }
        sendPayloadMessage(store, request, callback, payload)
    }

    private fun sendPayloadMessage(
        store: MessageInputStore,
        request: HybridRequest,
        callback: (String) -> Unit,
        payloadValue: Any
    ) {
        // Parsing runs synchronously before any coroutine starts, so a malformed payload is
        // reported without touching the store.
        val payload = parsePayload(payloadValue) ?: run {
            callback.invoke(
                ChatRequestUtils.createErrorResponse(
                    request = request,
                    errorCode = 6017,
                    errorMessage = "payload is invalid"
                )
            )
            return
        }

        val params = request.paramsValue
        // A missing or unsupported option becomes null and is passed to the store as null.
        val option = parseSendOption(params?.get("option"))
        scope.launch {
            // runCatching turns any copy or cache-folder error into the onFailure branch, so the
            // store is called only with a fully prepared payload.
            val prepared = runCatching { preparePayloadForSend(payload) }
            prepared.fold(
                onSuccess = { preparedPayload ->
                    store.sendMessage(
                        payload = preparedPayload,
                        option = option,
                        callback = ChatRequestUtils.createCallback(request, callback)
                    )
                },
                onFailure = {
                    callback.invoke(
                        ChatRequestUtils.createErrorResponse(
                            request = request,
                            errorCode = 6017,
                            errorMessage = "prepare sendMessage failed: ${it.message.orEmpty()}"
                        )
                    )
                }
            )
        }
    }

    private fun parseSendOption(value: Any?): SendMessageOption? {
        return when (value) {
            is Map<*, *> -> {
                // A map is written back to JSON so Gson can bind it to the typed option class by
                // field name.
                val optionJson = gson().toJson(value)
                gson().fromJson(optionJson, SendMessageOption::class.java)
            }
            is String -> gson().fromJson(value, SendMessageOption::class.java)
            else -> null
        }
    }

    private fun parsePayload(value: Any): SendMessagePayload? {
        val map = toPayloadMap(value) ?: return null
        val payloadType = SendMessagePayloadType.parse(map["type"]) ?: return null
        // The when covers every enum value, so no else branch is needed. Each parser returns null
        // when a required key is missing.
        return when (payloadType) {
            SendMessagePayloadType.TEXT -> parseTextPayload(map)
            SendMessagePayloadType.CUSTOM -> parseCustomPayload(map)
            SendMessagePayloadType.IMAGE -> parseImagePayload(map)
            SendMessagePayloadType.AUDIO -> parseAudioPayload(map)
            SendMessagePayloadType.VIDEO -> parseVideoPayload(map)
            SendMessagePayloadType.FILE -> parseFilePayload(map)
            SendMessagePayloadType.FACE -> parseFacePayload(map)
        }
    }

    private fun parseTextPayload(map: Map<String, Any?>): SendMessagePayload.TextSendMessagePayload? {
        // Any non-null value is accepted and stringified. A JSON number parsed by Gson arrives as
        // a Double, so 5 becomes "5.0".
        val text = map["text"] ?: return null
        return SendMessagePayload.TextSendMessagePayload(text = text.toString())
    }

    private fun parseCustomPayload(map: Map<String, Any?>): SendMessagePayload.CustomSendMessagePayload? {
        // Alias keys are tried left to right, and the first non-null value wins. Only the custom
        // data is required.
        val customData = map["customData"] ?: map["data"] ?: return null
        val description = map["description"] ?: map["desc"]
        val extensionInfo = map["extensionInfo"] ?: map["extension"]
        return SendMessagePayload.CustomSendMessagePayload(
            customData = customData.toString(),
            description = description?.toString(),
            extensionInfo = extensionInfo?.toString()
        )
    }

    private fun parseFacePayload(map: Map<String, Any?>): SendMessagePayload.FaceSendMessagePayload? {
        // A missing or unparsable index falls back to 0, while missing data rejects the payload.
        val index = readInt(map["index"], 0)
        val data = map["data"] ?: return null
        return SendMessagePayload.FaceSendMessagePayload(
            index = index,
            data = data.toString()
        )
    }

    private fun parseFilePayload(map: Map<String, Any?>): SendMessagePayload.FileSendMessagePayload? {
        val filePath = map["filePath"] ?: return null
        val fileName = map["fileName"] ?: return null
        // fileSize defaults to 0 when absent or not an integer.
        val fileSize = readInt(map["fileSize"], 0)
        return SendMessagePayload.FileSendMessagePayload(
            filePath = filePath.toString(),
            fileName = fileName.toString(),
            fileSize = fileSize
        )
    }

    private fun parseImagePayload(map: Map<String, Any?>): SendMessagePayload.ImageSendMessagePayload? {
        // The image path is required. Missing dimensions default to 0.
        val imagePath = map["imagePath"] ?: map["originalImagePath"] ?: return null
        val imageWidth = readInt(map["imageWidth"], 0)
        val imageHeight = readInt(map["imageHeight"], 0)
        return SendMessagePayload.ImageSendMessagePayload(
            imagePath = imagePath.toString(),
            imageWidth = imageWidth,
            imageHeight = imageHeight
        )
    }

    private fun parseAudioPayload(map: Map<String, Any?>): SendMessagePayload.AudioSendMessagePayload? {
        // Three alias keys are accepted for the audio path, checked in this order.
        val audioFilePath = map["audioFilePath"]
            ?: map["audioPath"]
            ?: map["soundPath"]
            ?: return null
        val duration = readInt(map["duration"] ?: map["soundDuration"], 0)
        return SendMessagePayload.AudioSendMessagePayload(
            audioFilePath = audioFilePath.toString(),
            duration = duration
        )
    }

    private fun parseVideoPayload(map: Map<String, Any?>): SendMessagePayload.VideoSendMessagePayload? {
        val videoFilePath = map["videoFilePath"] ?: map["videoPath"] ?: return null
        // Both the video and the snapshot path are required. videoType becomes an empty string
        // when absent.
        val snapshotPath = map["snapshotPath"] ?: map["videoSnapshotPath"] ?: return null
        val videoType = map["videoType"]?.toString().orEmpty()
        val duration = readInt(map["duration"] ?: map["videoDuration"], 0)
        val width = readInt(map["snapshotWidth"] ?: map["videoSnapshotWidth"], 0)
        val height = readInt(map["snapshotHeight"] ?: map["videoSnapshotHeight"], 0)

        return SendMessagePayload.VideoSendMessagePayload(
            videoFilePath = videoFilePath.toString(),
            videoType = videoType,
            duration = duration,
            snapshotPath = snapshotPath.toString(),
            snapshotWidth = width,
            snapshotHeight = height
        )
    }

    private suspend fun preparePayloadForSend(payload: SendMessagePayload): SendMessagePayload {
        // Text, custom and face payloads carry no file, so they are returned unchanged without
        // switching threads.
        if (
            payload !is SendMessagePayload.ImageSendMessagePayload &&
            payload !is SendMessagePayload.AudioSendMessagePayload &&
            payload !is SendMessagePayload.VideoSendMessagePayload &&
            payload !is SendMessagePayload.FileSendMessagePayload
        ) {
            return payload
        }

        return withContext(Dispatchers.IO) {
            // External cache is preferred, with the internal cache used when externalCacheDir is
            // null. A folder that cannot be created throws, which surfaces as "prepare sendMessage
            // failed".
            val tempDir = File(context.externalCacheDir ?: context.cacheDir, "hybrid_media").apply {
                if (!exists() && !mkdirs()) throw IllegalStateException("Failed to create cache dir")
            }

            when (payload) {
                is SendMessagePayload.ImageSendMessagePayload -> {
                    val path = resolveLocalFile(tempDir, payload.imagePath)
                    // Copying the data class keeps every other field, such as the dimensions, and
                    // only swaps in the cached path.
                    payload.copy(imagePath = path ?: payload.imagePath)
                }

                is SendMessagePayload.AudioSendMessagePayload -> {
                    val path = resolveLocalFile(tempDir, payload.audioFilePath)
                    payload.copy(audioFilePath = path ?: payload.audioFilePath)
                }

                is SendMessagePayload.VideoSendMessagePayload -> {
                    val videoPath = resolveLocalFile(tempDir, payload.videoFilePath)
                        ?: payload.videoFilePath
                    // The video and the snapshot are resolved one after the other, each through
                    // the shared in-flight map.
                    val snapshotPath = resolveLocalFile(tempDir, payload.snapshotPath)
                    payload.copy(
                        videoFilePath = videoPath,
                        snapshotPath = snapshotPath ?: payload.snapshotPath
                    )
                }

                is SendMessagePayload.FileSendMessagePayload -> {
                    val path = resolveLocalFile(tempDir, payload.filePath)
                    payload.copy(filePath = path ?: payload.filePath)
                }

                else -> payload
            }
        }
    }

    // Concurrent requests for the same source share one copy operation.
    private suspend fun resolveLocalFile(tempDir: File, source: String?): String? {
        // A null source yields null, and the caller then keeps the original path.
        val sourceValue = source ?: return null
        // A blank source is returned untouched, untrimmed, with no copy attempted.
        val cacheKey = sourceValue.trim().ifEmpty { return sourceValue }
        val pending = pendingDownloads[cacheKey]
        // Fast path: another coroutine is already copying this source, so wait for its result or
        // its exception.
        if (pending != null) return pending.await()

        val deferred = CompletableDeferred<String>()
        // putIfAbsent closes the race where two callers both missed the get above. Only the one
        // whose deferred is stored performs the copy.
        val existing = pendingDownloads.putIfAbsent(cacheKey, deferred)
        if (existing != null) return existing.await()

        try {
            val path = downloadToCache(tempDir, cacheKey)
            deferred.complete(path)
            return path
        } catch (e: Exception) {
            // Waiters receive the same exception through await, so every request sharing the copy
            // fails together.
            deferred.completeExceptionally(e)
            throw e
        } finally {
            // The two-argument remove drops the entry only if it is still this deferred, and it
            // runs on success and failure alike.
            pendingDownloads.remove(cacheKey, deferred)
        }
    }

    // Copies the source into tempDir under a name made from its SHA-256 hash.
    private fun downloadToCache(tempDir: File, source: String): String {
        // A readable file already inside the cache folder is reused as is, so a payload prepared
        // twice is not copied again.
        resolveCanonicalPath(tempDir, source)?.let { return it }

        val uri = Uri.parse(source)
        val isLikelyFilePath = source.startsWith("/") || File(source).isAbsolute
        val isUri = !uri.scheme.isNullOrBlank()
        // A relative name such as "photo.jpg" with no scheme is neither a path nor a URI, so it is
        // passed through unchanged.
        if (!isLikelyFilePath && !isUri) {
            return source
        }

        val fileName = resolveFileName(source, uri)
        val ext = getFileExtension(fileName, uri)
        // Content goes to a temporary name first, because the final name depends on the hash,
        // which is only known after the whole stream is read.
        val tmpFile = File.createTempFile("tmp_", ".tmp", tempDir)
        val digest = MessageDigest.getInstance("SHA-256")

        try {
            context.openInputStream(source, uri).use { input ->
                FileOutputStream(tmpFile).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    // One pass both hashes and writes each chunk, so the source stream is read
                    // only once.
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        digest.update(buffer, 0, read)
                        output.write(buffer, 0, read)
                    }
                }
            }

            // The name is 64 uppercase hex characters plus the extension, for example
            // "3FA0…C1.jpg". The same content with the same extension always maps to the same
            // file.
            val hash = bytesToHex(digest.digest())
            val targetName = appendExtension(hash, ext)
            val target = File(tempDir, targetName)

            if (target.exists()) {
                // An existing file with the same hash and length is taken as identical, so the new
                // copy is discarded.
                if (target.length() == tmpFile.length()) {
                    tmpFile.delete()
                    return target.absolutePath
                }
                target.delete()
            }

            // renameTo can return false without throwing, so the bytes are copied by stream
            // instead, and the temporary file is removed afterwards.
            if (!tmpFile.renameTo(target)) {
                tmpFile.inputStream().use { input2 ->
                    FileOutputStream(target).use { output2 ->
                        input2.copyTo(output2)
                    }
                }
                tmpFile.delete()
            }

            return target.absolutePath
        } catch (e: Exception) {
            // Any failure removes the partial temporary file before rethrowing to
            // resolveLocalFile.
            tmpFile.delete()
            throw e
        }
    }

    // Returns the canonical path only for a readable file that already lies inside tempDir.
    private fun resolveCanonicalPath(tempDir: File, source: String): String? {
        val normalizedPath = tempDir.absolutePath
        // Both absolute branches build the same File. Only a "file" URI with a non-blank path is
        // considered among the rest, and anything else returns null.
        val candidateFile = when {
            source.startsWith(normalizedPath) -> File(source)
            source.startsWith("/") -> File(source)
            else -> {
                val uri = Uri.parse(source)
                if (!"file".equals(uri.scheme, ignoreCase = true)) return null
                val path = uri.path?.takeIf { it.isNotBlank() } ?: return null
                File(path)
            }
        }

        if (!candidateFile.exists() || !candidateFile.canRead()) return null

        // Canonical paths resolve symlinks and "..". With the folder at /c/hybrid_media,
        // "/c/hybrid_media/../x" becomes "/c/x" and is rejected.
        val canonicalTempDir = tempDir.canonicalFile.absolutePath
        val canonicalCandidate = candidateFile.canonicalFile.absolutePath
        // The trailing separator keeps a sibling such as "/c/hybrid_media2/a" from passing the
        // prefix test.
        val allowedPrefix = canonicalTempDir.trimEnd(File.separatorChar) + File.separator
        if (canonicalCandidate != canonicalTempDir && !canonicalCandidate.startsWith(allowedPrefix)) {
            return null
        }

        return canonicalCandidate
    }

    private fun appendExtension(hash: String, ext: String?): String {
        val trimmedExt = ext?.trim()?.takeIf { it.isNotEmpty() }
        // A blank or missing extension leaves the bare hash as the file name.
        return if (trimmedExt == null) hash else "$hash.$trimmedExt"
    }

    private fun resolveFileName(source: String, uri: Uri): String? {
        return when {
            // Plain paths and file URIs take the last path segment. Content URIs ask the provider
            // for a display name, and any other scheme falls back to File(source).name.
            source.startsWith("/") -> File(source).name
            "file".equals(uri.scheme, ignoreCase = true) -> uri.path?.let { File(it).name }
            "content".equals(uri.scheme, ignoreCase = true) -> queryDisplayName(uri)
            else -> File(source).name
        }
    }

    private fun queryDisplayName(uri: Uri): String? {
        context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null
        )?.use { cursor ->
            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Only the first row is read. A missing column or an empty cursor yields null.
            if (idx >= 0 && cursor.moveToFirst()) {
                return cursor.getString(idx)
            }
        }
        return null
    }

    private fun getFileExtension(fileName: String?, uri: Uri): String? {
        val fromName = fileName?.let { extractExtension(it) }
        // The extension from the file name wins. The MIME type is consulted only when the name
        // gives none.
        if (!fromName.isNullOrBlank()) return fromName

        val fromMime = getMimeExtension(uri)
        return if (fromMime.isNullOrBlank()) null else fromMime
    }

    private fun extractExtension(fileName: String): String? {
        val dot = fileName.lastIndexOf('.')
        // A leading dot, as in ".profile", a trailing dot, or no dot at all gives no extension.
        if (dot <= 0 || dot == fileName.lastIndex) return null
        val ext = fileName.substring(dot + 1)
        // The extension must be 1 to 12 letters or digits. "photo.JPG" gives "JPG", "a.tar.gz"
        // gives "gz", and "x.my-ext" gives null because of the hyphen.
        return if (ext.isBlank() || ext.length > 12 || !ext.all { it.isLetterOrDigit() }) {
            null
        } else ext
    }

    private fun getMimeExtension(uri: Uri): String? {
        // Only content URIs have a provider-reported MIME type, so other schemes get no extension
        // here.
        if ("content".equals(uri.scheme, ignoreCase = true).not()) return null
        val mime = context.contentResolver.getType(uri) ?: return null
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
    }

    private fun Context.openInputStream(source: String, uri: Uri): InputStream {
        // Branch order matches resolveFileName: absolute path, file URI, content URI, then
        // anything else.
        return when {
            source.startsWith("/") -> {
                val file = File(source)
                if (!file.exists() || !file.canRead()) throw IllegalArgumentException("File not found: ${file.absolutePath}")
                file.inputStream()
            }

            "file".equals(uri.scheme, ignoreCase = true) -> {
                val path = uri.path?.takeIf { it.isNotBlank() }
                    ?: throw IllegalArgumentException("Invalid file uri: $source")
                val file = File(path)
                if (!file.exists() || !file.canRead()) throw IllegalArgumentException("File not found: ${file.absolutePath}")
                file.inputStream()
            }

            "content".equals(uri.scheme, ignoreCase = true) -> {
                // ContentResolver.openInputStream may return null, which is turned into an
                // exception so the copy fails clearly.
                contentResolver.openInputStream(uri)
                    ?: throw IllegalArgumentException("Cannot open content uri: $uri")
            }

            else -> {
                val file = File(source)
                if (!file.isAbsolute) {
                    throw IllegalArgumentException("Unsupported path: $source")
                }
                if (!file.exists() || !file.canRead()) throw IllegalArgumentException("File not found: ${file.absolutePath}")
                file.inputStream()
            }
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // The high nibble comes first. For byte 0xAB (-85 as a signed byte), masking gives
            // 171, 171 ushr 4 is 10 for 'A', and 171 and 0x0f is 11 for 'B'.
            hexChars.append(HEX_CHARS[(b.toInt() and 0xff) ushr 4])
            hexChars.append(HEX_CHARS[b.toInt() and 0x0f])
        }
        return hexChars.toString()
    }

    private fun toPayloadMap(value: Any?): Map<String, Any?>? {
        return when (value) {
            is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
            is String -> {
                val type = object : TypeToken<Map<String, Any?>>() {}.type
                // Malformed JSON yields null rather than an exception, and the caller reports it
                // as "payload is invalid". Gson gives JSON numbers back as Double here.
                runCatching { gson().fromJson<Map<String, Any?>>(value, type) }.getOrNull()
            }
            else -> null
        }
    }

    private fun readInt(value: Any?, default: Int): Int {
        // Doubles are truncated, so 1280.0 becomes 1280. A string must be a plain integer, so
        // "12.5" falls back to the default.
        return when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: default
            else -> default
        }
    }

    companion object {
        /**
         * Uppercase digits, so the hash file names are uppercase hex.
         */
        private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
    }
}
