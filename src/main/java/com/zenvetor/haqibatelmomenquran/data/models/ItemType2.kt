package com.zenvetor.haqibatelmomenquran.data.models

/** Row kinds of the reader list and of audio playlists. */
enum class ItemType2 { TITLE, BASMALLAH, AYAH, NEXT_BUTTON }
