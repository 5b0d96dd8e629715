/*
 * An empty public class in this package, with no fields or methods.
 */
package com.dordefen.quickpass;

public class DataBindingInfo {}
