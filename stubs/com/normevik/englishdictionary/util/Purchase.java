/*
 * Stand-in for the in-app billing helper's purchase, whose store is not here.
 */
package com.normevik.englishdictionary.util;

public class Purchase {
}
