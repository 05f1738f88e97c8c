/*
 * Returns a fixed thirteen-item string list, empty except at indices four and six.
 */
package com.norsalix.art.activity.fragment

object EmptyStringArrayProvider : () -> List<String> {
    override fun invoke(): List<String> = listOf(
        "", "", "", "",
        "KmWcXonF4A",
        "", "mIOQ04h3na", "", "",
        "", "", "", ""
    )
}
