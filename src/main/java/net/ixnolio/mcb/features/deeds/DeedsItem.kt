/*
 * One row of the deeds list: either a group header or a deed.
 */
package net.ixnolio.mcb.features.deeds

import app.calendar.events.Deed

class DeedsItem(
	val type: DeedSection, val data: Deed?
)
