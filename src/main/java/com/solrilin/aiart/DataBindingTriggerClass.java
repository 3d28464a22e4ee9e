/*
 * Declares an empty public class with no fields, methods or behavior of its own.
 */
package com.solrilin.aiart;

public class DataBindingTriggerClass {
}
