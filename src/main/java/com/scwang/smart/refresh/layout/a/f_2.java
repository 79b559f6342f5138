package com.scwang.smart.refresh.layout.a;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public interface f_2 {

    f_2 a(boolean enabled);

    f_2 b(boolean enabled);

    f_2 c(boolean fixScroll);

    /**
     * Takes color resource ids rather than color values; varargs allows any count.
     */
    f_2 a(@ColorRes int... resId);

    /**
     * get the content view. It mustn't be null !
     */
    @NonNull
    ViewGroup getLayout();

}
