package com.ixvonix.lib

/** The area of a list that the user picked. */
class TaskSelection
