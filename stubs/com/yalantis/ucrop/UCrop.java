/*
 * Holds constants only, while the real class also builds and starts crop requests.
 */
package com.yalantis.ucrop;

/**
 * Stand-in for uCrop's UCrop (com.yalantis:ucrop is pre-AndroidX and cannot be used here): the
 * request code, result code and intent keys of its crop screen, UCropActivity.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
}
