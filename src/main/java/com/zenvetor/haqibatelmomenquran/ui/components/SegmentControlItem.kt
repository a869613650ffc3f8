/*
 * Pairs a segment's display title with its position.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

data class SegmentControlItem(val title: String, val position: Int)
