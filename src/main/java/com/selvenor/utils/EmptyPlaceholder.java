/*
 * Empty public class in the utils package, with no members.
 */
package com.selvenor.utils;

public class EmptyPlaceholder {
}
