/*
 * Holds a single integer status from a reply, 0 when the value is absent.
 */
package com.torvivo.distribution.work.ktjh.bean;

/**
 * Status of an empty-bucket return: 1 once the store has scanned it.
 */
public class KtjhQueryBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
