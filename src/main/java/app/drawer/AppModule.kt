/*
 * Lists the app's modules as a fixed set; ordinal() and name() follow this declaration order and
 * spelling, so reordering or renaming changes them.
 */
package app.drawer

/**
 * The app's modules: each drawer cell, shortcut name and notification target names one of these.
 */
enum class AppModule {
    Home,
    Quran,
    PrayerTracker,
    Duas,
    Hijridate,
    Zyarat,
    Azkar,
    Tasbih,
    Qibla,
    PrayerTimes,
    Istekhara,
    Khatmat,
    Ammal,
    Wallpapers,
    RingTones,
    Favorites,
    Settings,
    Hajj,
    StepCounter,
    Dalil,
    Arshad,
    RamadanImsakiah
}
