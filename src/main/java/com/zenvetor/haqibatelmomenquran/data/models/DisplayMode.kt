package com.zenvetor.haqibatelmomenquran.data.models

/** How the reader shows the text: TEXT pages, IMAGE pages or FullScreen (a whole surah/juz/hizb). */
enum class DisplayMode { TEXT, IMAGE, FullScreen }
