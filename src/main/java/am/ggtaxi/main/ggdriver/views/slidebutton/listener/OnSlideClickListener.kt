package am.ggtaxi.main.ggdriver.views.slidebutton.listener

/**
 * Told when a touch starts outside the slider's inner button.
 */
fun interface OnSlideClickListener {
    fun onOutsideClick()
}
