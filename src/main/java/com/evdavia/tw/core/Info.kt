/*
 * Holds one string key paired with an integer value, both mutable.
 */
package com.evdavia.tw.core

data class Info(var key: String, var valor: Int)
