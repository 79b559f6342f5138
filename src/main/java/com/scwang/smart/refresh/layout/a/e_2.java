/*
 * Declares a chainable interface: five of its seven methods return e_2 itself, a(int) returns a
 * ValueAnimator, and a() returns an f_2.
 */
package com.scwang.smart.refresh.layout.a;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.b.b;

public interface e_2 {

    e_2 a(int moveOffset, boolean animator);

    e_2 b();

    ValueAnimator a(int to);

    e_2 a(@NonNull a style, int offset);

    e_2 a(@NonNull a style, boolean flag);

    e_2 a(@NonNull b listener);

    @NonNull
    f_2 a();

}
