/*
 * Plain TextView subclass that only forwards the constructor used when inflating it from XML
 * layouts.
 */
package com.renvodor.mvmaster.ui.audio_list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
   public CustomTextView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }
}
