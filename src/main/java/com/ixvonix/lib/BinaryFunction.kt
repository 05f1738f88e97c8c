package com.ixvonix.lib

/** A function of two arguments, such as a suspend lambda's (scope, continuation). */
interface BinaryFunction : Function2<Any?, Any?, Any?>
