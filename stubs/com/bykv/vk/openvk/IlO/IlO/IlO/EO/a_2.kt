// Stands in for a Pangle camera/video internal (com.bykv.vk.openvk.IlO.IlO.IlO.EO, the recovering tool's a_2):
// the value a handler message carries.
package com.bykv.vk.openvk.IlO.IlO.IlO.EO

open class a_2(@JvmField val value: Any?)
