/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorrevo.tdpaas.beans.mail;

public class App {
}
