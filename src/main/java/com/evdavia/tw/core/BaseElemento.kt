/*
 * Empty open base class; Atributos extends it, sharing this common supertype.
 */
package com.evdavia.tw.core

open class BaseElemento
{
}
