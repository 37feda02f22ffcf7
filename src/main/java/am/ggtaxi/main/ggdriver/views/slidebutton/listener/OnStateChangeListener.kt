package am.ggtaxi.main.ggdriver.views.slidebutton.listener

/**
 * Told when the slider is released past its threshold and the button switches to loading.
 */
fun interface OnStateChangeListener {
    fun onStateChange()
}
