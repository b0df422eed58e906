package com.quatatia.healthscreen

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import kotlin.jvm.internal.Ref

/**
 * The Ref holder lets the watcher see the button after the reference is assigned.
 */
class GenerateTokenTextWatcherOne(
    val generateToken: Ref.ObjectRef<Button>
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the button state unchanged.
        if (s != null) {
            // Whitespace-only text such as "  " disables the button, and any visible character
            // enables it.
            if (s.trim().length > 0) {
                generateToken.element.isEnabled = true
            } else {
                generateToken.element.isEnabled = false
            }
        }
    }
}
