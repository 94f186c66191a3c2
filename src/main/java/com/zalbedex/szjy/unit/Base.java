package com.zalbedex.szjy.unit;

/**
 * Common supertype of the beans the *Model calls read a whole answer into.
 */
public class Base {
}
