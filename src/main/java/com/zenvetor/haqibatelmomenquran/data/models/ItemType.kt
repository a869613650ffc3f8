package com.zenvetor.haqibatelmomenquran.data.models

/** Row kinds of the contents list. */
enum class ItemType { SEPARATOR, SURAH, JUZ }
