/*
 * Text watcher that enables the generate-token button only while the watched field and a second
 * field both hold visible text; the button and the other field are read through Ref holders each
 * time text changes.
 */
package com.quatatia.healthscreen

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import kotlin.jvm.internal.Ref

class GenerateTokenTextWatcher(
    val generateToken: Ref.ObjectRef<Button>,
    val otherField: Ref.ObjectRef<EditText>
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

    /**
     * A null Editable leaves the button's enabled state as it was.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // Whitespace-only text such as "  " disables the button; visible characters in this
            // field and in the other one enable it.
            if (s.trim().length > 0 && otherField.element.text.trim().length > 0) {
                generateToken.element.isEnabled = true
            } else {
                generateToken.element.isEnabled = false
            }
        }
    }
}
