/*
 * Holds three mutable strings: a key, a text and a value.
 */
package com.evdavia.tw.core

data class Pairs(var key: String, var texto: String, var valor: String)
