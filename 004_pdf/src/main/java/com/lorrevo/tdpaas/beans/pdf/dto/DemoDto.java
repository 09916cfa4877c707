/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorrevo.tdpaas.beans.pdf.dto;

public class DemoDto  {

}
