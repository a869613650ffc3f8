/*
 * Adding or reordering constants shifts the ordinals, and with them which hajj table rows each
 * section reads.
 */
package net.ixnolio.mcb.features.hajj.models

/**
 * Sections of the Hajj guide. The ordinal is the `type` column of the hajj table that
 * HajjReaderController reads through AppDatabase.getHajjSteps.
 */
enum class HajjType {
    Intro,
    Ahkam,
    ManasikAmmra,
    ManasikHajj
}
