/*
 * Holds one video's url, title and id as mutable properties.
 */
package com.evdavia.tw.core

data class Videos (var url: String,
                   var titulo: String,
                   var id: String)
