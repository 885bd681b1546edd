package app.ui.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.resources.R

/** View binding of `layout/topic`: one text view, the topic's label. */
class TopicBinding private constructor(val root: TextView) {
    /** The label is the root view itself. */
    val label: TextView get() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TopicBinding {
            val view = inflater.inflate(R.layout.topic, parent, false) as TextView
            if (attachToParent) parent!!.addView(view)
            return TopicBinding(view)
        }
    }
}
