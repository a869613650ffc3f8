/*
 * A reader row index paired with the reason it is highlighted.
 */
package com.zenvetor.haqibatelmomenquran.data.models

data class ReaderHighlight(val index: Int, val type: HighlightType)
