/*
 * Mutable holder that pairs a raw resource id with an AnimationType. forRawRes builds one tagged
 * Lottie.
 */
package app.healthcheck

class AnimationSource {

    fun getResId(): Int = resId

    fun getType(): AnimationType? = type

    /**
     * Both fields start unset: id zero and type null.
     */
    private var resId: Int = 0
    private var type: AnimationType? = null

    fun setResId(resId: Int) {
        this.resId = resId
    }

    fun setType(type: AnimationType?) {
        this.type = type
    }

    companion object {
        fun forRawRes(resId: Int): AnimationSource {

            val s = AnimationSource()
            s.setType(AnimationType.Lottie)
            s.setResId(resId)
            return s
        }
    }
}
