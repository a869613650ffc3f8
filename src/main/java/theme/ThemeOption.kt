package theme

/** Reader themes. */
enum class ThemeOption { Light, Dark }
