/*
 * Pairs each audio control type with an intent action string and a numeric code. The companion's
 * allActions builds the fixed table of five entries, and findByType looks an entry up by type. The
 * hand-written equals, hashCode and toString give value semantics over all three fields.
 */
package com.zenvetor.hqcore.audioservice

import audio.ControlAction as AudioActionType

class AudioIntentAction(val type: AudioActionType, val action: String, val code: Int) {

    /**
     * All audio intent actions
     */
    companion object {
        /**
         * A new list of new instances is built on every call. The codes run from 100 to 104 in the
         * order play, next, prev, pause, stop.
         */
        fun allActions(): List<AudioIntentAction> {
            val playIntentAction = AudioIntentAction(AudioActionType.PLAY, "net.ixnolio.mcb.PLAY", 100)
            val nextIntentAction = AudioIntentAction(AudioActionType.NEXT, "net.ixnolio.mcb.NEXT", 101)
            val prevIntentAction = AudioIntentAction(AudioActionType.PREV, "net.ixnolio.mcb.PREV", 102)
            val pauseIntentAction = AudioIntentAction(AudioActionType.PAUSE, "net.ixnolio.mcb.PAUSE", 103)
            val stopIntentAction = AudioIntentAction(AudioActionType.STOP, "net.ixnolio.mcb.STOP", 104)

            return arrayListOf(
                playIntentAction,
                nextIntentAction,
                prevIntentAction,
                pauseIntentAction,
                stopIntentAction
            )
        }

        /**
         * Returns the AudioIntentAction with the given action type
         *
         * @param type the action type to look for
         * @return the AudioIntentAction or null if not found
         */
        fun findByType(type: AudioActionType): AudioIntentAction? {
            // The search is linear over the five entries and returns the first one whose type
            // matches.
            return allActions().firstOrNull { it.type == type }
        }
    }

    /**
     * Two entries built by separate allActions calls compare equal because all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioIntentAction) return false

        if (type != other.type) return false
        if (action != other.action) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, with multiplier 31, so equal
        // entries hash equally.
        var result = type.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + code
        return result
    }

    override fun toString(): String {
        return "AudioIntentAction(type=$type, action=$action, code=$code)"
    }
}
