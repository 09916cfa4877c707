/*
 * Declares an empty public class in the dto package with no members.
 */
package com.lorrevo.tdpaas.beans.mail.dto;

public class DemoDto {
}
