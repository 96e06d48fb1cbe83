/*
 * Wraps a list of Videos entries in a single mutable holder.
 */
package com.evdavia.tw.core

data class InfoVideos (var video: List<Videos>)
