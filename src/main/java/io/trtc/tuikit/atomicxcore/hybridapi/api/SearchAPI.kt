/*
 * Connects hybrid bridge requests to a SearchStore, handling a first search and a follow-up "load
 * more" for one result type. Parameters arrive as lists, maps, numbers or JSON strings and are
 * converted leniently. A missing option falls back to a default, while an unusable searchType is
 * rejected with error 6017 before the store is called.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchStore
import io.trtc.tuikit.atomicxcore.api.search.SearchType
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.createCallback
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.createErrorResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

internal class SearchAPI {

    fun handle(store: SearchStore, request: HybridRequest, callback: (String) -> Unit) {
        // Any other API name gets error 6017 and no store call.
        when (request.apiValue) {
            "search" -> search(store, request, callback)
            "searchMore" -> searchMore(store, request, callback)
            else -> callback.invoke(
                createErrorResponse(request, 6017, "Unknown api: ${request.apiValue} in Search")
            )
        }
    }

    private fun search(store: SearchStore, request: HybridRequest, callback: (String) -> Unit) {
        val keywordList = parseKeywordList(request.paramsValue?.get("keywordList"))
        val option = parseSearchOption(request.paramsValue?.get("option"))
        // An empty keyword list is still passed to the store. Only the option gets a default.
        store.search(keywordList, option ?: SearchOption(), createCallback(request, callback))
    }

    private fun searchMore(store: SearchStore, request: HybridRequest, callback: (String) -> Unit) {
        val searchType = parseSearchType(request.paramsValue?.get("searchType"))
        // Rejection happens here, so searchMore never reaches the store without a resolved type.
        if (searchType == null) {
            callback.invoke(
                createErrorResponse(request, 6017, "searchType is invalid")
            )
            return
        }
        store.searchMore(searchType, createCallback(request, callback))
    }

    private fun parseKeywordList(value: Any?): List<String> {
        // Non-string list items are dropped silently, and an unparseable JSON string gives an
        // empty list.
        return when (value) {
            is List<*> -> value.mapNotNull { it as? String }
            is String -> try { jsonParser().fromJson(value, Array<String>::class.java)?.toList() ?: emptyList() } catch (e: Exception) { emptyList() }
            else -> emptyList()
        }
    }

    private fun parseSearchOption(value: Any?): SearchOption? {
        return when (value) {
            is Map<*, *> -> {
                val json = jsonParser().toJson(value)
                try { jsonParser().fromJson(json, SearchOption::class.java) } catch (e: Exception) { null }
            }
            is String -> try { jsonParser().fromJson(value, SearchOption::class.java) } catch (e: Exception) { null }
            else -> null
        }
    }

    // Accepts a numeric code, an enum name (case-insensitive, with or without underscores) or a map holding "value".
    private fun parseSearchType(value: Any?): SearchType? {
        return when (value) {
            is Number -> SearchType.parse(value.toInt())
            is String -> {
                val numeric = value.toIntOrNull()
                // A numeric string that parse does not recognize still falls through to the name
                // matches below.
                if (numeric != null) SearchType.parse(numeric)
                    ?: SearchType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: SearchType.entries.firstOrNull { it.name.replace("_", "").equals(value, ignoreCase = true) }
                else {
                    SearchType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                        ?: SearchType.entries.firstOrNull { it.name.replace("_", "").equals(value, ignoreCase = true) }
                }
            }
            is Map<*, *> -> parseSearchType(value["value"])
            else -> null
        }
    }
}
