package com.zenvetor.haqibatelmomenquran.data.models

/** Row kinds of the reader list and of audio playlists. */
enum class ReaderItemType { TITLE, BASMALLAH, AYAH, NEXT_BUTTON }
