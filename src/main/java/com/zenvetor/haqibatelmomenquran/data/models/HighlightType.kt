package com.zenvetor.haqibatelmomenquran.data.models

/** Why a reader row is highlighted. */
enum class HighlightType { USER }
