package com.norsalix.art.model

/** One post of the news page; the placeholder post has the id "invalid_id". */
class NewsInfo(val id: String = "")
