/*
 * Holds call data with each value wrapped in t_2. Recent calls and participants are
 * LinkedHashSets, which keep insertion order without duplicates, and volumes and network qualities
 * are maps keyed by String.
 */
package io.trtc.tuikit.atomicxcore.api.call

import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality

import kotlinx.coroutines.flow.t_2

data class CallState(
    var activeCall: t_2<CallInfo>,
    var recentCalls: t_2<LinkedHashSet<CallInfo>>,
    var cursor: t_2<String>,
    var selfInfo: t_2<CallParticipantInfo>,
    var allParticipants: t_2<LinkedHashSet<CallParticipantInfo>>,
    var speakerVolumes: t_2<MutableMap<String, Int>>,
    var networkQualities: t_2<MutableMap<String, NetworkQuality>>
)
