package com.norsalix.art.model

/** One module of a module list, by its key, with the title it shows. */
class Module(val key: String = "", val title: String? = null)
