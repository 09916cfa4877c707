/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.lorrevo.tdpaas.beans.word;

public class WordUtil {
}
