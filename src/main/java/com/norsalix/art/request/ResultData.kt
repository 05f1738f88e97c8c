package com.norsalix.art.request

/** A service answer: errorCode 0 and the data, or another code and no data. */
class ResultData<T>(val errorCode: Int = 0, @JvmField val data: T? = null)
