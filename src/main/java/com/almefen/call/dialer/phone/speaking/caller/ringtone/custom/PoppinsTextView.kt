/*
 * Text view that loads the light Poppins font from app assets on every construction. Both branches
 * apply the same typeface. The only constructor is the two-argument form used for XML inflation.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.custom

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PoppinsTextView : AppCompatTextView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    init {
        val font: Typeface =
            Typeface.createFromAsset(context.assets, "font/poppins_light.otf")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            typeface = font
        } else {
            setTypeface(font)
        }
    }
}
