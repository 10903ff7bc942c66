/*
 * Names the ring screen's two states: idle, or ringing.
 */
package com.dallenia.safepath.family.core.fragment.ring

enum class RingState { Idle, Ringing }
