/*
 * Pages are held through weak references filled by registerPage, so the map never keeps a page
 * alive after the FragmentStateAdapter drops it, and a later registration for the same position
 * replaces the earlier one.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader.adapters

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.ReaderPage
import java.lang.ref.WeakReference

/**
 * Pager adapter of the reader. Every page it creates registers itself under its pager position,
 * so the reader can reach the page that is on screen.
 */
abstract class ReaderPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val pages = mutableMapOf<Int, WeakReference<ReaderPage>>()

    /**
     * Narrows the return type so every page in the pager is a ReaderPage.
     */
    abstract override fun createFragment(position: Int): ReaderPage

    fun registerPage(position: Int, page: ReaderPage) {
        pages[position] = WeakReference(page)
    }

    /** The page created for this position, or null when none exists (or it was collected). */
    fun getCurrentPage(position: Int): ReaderPage? = pages[position]?.get()
}
