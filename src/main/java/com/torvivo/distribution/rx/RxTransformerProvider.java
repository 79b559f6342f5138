/*
 * Declares no members; RxLifecycleTransformer implements it as a marker type.
 */
package com.torvivo.distribution.rx;

public interface RxTransformerProvider {
}
