package com.zenvetor.hqscripts.ui.categories

/** A sub-category of a scripts category. */
data class Category(val id: Int, val name: String, val icon: String)
