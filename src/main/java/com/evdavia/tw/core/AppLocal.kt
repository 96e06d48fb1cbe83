/*
 * Data holder carrying a single integer version, mutable after construction.
 */
package com.evdavia.tw.core

data class AppLocal(var version:Int)
{

}
