package com.norsalix.art.database.entity

/** The saved painting state of one picture: its id and its status, such as "Done". */
class ExecuteState(@JvmField val id: String, @JvmField val status: String)
