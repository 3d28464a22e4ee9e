package unnamed

import androidx.fragment.app.Fragment

/** The screen's name in log lines: the fragment's class name. */
fun Fragment.getScreenName(): String = javaClass.simpleName
