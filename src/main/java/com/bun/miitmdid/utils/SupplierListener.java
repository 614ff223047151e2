/*
 * Declares an empty interface, which IdSupplier takes as a parameter.
 */
package com.bun.miitmdid.utils;

public interface SupplierListener {
}
