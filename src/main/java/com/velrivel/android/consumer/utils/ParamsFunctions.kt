package com.velrivel.android.consumer.utils

/**
 * Top-level form of [ParamsKt.getParams]. Not in a file named Params.kt, whose facade class would
 * clash with the Java ParamsKt.
 */
fun getParams(): HashMap<String, String> = ParamsKt().params
